/*
 * Binds the bottom bar of a video party item into a container the caller provides. It has nine
 * views: an avatar view, a Lottie view and a shapeable image, a background view, a medal
 * container, three text views and a ViewFlipper. inflate places the layout into parent and binds
 * parent, so parent is the root. bind resolves the nine ids in field order and returns only when
 * all of them exist. Otherwise it throws naming the first missing id, and the ids after it are
 * never looked up.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyItemBottomViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final LottieAnimationView ivMicLottie;

  @NonNull
  public final ShapeableImageView ivMicState;

  /**
   * Typed as a plain View, so callers reach only View methods through this field.
   */
  @NonNull
  public final View ivVideoBottomBg;

  @NonNull
  public final MedalContainerView medalContainerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvVideoNick;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * This constructor is the only place the fields are set, and bind is its only caller. Adding a
   * view to the layout therefore means extending the parameter list, the field list and the lookup
   * chain together.
   */
  private CVpLayoutVideoPartyItemBottomViewBinding(@NonNull View rootView,
      @NonNull RingAvatarView avatarView, @NonNull LottieAnimationView ivMicLottie,
      @NonNull ShapeableImageView ivMicState, @NonNull View ivVideoBottomBg,
      @NonNull MedalContainerView medalContainerView, @NonNull TextView tvCount,
      @NonNull TextView tvTop, @NonNull TextView tvVideoNick, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivMicLottie = ivMicLottie;
    this.ivMicState = ivMicState;
    this.ivVideoBottomBg = ivVideoBottomBg;
    this.medalContainerView = medalContainerView;
    this.tvCount = tvCount;
    this.tvTop = tvTop;
    this.tvVideoNick = tvVideoNick;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyItemBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message parent before any inflation, so nothing is
    // added to a container on this path.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are attached into parent here. Calling inflate twice on the same parent adds a second
    // set, and bind's lookups could then return views from whichever copy is found first.
    inflater.inflate(R.layout.c_vp_layout_video_party_item_bottom_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyItemBottomViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Example: if avatarView and ivMicLottie are found but ivMicState is not, id holds
    // R.id.ivMicState at the break and the message names that resource. None of the six later ids
    // are checked.
    missingId: {
      id = R.id.avatarView;
      RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivMicLottie;
      LottieAnimationView ivMicLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivMicLottie == null) {
        break missingId;
      }

      id = R.id.ivMicState;
      ShapeableImageView ivMicState = ViewBindings.findChildViewById(rootView, id);
      if (ivMicState == null) {
        break missingId;
      }

      id = R.id.ivVideoBottomBg;
      View ivVideoBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBottomBg == null) {
        break missingId;
      }

      id = R.id.medalContainerView;
      MedalContainerView medalContainerView = ViewBindings.findChildViewById(rootView, id);
      if (medalContainerView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tvVideoNick;
      TextView tvVideoNick = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNick == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyItemBottomViewBinding(rootView, avatarView, ivMicLottie,
          ivMicState, ivVideoBottomBg, medalContainerView, tvCount, tvTop, tvVideoNick, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
