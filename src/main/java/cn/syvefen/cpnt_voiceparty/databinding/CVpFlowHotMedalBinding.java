/*
 * Binds the c_vp_flow_hot_medal layout and exposes three image views and two text views under a
 * ConstraintLayout root. bind resolves them in the order iv_center_medal, ivClose, iv_top_medal,
 * tv_desc, tv_use_medal. The first null result stops the search and raises a NullPointerException
 * with that resource name. The two inflate overloads differ only in whether a parent is supplied
 * and whether the new view is added to it.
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

public final class CVpFlowHotMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCenterMedal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopMedal;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUseMedal;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * been resolved.
   */
  private CVpFlowHotMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCenterMedal, @NonNull ImageView ivClose, @NonNull ImageView ivTopMedal,
      @NonNull TextView tvDesc, @NonNull TextView tvUseMedal) {
    this.rootView = rootView;
    this.ivCenterMedal = ivCenterMedal;
    this.ivClose = ivClose;
    this.ivTopMedal = ivTopMedal;
    this.tvDesc = tvDesc;
    this.tvUseMedal = tvUseMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFlowHotMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFlowHotMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that adding to the parent happens only below; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_vp_flow_hot_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFlowHotMedalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path always sees the ID of the view that
    // was not found.
    missingId: {
      id = R.id.iv_center_medal;
      ImageView ivCenterMedal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenterMedal == null) {
        break missingId;
      }

      // This ID is spelled in camelCase, unlike its snake_case neighbours; the layout must use
      // exactly R.id.ivClose.
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_medal;
      ImageView ivTopMedal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopMedal == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_use_medal;
      TextView tvUseMedal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseMedal == null) {
        break missingId;
      }

      // All five lookups succeeded by this point; only a root that is not a ConstraintLayout can
      // still fail, through the cast.
      return new CVpFlowHotMedalBinding((ConstraintLayout) rootView, ivCenterMedal, ivClose,
          ivTopMedal, tvDesc, tvUseMedal);
    }
    // The resource name is looked up only on failure, so successful binds never pay for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
