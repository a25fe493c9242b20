/*
 * Holds typed references to the LinearLayout root of layout c_ct_item_chat_received_dice_play and
 * its three child views, so callers can reach them without repeated lookups. Either inflate method
 * builds the view tree and hands it to bind, or a caller passes an already inflated root straight
 * to bind. bind checks each required child id in a fixed order and stops at the first one absent,
 * so every returned instance has all three child fields set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatReceivedDicePlayBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout there, so a layout
   * whose root has another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivPlayState;
  @NonNull
  public final TextView tvDramaIntroduce;
  @NonNull
  public final TextView tvName;

  private CCtItemChatReceivedDicePlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlayState,
      @NonNull TextView tvDramaIntroduce, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPlayState = ivPlayState;
    this.tvDramaIntroduce = tvDramaIntroduce;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedDicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and its layout_ attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedDicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params; the
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_dice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedDicePlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, when a lookup returns null and the block is
      // left, id still names the view that was missing.
      id = R.id.iv_play_state;
      ImageView ivPlayState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.tv_drama_introduce;
      TextView tvDramaIntroduce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDramaIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CCtItemChatReceivedDicePlayBinding((LinearLayout) rootView, ivPlayState,
          tvDramaIntroduce, tvName);
    }
    // getResourceName expands the numeric id into its package:type/entry name, for example one
    // ending in id/tv_name if only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
