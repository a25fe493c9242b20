/*
 * Holds references into a ConstraintLayout inflated from R.layout.c_vp_cp_dating_plan_view: a
 * FrameLayout container, a background image, two RingAvatarView instances and a name TextView. The
 * inflate overloads create the view tree and delegate to bind. bind checks that each of the five
 * children exists before the private constructor stores them. Callers read the fields directly and
 * use getRoot to place the whole tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class CVpCpDatingPlanViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cpAvatarContainer;

  @NonNull
  public final ImageView cpDatingPlaneBg;

  /**
   * secondAvatar and startAvatar share a type, so only their IDs tell them apart, and bind looks
   * each one up separately.
   */
  @NonNull
  public final RingAvatarView secondAvatar;

  @NonNull
  public final RingAvatarView startAvatar;

  @NonNull
  public final TextView tvCpName;

  private CVpCpDatingPlanViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cpAvatarContainer, @NonNull ImageView cpDatingPlaneBg,
      @NonNull RingAvatarView secondAvatar, @NonNull RingAvatarView startAvatar,
      @NonNull TextView tvCpName) {
    this.rootView = rootView;
    this.cpAvatarContainer = cpAvatarContainer;
    this.cpDatingPlaneBg = cpDatingPlaneBg;
    this.secondAvatar = secondAvatar;
    this.startAvatar = startAvatar;
    this.tvCpName = tvCpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpCpDatingPlanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpCpDatingPlanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the inflated root is added to it
    // on the next line.
    View root = inflater.inflate(R.layout.c_vp_cp_dating_plan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpCpDatingPlanViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and id is updated first each time so the
    // failure path can name the view. For example, with only tvCpName missing, four lookups
    // succeed and the fifth breaks out, producing a message ending in id/tvCpName.
    missingId: {
      id = R.id.cpAvatarContainer;
      FrameLayout cpAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarContainer == null) {
        break missingId;
      }

      id = R.id.cpDatingPlaneBg;
      ImageView cpDatingPlaneBg = ViewBindings.findChildViewById(rootView, id);
      if (cpDatingPlaneBg == null) {
        break missingId;
      }

      id = R.id.secondAvatar;
      RingAvatarView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.startAvatar;
      RingAvatarView startAvatar = ViewBindings.findChildViewById(rootView, id);
      if (startAvatar == null) {
        break missingId;
      }

      id = R.id.tvCpName;
      TextView tvCpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpName == null) {
        break missingId;
      }

      return new CVpCpDatingPlanViewBinding((ConstraintLayout) rootView, cpAvatarContainer,
          cpDatingPlaneBg, secondAvatar, startAvatar, tvCpName);
    }
    // Failure is reported as a NullPointerException carrying the resource name, so the error
    // identifies which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
