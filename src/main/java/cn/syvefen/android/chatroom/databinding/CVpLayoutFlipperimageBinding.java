/*
 * Binds the c_vp_layout_flipperimage layout: a FrameLayout root holding two ImageViews with ids
 * tv_tip_in and tv_tip_out. The inflate methods inflate the layout and hand the root to bind. bind
 * finds both images by id before building the object through the private constructor.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutFlipperimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tvTipIn;

  @NonNull
  public final ImageView tvTipOut;

  private CVpLayoutFlipperimageBinding(@NonNull FrameLayout rootView, @NonNull ImageView tvTipIn,
      @NonNull ImageView tvTipOut) {
    this.rootView = rootView;
    this.tvTipIn = tvTipIn;
    this.tvTipOut = tvTipOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutFlipperimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static CVpLayoutFlipperimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_layout_flipperimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tv_tip_in first, then tv_tip_out. If both are missing, only tv_tip_in is reported,
   * because the block is left at the first failure. The root must be a FrameLayout, or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static CVpLayoutFlipperimageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.tv_tip_in;
      ImageView tvTipIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTipIn == null) {
        break missingId;
      }

      id = R.id.tv_tip_out;
      ImageView tvTipOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOut == null) {
        break missingId;
      }

      return new CVpLayoutFlipperimageBinding((FrameLayout) rootView, tvTipIn, tvTipOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
