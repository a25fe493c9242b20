/*
 * Binds the warm-tips row layout: a ConstraintLayout root that holds a nested ConstraintLayout
 * with an icon and two text views. bind assigns the root to bubble, then looks up the four
 * children by ID. It stops at the first absent one with a NullPointerException naming it, and on
 * success builds the binding through the private constructor. Both inflate overloads end in the
 * same bind call.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtRowWarmTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, stored under a second name; identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bubble;

  /**
   * A distinct ConstraintLayout found by ID inside the root, unlike bubble.
   */
  @NonNull
  public final ConstraintLayout ctWarmTips;

  @NonNull
  public final MateImageView ivWarmTipsIcon;

  @NonNull
  public final TextView tvWarmTips;

  @NonNull
  public final TextView tvWarmTipsContent;

  private CCtRowWarmTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout ctWarmTips,
      @NonNull MateImageView ivWarmTipsIcon, @NonNull TextView tvWarmTips,
      @NonNull TextView tvWarmTipsContent) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ctWarmTips = ctWarmTips;
    this.ivWarmTipsIcon = ivWarmTipsIcon;
    this.tvWarmTips = tvWarmTips;
    this.tvWarmTipsContent = tvWarmTipsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtRowWarmTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the row comes back detached, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtRowWarmTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row, not the parent; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_row_warm_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtRowWarmTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout bubble = (ConstraintLayout) rootView;

      id = R.id.ct_warm_tips;
      ConstraintLayout ctWarmTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctWarmTips == null) {
        break missingId;
      }

      id = R.id.iv_warm_tips_icon;
      MateImageView ivWarmTipsIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarmTipsIcon == null) {
        break missingId;
      }

      id = R.id.tv_warm_tips;
      TextView tvWarmTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarmTips == null) {
        break missingId;
      }

      id = R.id.tv_warm_tips_content;
      TextView tvWarmTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarmTipsContent == null) {
        break missingId;
      }

      return new CCtRowWarmTipsBinding((ConstraintLayout) rootView, bubble, ctWarmTips,
          ivWarmTipsIcon, tvWarmTips, tvWarmTipsContent);
    }
    // Only reached through a break, so id holds the first failed lookup; a layout without
    // tv_warm_tips reports that ID even if tv_warm_tips_content is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
