/*
 * Binds the c_vp_item_room_user_list_owner layout: a ConstraintLayout root plus seven required
 * children, namely an avatar, three images, a label container, an animation view and a text view.
 * Inflation always goes through bind, which finds each child by ID. If any child is absent, bind
 * throws with that view's resource name, so a constructed binding never carries a null reference.
 * The layout's structure is the same as the hoster binding's, with its own set of IDs.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class CVpItemRoomUserListOwnerBinding implements ViewBinding {
  /**
   * The root passed to bind; it is not searched for, only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView ivOwnerAvatar;

  @NonNull
  public final ImageView ivOwnerCrown;

  @NonNull
  public final ImageView ivOwnerMedal;

  @NonNull
  public final ImageView ivOwnerMic;

  @NonNull
  public final ConstraintLayout labelContainer;

  @NonNull
  public final LottieAnimationView ownerSoundWave;

  @NonNull
  public final TextView tvOwnerName;

  /**
   * Private; bind supplies the arguments only after checking each one against null.
   */
  private CVpItemRoomUserListOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView ivOwnerAvatar, @NonNull ImageView ivOwnerCrown,
      @NonNull ImageView ivOwnerMedal, @NonNull ImageView ivOwnerMic,
      @NonNull ConstraintLayout labelContainer, @NonNull LottieAnimationView ownerSoundWave,
      @NonNull TextView tvOwnerName) {
    this.rootView = rootView;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.ivOwnerCrown = ivOwnerCrown;
    this.ivOwnerMedal = ivOwnerMedal;
    this.ivOwnerMic = ivOwnerMic;
    this.labelContainer = labelContainer;
    this.ownerSoundWave = ownerSoundWave;
    this.tvOwnerName = tvOwnerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, leaving the returned view detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static CVpItemRoomUserListOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemRoomUserListOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the item root as the return value; the manual
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_item_room_user_list_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups runs from ivOwnerAvatar to tvOwnerName, and that order decides which ID
   * appears in the error when more than one is missing.
   */
  @NonNull
  public static CVpItemRoomUserListOwnerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, so leaving the block through a break carries the ID
    // of the absent view down to the error message.
    missingId: {
      id = R.id.ivOwnerAvatar;
      RingAvatarView ivOwnerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.ivOwnerCrown;
      ImageView ivOwnerCrown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerCrown == null) {
        break missingId;
      }

      id = R.id.ivOwnerMedal;
      ImageView ivOwnerMedal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerMedal == null) {
        break missingId;
      }

      id = R.id.ivOwnerMic;
      ImageView ivOwnerMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerMic == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      ConstraintLayout labelContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.ownerSoundWave;
      LottieAnimationView ownerSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ownerSoundWave == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      TextView tvOwnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views; the root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new CVpItemRoomUserListOwnerBinding((ConstraintLayout) rootView, ivOwnerAvatar,
          ivOwnerCrown, ivOwnerMedal, ivOwnerMic, labelContainer, ownerSoundWave, tvOwnerName);
    }
    // Resolves the ID to its full resource name, for example one ending in id/ownerSoundWave, so
    // the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view immediately, so a mismatched layout cannot yield a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
