/*
 * Binds userhead_play to a RelativeLayout root with two looked-up ImageViews, ivHeader and
 * ivPlayContry. The third field, rlPlay, is the root itself rather than a child. Because of that,
 * getRoot() and rlPlay return the same object, and only two IDs can fail in bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

/**
 * 用户头像
 */
public final class UserheadPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivPlayContry;

  /**
   * Same instance as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout rlPlay;

  private UserheadPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeader,
      @NonNull ImageView ivPlayContry, @NonNull RelativeLayout rlPlay) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivPlayContry = ivPlayContry;
    this.rlPlay = rlPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserheadPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserheadPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userhead_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserheadPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // This lookup is reached only after iv_header was found. If it is absent, id stays
      // R.id.iv_play_contry and the exception names that view.
      id = R.id.iv_play_contry;
      ImageView ivPlayContry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayContry == null) {
        break missingId;
      }

      // The root itself is used as rlPlay, so no search is made. A root that is not a
      // RelativeLayout throws ClassCastException at this cast.
      RelativeLayout rlPlay = (RelativeLayout) rootView;

      return new UserheadPlayBinding((RelativeLayout) rootView, ivHeader, ivPlayContry, rlPlay);
    }
    // Only the two lookups above can lead here, so the name is always one of iv_header or
    // iv_play_contry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
