/*
 * Gives typed access to the flash banner layout of the room list. inflate creates the banner and
 * attaches it to a parent only on request. bind casts the root to ConstraintLayout, stores it as
 * both rootView and clFlashContainer, and then checks the image and countdown text in that order.
 * The first missing child aborts bind with its resource name, and a root of the wrong type fails
 * before any child is checked.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpRoomListFlashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. It comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clFlashContainer;

  @NonNull
  public final MateImageView ivFlash;

  /**
   * Declared as a TextView. Nothing in this binding formats or updates its content.
   */
  @NonNull
  public final TextView tvCountDownTime;

  private CVpRoomListFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFlashContainer, @NonNull MateImageView ivFlash,
      @NonNull TextView tvCountDownTime) {
    this.rootView = rootView;
    this.clFlashContainer = clFlashContainer;
    this.ivFlash = ivFlash;
    this.tvCountDownTime = tvCountDownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpRoomListFlashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    ConstraintLayout clFlashContainer = (ConstraintLayout) rootView;

    // The ConstraintLayout cast above runs before any lookup, so a root of another type throws
    // ClassCastException even if children are also missing.
    int id;
    missingId: {
      id = R.id.ivFlash;
      MateImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      // Both root arguments are one view: rootView cast again, and the clFlashContainer cast made
      // earlier.
      return new CVpRoomListFlashBinding((ConstraintLayout) rootView, clFlashContainer, ivFlash,
          tvCountDownTime);
    }
    // Example: if ivFlash exists but tvCountDownTime does not, id holds R.id.tvCountDownTime, and
    // the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpRoomListFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no container, so the banner is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpRoomListFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params. The root is attached explicitly in
    // the next step if requested.
    View root = inflater.inflate(R.layout.c_vp_room_list_flash, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
