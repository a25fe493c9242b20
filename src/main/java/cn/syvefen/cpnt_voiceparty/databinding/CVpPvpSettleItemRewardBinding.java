/*
 * Binds c_vp_pvp_settle_item_reward, a ConstraintLayout root with two text views, tvDesc and
 * tvValue. inflate creates the layout, adds it to a parent only when asked, and calls bind. bind
 * finds both texts by id and builds the holder, or throws a NullPointerException naming the first
 * one not found.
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

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpPvpSettleItemRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvValue;

  private CVpPvpSettleItemRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpSettleItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent; the caller adds it to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPvpSettleItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. The manual addView makes attaching depend on
    // attachToParent, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_pvp_settle_item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPvpSettleItemRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // tvDesc is checked first. If both texts are missing, the message names R.id.tvDesc; if only
      // tvValue is missing, the message names tvValue.
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting here requires the item's root view to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new CVpPvpSettleItemRewardBinding((ConstraintLayout) rootView, tvDesc, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
