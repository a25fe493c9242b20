/*
 * Binds a bottom board layout, a FrameLayout holding three image views, to an object with a public
 * final field for each image. inflate builds the tree and passes it to bind. bind requires all
 * three images beneath the root and throws naming the first absent one.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBoardBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDefault;

  @NonNull
  public final ImageView imgOneKeyBeauty;

  @NonNull
  public final ImageView ivCloseBoard;

  private ViewBoardBottomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDefault,
      @NonNull ImageView imgOneKeyBeauty, @NonNull ImageView ivCloseBoard) {
    this.rootView = rootView;
    this.imgDefault = imgDefault;
    this.imgOneKeyBeauty = imgOneKeyBeauty;
    this.ivCloseBoard = ivCloseBoard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBoardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; the flag is applied by addView, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_board_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoardBottomBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the throw after this block report exactly which ID was
    // missing.
    missingId: {
      id = R.id.img_default;
      // Each lookup casts to ImageView on assignment, so an ID on a view of another class throws
      // ClassCastException here.
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.img_one_key_beauty;
      ImageView imgOneKeyBeauty = ViewBindings.findChildViewById(rootView, id);
      if (imgOneKeyBeauty == null) {
        break missingId;
      }

      id = R.id.iv_close_board;
      ImageView ivCloseBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBoard == null) {
        break missingId;
      }

      // The FrameLayout cast runs only when all three images exist, so a missing image is reported
      // before a wrong root type.
      return new ViewBoardBottomBinding((FrameLayout) rootView, imgDefault, imgOneKeyBeauty,
          ivCloseBoard);
    }
    // Example: with img_one_key_beauty and iv_close_board both absent, the search stops at
    // img_one_key_beauty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
