/*
 * Binds the c_wn_entrance_dialog layout, a LinearLayout root with a LinearLayout, a MateImageView
 * and four TextView children, into final fields. inflate turns the layout into a view tree and
 * passes it to bind. bind looks up the six ids in declaration order and returns the binding only
 * when all are present; otherwise it throws NullPointerException naming the first absent id.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnEntranceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWarmTip;

  @NonNull
  public final MateImageView mivCloseIcon;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarmTip;

  /**
   * Only bind calls this, after all six lookups have succeeded, so none of the arguments is null.
   */
  private CWnEntranceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWarmTip, @NonNull MateImageView mivCloseIcon,
      @NonNull TextView tvGoSetting, @NonNull TextView tvKnow, @NonNull TextView tvTitle,
      @NonNull TextView tvWarmTip) {
    this.rootView = rootView;
    this.llWarmTip = llWarmTip;
    this.mivCloseIcon = mivCloseIcon;
    this.tvGoSetting = tvGoSetting;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
    this.tvWarmTip = tvWarmTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnEntranceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnEntranceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_wn_entrance_dialog, parent, false);
    // The root is added to parent after inflation but before bind, so when attachToParent is true
    // a bind failure leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnEntranceDialogBinding bind(@NonNull View rootView) {
    // Starting from ll_warm_tip, each successful lookup is followed by overwriting id with the
    // next one. If tv_know is absent, three lookups succeed and the message names tv_know.
    int id;
    missingId: {
      id = R.id.ll_warm_tip;
      LinearLayout llWarmTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWarmTip == null) {
        break missingId;
      }

      id = R.id.miv_close_icon;
      MateImageView mivCloseIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivCloseIcon == null) {
        break missingId;
      }

      id = R.id.tv_go_setting;
      TextView tvGoSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // The ids tv_title and ll_warm_tip also appear in c_wn_charge_dialog. Each binding searches
      // only under its own root, so the shared names do not mix views between layouts.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warm_tip;
      TextView tvWarmTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarmTip == null) {
        break missingId;
      }

      return new CWnEntranceDialogBinding((LinearLayout) rootView, llWarmTip, mivCloseIcon,
          tvGoSetting, tvKnow, tvTitle, tvWarmTip);
    }
    // The resource name is looked up only on this failure path, so the success path needs no
    // Resources access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
