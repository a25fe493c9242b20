/*
 * Binds a toolbar layout whose LinearLayout root holds four image views, exposing them along with
 * the root through public final fields. inflate builds the tree and calls bind, which searches the
 * root's descendants for each image in field-name order. The toolbar field llTopBar is not
 * searched for; bind sets it to the root itself, so it is the same object getRoot returns.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout llTopBar;

  private ToolBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAlbum,
      @NonNull ImageView imgBack, @NonNull ImageView imgRotate, @NonNull ImageView imgSetting,
      @NonNull LinearLayout llTopBar) {
    this.rootView = rootView;
    this.imgAlbum = imgAlbum;
    this.imgBack = imgBack;
    this.imgRotate = imgRotate;
    this.imgSetting = imgSetting;
    this.llTopBar = llTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout parameters. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the first image ID that
    // was not found.
    missingId: {
      id = R.id.img_album;
      // A view with this ID that is not an ImageView throws ClassCastException at this assignment
      // rather than being reported as missing.
      ImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_rotate;
      ImageView imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      // llTopBar is the root cast, not a lookup. findChildViewById would not search the root
      // itself, and this cast fails if the root is not a LinearLayout.
      LinearLayout llTopBar = (LinearLayout) rootView;

      return new ToolBarBinding((LinearLayout) rootView, imgAlbum, imgBack, imgRotate, imgSetting,
          llTopBar);
    }
    // Example: if img_back and img_setting are both absent, only img_back appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
