/*
 * Wraps the c_vp_fragment_apply_mic_setting layout: a ConstraintLayout root holding a SwitchButton
 * and a TextView. inflate inflates the layout and passes its root to bind. bind checks the switch
 * and then the title, and builds the holder with the root referenced twice.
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

import cn.syvefen.android.view.SwitchButton;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentApplyMicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root ConstraintLayout under a second name; it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout flAll;

  @NonNull
  public final SwitchButton swcAllowCMM;

  @NonNull
  public final TextView tvTitle;

  private CVpFragmentApplyMicSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flAll, @NonNull SwitchButton swcAllowCMM,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAll = flAll;
    this.swcAllowCMM = swcAllowCMM;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentApplyMicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentApplyMicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind casts.
    // Attachment, if requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.c_vp_fragment_apply_mic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentApplyMicSettingBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-view NullPointerException.
    ConstraintLayout flAll = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // If both swcAllowCMM and tvTitle are absent, the break happens here and the message names
      // swcAllowCMM.
      id = R.id.swcAllowCMM;
      SwitchButton swcAllowCMM = ViewBindings.findChildViewById(rootView, id);
      if (swcAllowCMM == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpFragmentApplyMicSettingBinding((ConstraintLayout) rootView, flAll, swcAllowCMM,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
