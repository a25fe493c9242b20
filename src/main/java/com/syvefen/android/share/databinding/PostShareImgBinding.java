/*
 * Wraps a FrameLayout-rooted layout that has one required ImageView. inflate creates the root and
 * bind looks up the image. If the image is absent, bind throws a NullPointerException naming its
 * id and builds no binding.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class PostShareImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private PostShareImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.post_share_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostShareImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      // The image field is found under the id img.
      id = R.id.img;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new PostShareImgBinding((FrameLayout) rootView, image);
    }
    // id still holds the id of img, so the message names that id in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
