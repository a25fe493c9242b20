/*
 * Binds a button layout, a ConstraintLayout with a content text and a red dot view. Both inflate
 * overloads end in bind, which finds the two children by id in order and builds the holder, or
 * throws naming the first id that is missing.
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

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutBtnWithRedTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RingRedDotView tvRedTip;

  private CVpLayoutBtnWithRedTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull RingRedDotView tvRedTip) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvRedTip = tvRedTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutBtnWithRedTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutBtnWithRedTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root by hand, so bind always receives the new root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.c_vp_layout_btn_with_red_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutBtnWithRedTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Looked up only after tvContent was found, so a layout missing both reports tvContent.
      id = R.id.tvRedTip;
      RingRedDotView tvRedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here
      // with a ClassCastException.
      return new CVpLayoutBtnWithRedTipBinding((ConstraintLayout) rootView, tvContent, tvRedTip);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
