/*
 * Binds the layout_share_img layout, whose LinearLayout root holds an avatar ImageView, an inner
 * LinearLayout and two TextViews. Both inflate overloads inflate the layout and pass the result to
 * bind. bind finds the four children by id in a fixed order. If one is missing, it throws a
 * NullPointerException naming that id, so a returned binding always has all four fields set.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShareAvatar;

  /**
   * An inner container, distinct from the root: it is found by its own id, while the root is
   * reached only through getRoot.
   */
  @NonNull
  public final LinearLayout linearImgContainer;

  @NonNull
  public final TextView textPostContent;

  @NonNull
  public final TextView textUserName;

  private LayoutShareImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgShareAvatar,
      @NonNull LinearLayout linearImgContainer, @NonNull TextView textPostContent,
      @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.imgShareAvatar = imgShareAvatar;
    this.linearImgContainer = linearImgContainer;
    this.textPostContent = textPostContent;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added to parent only when attachToParent
    // is true; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_share_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareImgBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break reports that view; e.g. if
    // img_share_avatar and linear_img_container exist but text_post_content does not, the message
    // names text_post_content and text_user_name is never checked.
    missingId: {
      id = R.id.img_share_avatar;
      ImageView imgShareAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgShareAvatar == null) {
        break missingId;
      }

      id = R.id.linear_img_container;
      LinearLayout linearImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearImgContainer == null) {
        break missingId;
      }

      id = R.id.text_post_content;
      // The generic lookup casts implicitly on assignment, so a view with this id that is not a
      // TextView throws ClassCastException instead of the missing-view error.
      TextView textPostContent = ViewBindings.findChildViewById(rootView, id);
      if (textPostContent == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; bind on a view of another type throws ClassCastException
      // here, after all four lookups have passed.
      return new LayoutShareImgBinding((LinearLayout) rootView, imgShareAvatar, linearImgContainer,
          textPostContent, textUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
