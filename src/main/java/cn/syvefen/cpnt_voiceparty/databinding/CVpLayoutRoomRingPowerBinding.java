/*
 * Binds the views of the room ring power layout to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and then hand it to
 * bind, and bind also accepts a tree built elsewhere. bind looks up all sixteen required children
 * by id in a fixed order. It calls the private constructor only when every one is present;
 * otherwise it throws a NullPointerException that names the first missing id. The root must itself
 * be a ConstraintLayout, because bind casts it.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.ChatRoomRingBoardLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRoomRingPowerBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView iconArrowParty;

  @NonNull
  public final ImageView iconParty;

  @NonNull
  public final RelativeLayout rlAll;

  /**
   * The declared type must match the view class in the layout. bind assigns the generic lookup
   * result to this type, so a different class fails with ClassCastException at that assignment.
   */
  @NonNull
  public final LinearLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlPartyNotice;

  @NonNull
  public final LinearLayout rlStyle;

  @NonNull
  public final RecyclerView rvFeatureContainer;

  @NonNull
  public final ChatRoomRingBoardLayout rvRingBand;

  @NonNull
  public final TextView tvBandName;

  @NonNull
  public final TextView tvBandNameParty;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvNoOneUpBand;

  @NonNull
  public final TextView tvPartyNotice;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CVpLayoutRoomRingPowerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconArrow, @NonNull ImageView iconArrowParty, @NonNull ImageView iconParty,
      @NonNull RelativeLayout rlAll, @NonNull LinearLayout rlEmpty,
      @NonNull RelativeLayout rlPartyNotice, @NonNull LinearLayout rlStyle,
      @NonNull RecyclerView rvFeatureContainer, @NonNull ChatRoomRingBoardLayout rvRingBand,
      @NonNull TextView tvBandName, @NonNull TextView tvBandNameParty, @NonNull TextView tvNewest,
      @NonNull TextView tvNoOneUpBand, @NonNull TextView tvPartyNotice,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconArrow = iconArrow;
    this.iconArrowParty = iconArrowParty;
    this.iconParty = iconParty;
    this.rlAll = rlAll;
    this.rlEmpty = rlEmpty;
    this.rlPartyNotice = rlPartyNotice;
    this.rlStyle = rlStyle;
    this.rvFeatureContainer = rvFeatureContainer;
    this.rvRingBand = rvRingBand;
    this.tvBandName = tvBandName;
    this.tvBandNameParty = tvBandNameParty;
    this.tvNewest = tvNewest;
    this.tvNoOneUpBand = tvNoOneUpBand;
    this.tvPartyNotice = tvPartyNotice;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root are not applied until the
   * caller adds it to a container.
   */
  @NonNull
  public static CVpLayoutRoomRingPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutRoomRingPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so parent here only supplies layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.c_vp_layout_room_ring_power, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first absent child ends the search. Even if several
   * views are absent, only one id is reported.
   */
  @NonNull
  public static CVpLayoutRoomRingPowerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // Example: if icon is present but icon_arrow is not, id holds R.id.icon_arrow at the break,
      // so the exception names that resource and the remaining fourteen lookups never run.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.icon_arrow_party;
      ImageView iconArrowParty = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowParty == null) {
        break missingId;
      }

      id = R.id.icon_party;
      ImageView iconParty = ViewBindings.findChildViewById(rootView, id);
      if (iconParty == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rlEmpty;
      LinearLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_party_notice;
      RelativeLayout rlPartyNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlPartyNotice == null) {
        break missingId;
      }

      id = R.id.rlStyle;
      LinearLayout rlStyle = ViewBindings.findChildViewById(rootView, id);
      if (rlStyle == null) {
        break missingId;
      }

      id = R.id.rvFeatureContainer;
      RecyclerView rvFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatureContainer == null) {
        break missingId;
      }

      id = R.id.rv_ring_band;
      ChatRoomRingBoardLayout rvRingBand = ViewBindings.findChildViewById(rootView, id);
      if (rvRingBand == null) {
        break missingId;
      }

      id = R.id.tv_band_name;
      TextView tvBandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBandName == null) {
        break missingId;
      }

      id = R.id.tv_band_name_party;
      TextView tvBandNameParty = ViewBindings.findChildViewById(rootView, id);
      if (tvBandNameParty == null) {
        break missingId;
      }

      id = R.id.tvNewest;
      TextView tvNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvNewest == null) {
        break missingId;
      }

      id = R.id.tv_no_one_up_band;
      TextView tvNoOneUpBand = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOneUpBand == null) {
        break missingId;
      }

      id = R.id.tv_party_notice;
      TextView tvPartyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyNotice == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root class fails
      // with ClassCastException instead of the missing-view error.
      return new CVpLayoutRoomRingPowerBinding((ConstraintLayout) rootView, icon, iconArrow,
          iconArrowParty, iconParty, rlAll, rlEmpty, rlPartyNotice, rlStyle, rvFeatureContainer,
          rvRingBand, tvBandName, tvBandNameParty, tvNewest, tvNoOneUpBand, tvPartyNotice,
          tvRecommend);
    }
    // getResourceName turns the integer id into its package:type/entry string, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
