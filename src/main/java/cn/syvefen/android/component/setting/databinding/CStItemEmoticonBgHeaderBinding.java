/*
 * Provides direct references to the views of the c_st_item_emoticon_bg_header layout: two image
 * views and three LinearLayouts under a LinearLayout root. inflate creates the tree and delegates
 * to bind, which resolves each id and then wraps the root. The constructor is private, so bind is
 * the only way to obtain an instance. rootLay is found by id like the other children, while
 * getRoot returns the view bind was given.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStItemEmoticonBgHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivTuya;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llTuya;

  @NonNull
  public final LinearLayout rootLay;

  private CStItemEmoticonBgHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivTuya, @NonNull LinearLayout llCustom, @NonNull LinearLayout llTuya,
      @NonNull LinearLayout rootLay) {
    this.rootView = rootView;
    this.img = img;
    this.ivTuya = ivTuya;
    this.llCustom = llCustom;
    this.llTuya = llTuya;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CStItemEmoticonBgHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller is
    // responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CStItemEmoticonBgHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_st_item_emoticon_bg_header, parent, false);
    // Attachment happens here rather than in the inflater, so the inflater always returns the item
    // root. A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CStItemEmoticonBgHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, a layout lacking
      // both ll_custom and rootLay reports only ll_custom, because id is never advanced past it.
      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_tuya;
      ImageView ivTuya = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTuya == null) {
        break missingId;
      }

      id = R.id.ll_custom;
      LinearLayout llCustom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.ll_tuya;
      LinearLayout llTuya = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTuya == null) {
        break missingId;
      }

      id = R.id.rootLay;
      LinearLayout rootLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLay == null) {
        break missingId;
      }

      return new CStItemEmoticonBgHeaderBinding((LinearLayout) rootView, img, ivTuya, llCustom,
          llTuya, rootLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
