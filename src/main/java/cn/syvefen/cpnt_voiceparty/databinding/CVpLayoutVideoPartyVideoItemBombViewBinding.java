/*
 * Binds a layout inflated directly into a caller's parent, exposing a bomb view, two Lottie
 * animations, a text view and an image view as typed fields. inflate adds the layout to the parent
 * and then binds the parent itself, so the parent becomes the root. bind can also be called on any
 * view that already holds these children. Lookups run in a fixed order and stop at the first
 * missing id, whose resource name goes into the exception.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.BombPunishView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyVideoItemBombViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BombPunishView bombView;

  @NonNull
  public final LottieAnimationView ltGameBg;

  @NonNull
  public final LottieAnimationView ltGameCountDown;

  @NonNull
  public final TextView ltGameSelectNum;

  @NonNull
  public final ImageView ltGameSelectTitle;

  /**
   * Only bind calls this, after all five lookups have succeeded, so every field is non-null.
   */
  private CVpLayoutVideoPartyVideoItemBombViewBinding(@NonNull View rootView,
      @NonNull BombPunishView bombView, @NonNull LottieAnimationView ltGameBg,
      @NonNull LottieAnimationView ltGameCountDown, @NonNull TextView ltGameSelectNum,
      @NonNull ImageView ltGameSelectTitle) {
    this.rootView = rootView;
    this.bombView = bombView;
    this.ltGameBg = ltGameBg;
    this.ltGameCountDown = ltGameCountDown;
    this.ltGameSelectNum = ltGameSelectNum;
    this.ltGameSelectTitle = ltGameSelectTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyVideoItemBombViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still names
    // the view that was not found. A view of the wrong type under an id makes the cast throw
    // ClassCastException instead.
    int id;
    missingId: {
      id = R.id.bombView;
      BombPunishView bombView = (BombPunishView) ViewBindings.findChildViewById(rootView, id);
      if (bombView == null) {
        break missingId;
      }

      id = R.id.ltGameBg;
      LottieAnimationView ltGameBg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ltGameBg == null) {
        break missingId;
      }

      id = R.id.ltGameCountDown;
      LottieAnimationView ltGameCountDown = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ltGameCountDown == null) {
        break missingId;
      }

      id = R.id.ltGameSelectNum;
      TextView ltGameSelectNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ltGameSelectNum == null) {
        break missingId;
      }

      id = R.id.ltGameSelectTitle;
      ImageView ltGameSelectTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ltGameSelectTitle == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyVideoItemBombViewBinding(rootView, bombView, ltGameBg,
          ltGameCountDown, ltGameSelectNum, ltGameSelectTitle);
    }
    // Only reached by a break. If bombView is found but ltGameBg is not, id is R.id.ltGameBg, and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpLayoutVideoPartyVideoItemBombViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the layout to parent. The return
    // value is not needed, because bind searches parent and getRoot then returns it.
    inflater.inflate(R.layout.c_vp_layout_video_party_video_item_bomb_view, parent);
    return CVpLayoutVideoPartyVideoItemBombViewBinding.bind(parent);
  }
}
