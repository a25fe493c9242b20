/*
 * Turns one ConstraintLayout-rooted layout into an object whose public final fields hold thirteen
 * of its descendant views plus the root. Callers reach it through inflate, which creates the tree
 * and delegates to bind, or through bind directly on a tree they already have. bind checks the ids
 * one after another and stops at the first gap, throwing with that id's resource name. A fully
 * resolved tree goes to the private constructor, which only stores the references. The instance
 * holds no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemKtvSongAddedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btn2Top;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RingAvatarView ivSingerAvatar;

  @NonNull
  public final LottieAnimationView lotPlay;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so toggling its visibility shows or hides every view it references
   * together.
   */
  @NonNull
  public final Group toppingGroup;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToppingFlag;

  @NonNull
  public final TextView tvToppingName;

  @NonNull
  public final TextView tvToppingPrice;

  @NonNull
  public final View vBgPay;

  private CVpItemKtvSongAddedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btn2Top, @NonNull ImageView btnDelete, @NonNull ImageView ivIcon,
      @NonNull RingAvatarView ivSingerAvatar, @NonNull LottieAnimationView lotPlay,
      @NonNull ConstraintLayout rootView, @NonNull Group toppingGroup, @NonNull TextView tvIndex,
      @NonNull TextView tvSingerName, @NonNull TextView tvTitle, @NonNull TextView tvToppingFlag,
      @NonNull TextView tvToppingName, @NonNull TextView tvToppingPrice, @NonNull View vBgPay) {
    // Plain assignment in parameter order. The caller, bind, has already checked that every
    // argument is non-null.
    this.rootLayout = rootLayout;
    this.btn2Top = btn2Top;
    this.btnDelete = btnDelete;
    this.ivIcon = ivIcon;
    this.ivSingerAvatar = ivSingerAvatar;
    this.lotPlay = lotPlay;
    this.rootView = rootView;
    this.toppingGroup = toppingGroup;
    this.tvIndex = tvIndex;
    this.tvSingerName = tvSingerName;
    this.tvTitle = tvTitle;
    this.tvToppingFlag = tvToppingFlag;
    this.tvToppingName = tvToppingName;
    this.tvToppingPrice = tvToppingPrice;
    this.vBgPay = vBgPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Exposes the root under the ViewBinding contract as a ConstraintLayout, not a plain View.
    return rootLayout;
  }

  @NonNull
  public static CVpItemKtvSongAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent. The root is not attached and inflates without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemKtvSongAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the parent only supplies layout params. Attaching, when
    // requested, happens separately so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.c_vp_item_ktv_song_added, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemKtvSongAddedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn2Top;
      // The lookups run in a fixed order: btn2Top first and vBgPay last. The first null ends the
      // block with id still set to that view.
      ImageView btn2Top = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btn2Top == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSingerAvatar;
      RingAvatarView ivSingerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivSingerAvatar == null) {
        break missingId;
      }

      id = R.id.lotPlay;
      LottieAnimationView lotPlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotPlay == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.toppingGroup;
      Group toppingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (toppingGroup == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToppingFlag;
      TextView tvToppingFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToppingFlag == null) {
        break missingId;
      }

      id = R.id.tvToppingName;
      TextView tvToppingName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToppingName == null) {
        break missingId;
      }

      id = R.id.tvToppingPrice;
      TextView tvToppingPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToppingPrice == null) {
        break missingId;
      }

      id = R.id.vBgPay;
      // No cast here, so only a missing id can stop this last step.
      View vBgPay = ViewBindings.findChildViewById(rootView, id);
      if (vBgPay == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast once more for the
      // private rootLayout field.
      return new CVpItemKtvSongAddedBinding((ConstraintLayout) rootView, btn2Top, btnDelete, ivIcon,
          ivSingerAvatar, lotPlay, rootView_, toppingGroup, tvIndex, tvSingerName, tvTitle,
          tvToppingFlag, tvToppingName, tvToppingPrice, vBgPay);
    }
    // id holds the first lookup that returned null. For example, if btn2Top through lotPlay
    // resolve but toppingGroup does not, the message names the toppingGroup resource, and tvIndex
    // onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
