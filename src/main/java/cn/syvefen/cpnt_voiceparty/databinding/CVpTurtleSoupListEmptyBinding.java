/*
 * Gives typed access to the c_vp_turtle_soup_list_empty layout, a ConstraintLayout root holding
 * one ImageView; inflate builds the tree and bind fails unless the ivImage id is found.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpTurtleSoupListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  private CVpTurtleSoupListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTurtleSoupListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTurtleSoupListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; with attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.c_vp_turtle_soup_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTurtleSoupListEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // This is the only lookup, so any error from bind names ivImage.
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new CVpTurtleSoupListEmptyBinding((ConstraintLayout) rootView, ivImage);
    }
    // getResourceName maps the id to its full package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
