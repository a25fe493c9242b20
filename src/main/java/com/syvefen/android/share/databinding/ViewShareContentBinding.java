/*
 * Wraps a ConstraintLayout root and four views inside it, so callers reach them through typed,
 * non-null fields. Both inflate overloads produce the tree from one layout resource and pass it to
 * bind, which checks the ids in order and throws with the name of the first missing one.
 * contentRoot is the root itself, so it and getRoot return the same object.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only after all four child lookups succeed, so no public field is null.
 */
public final class ViewShareContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root view, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView meAvatar;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView tvName;

  private ViewShareContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull FrameLayout flContainer,
      @NonNull ImageView meAvatar, @NonNull ImageView qrCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.flContainer = flContainer;
    this.meAvatar = meAvatar;
    this.qrCode = qrCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself; if
    // attachToParent is true, the parent must be non-null, since addView is called on it next.
    View root = inflater.inflate(R.layout.view_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The root is cast before any id lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check runs.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.me_avatar;
      ImageView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both constructor arguments are the same root view, so rootView and contentRoot always
      // refer to one object.
      return new ViewShareContentBinding((ConstraintLayout) rootView, contentRoot, flContainer,
          meAvatar, qrCode, tvName);
    }
    // id is the one whose lookup just returned null; getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
