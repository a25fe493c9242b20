/*
 * Binds the l_cm_meta_human_select_template_item layout, whose root is a FrameLayout holding two
 * MateImageView children and a background view. inflate creates the tree and bind resolves the
 * three children by id, building the binding only when all three are present.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaHumanSelectTemplateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MateImageView mivDynamicPic;

  @NonNull
  public final MateImageView mivStaticPic;

  @NonNull
  public final View vBg;

  /**
   * This is called only from bind, after all three lookups have succeeded, so no field is null.
   */
  private LCmMetaHumanSelectTemplateItemBinding(@NonNull FrameLayout rootView,
      @NonNull MateImageView mivDynamicPic, @NonNull MateImageView mivStaticPic, @NonNull View vBg) {
    this.rootView = rootView;
    this.mivDynamicPic = mivDynamicPic;
    this.mivStaticPic = mivStaticPic;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaHumanSelectTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaHumanSelectTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the item's own root while parent still shapes its layout
    // params. Attaching happens only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.l_cm_meta_human_select_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaHumanSelectTemplateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in the order dynamic image, static image, background. The first null ends
      // the search, so only that id is reported.
      id = R.id.mivDynamicPic;
      MateImageView mivDynamicPic = ViewBindings.findChildViewById(rootView, id);
      if (mivDynamicPic == null) {
        break missingId;
      }

      id = R.id.mivStaticPic;
      MateImageView mivStaticPic = ViewBindings.findChildViewById(rootView, id);
      if (mivStaticPic == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type passes the checks and then
      // fails here with ClassCastException.
      return new LCmMetaHumanSelectTemplateItemBinding((FrameLayout) rootView, mivDynamicPic,
          mivStaticPic, vBg);
    }
    // For example, a layout lacking vBg lets both images resolve, then id is R.id.vBg and the
    // message ends with id/vBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
