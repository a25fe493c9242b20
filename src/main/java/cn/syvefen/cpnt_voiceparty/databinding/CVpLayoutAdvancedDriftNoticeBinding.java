/*
 * Holds typed references to the views of c_vp_layout_advanced_drift_notice: the root
 * ConstraintLayout, also exposed as container, two ImageViews and a TextView. inflate builds the
 * tree and passes its root to bind, which looks up the three children in order and throws on the
 * first one missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutAdvancedDriftNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivDriftBg;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvContent;

  private CVpLayoutAdvancedDriftNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivDriftBg,
      @NonNull ImageView ivGift, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivDriftBg = ivDriftBg;
    this.ivGift = ivGift;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutAdvancedDriftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutAdvancedDriftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root its layout params, and false returns the root itself rather
    // than parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_layout_advanced_drift_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutAdvancedDriftNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is used directly, since findChildViewById only searches below rootView. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivDriftBg;
      ImageView ivDriftBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDriftBg == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CVpLayoutAdvancedDriftNoticeBinding((ConstraintLayout) rootView, container,
          ivDriftBg, ivGift, tvContent);
    }
    // Example: if ivDriftBg and ivGift are found but tvContent is absent, id is left at
    // R.id.tvContent, and getResourceName turns it into the entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
