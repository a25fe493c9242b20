/*
 * Binds a button layout with an icon, a ConstraintLayout root, a content text and a red dot view.
 * The one-argument inflate passes a null parent and no attaching to the three-argument one, which
 * inflates the root, optionally adds it to parent, and hands it to bind. bind resolves icon,
 * tvContent and tvRedTip in that order and throws with the resource name of the first one it
 * cannot find.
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

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutBtnWithRedTipVpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RingRedDotView tvRedTip;

  private CVpLayoutBtnWithRedTipVpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView tvContent, @NonNull RingRedDotView tvRedTip) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvContent = tvContent;
    this.tvRedTip = tvRedTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutBtnWithRedTipVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one, so callers add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutBtnWithRedTipVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root by hand, so the inflated root, not the parent, reaches bind;
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.c_vp_layout_btn_with_red_tip_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutBtnWithRedTipVpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // icon is checked first, so if icon and tvRedTip are both missing, only icon is reported.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvRedTip;
      RingRedDotView tvRedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching what getRoot
      // declares.
      return new CVpLayoutBtnWithRedTipVpBinding((ConstraintLayout) rootView, icon, tvContent,
          tvRedTip);
    }
    // id holds the id whose lookup failed, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
