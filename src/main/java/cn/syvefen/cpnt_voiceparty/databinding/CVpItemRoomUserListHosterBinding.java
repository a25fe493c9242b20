/*
 * Binds the c_vp_item_room_user_list_hoster layout: a ConstraintLayout root with seven required
 * child views, namely an avatar, three images, a label container, a text view and an animation
 * view. The inflate overloads build the tree and defer to bind. bind looks up each child by ID in
 * a fixed order and throws, naming the first one that is absent. Only a fully resolved tree
 * reaches the private constructor, so no field is null afterwards.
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
public final class CVpItemRoomUserListHosterBinding implements ViewBinding {
  /**
   * Not looked up; it is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView hostSoundWave;

  @NonNull
  public final RingAvatarView ivHostAvatar;

  @NonNull
  public final ImageView ivHostCrown;

  @NonNull
  public final ImageView ivHostMedal;

  @NonNull
  public final ImageView ivHostMic;

  @NonNull
  public final ConstraintLayout labelHostContainer;

  @NonNull
  public final TextView tvHostName;

  /**
   * Called only from bind, after every view has been found.
   */
  private CVpItemRoomUserListHosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView hostSoundWave, @NonNull RingAvatarView ivHostAvatar,
      @NonNull ImageView ivHostCrown, @NonNull ImageView ivHostMedal, @NonNull ImageView ivHostMic,
      @NonNull ConstraintLayout labelHostContainer, @NonNull TextView tvHostName) {
    this.rootView = rootView;
    this.hostSoundWave = hostSoundWave;
    this.ivHostAvatar = ivHostAvatar;
    this.ivHostCrown = ivHostCrown;
    this.ivHostMedal = ivHostMedal;
    this.ivHostMic = ivHostMic;
    this.labelHostContainer = labelHostContainer;
    this.tvHostName = tvHostName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so layout_ attributes on the root are not applied until the caller adds
   * it to a container.
   */
  @NonNull
  public static CVpItemRoomUserListHosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemRoomUserListHosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned. Adding to parent happens below
    // when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.c_vp_item_room_user_list_hoster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks hostSoundWave first and tvHostName last; if several are absent, the error names the
   * earliest in this order.
   */
  @NonNull
  public static CVpItemRoomUserListHosterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break from this block leaves id
    // holding the missing view's ID.
    missingId: {
      id = R.id.hostSoundWave;
      LottieAnimationView hostSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (hostSoundWave == null) {
        break missingId;
      }

      id = R.id.ivHostAvatar;
      RingAvatarView ivHostAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivHostAvatar == null) {
        break missingId;
      }

      id = R.id.ivHostCrown;
      ImageView ivHostCrown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHostCrown == null) {
        break missingId;
      }

      id = R.id.ivHostMedal;
      ImageView ivHostMedal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHostMedal == null) {
        break missingId;
      }

      id = R.id.ivHostMic;
      ImageView ivHostMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHostMic == null) {
        break missingId;
      }

      id = R.id.labelHostContainer;
      ConstraintLayout labelHostContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelHostContainer == null) {
        break missingId;
      }

      id = R.id.tvHostName;
      TextView tvHostName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      // Casts rootView here; if the root is not a ConstraintLayout, this throws ClassCastException
      // even though every child was found.
      return new CVpItemRoomUserListHosterBinding((ConstraintLayout) rootView, hostSoundWave,
          ivHostAvatar, ivHostCrown, ivHostMedal, ivHostMic, labelHostContainer, tvHostName);
    }
    // Converts the int ID into a readable resource name for the message, for example one ending in
    // id/tvHostName.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without a required view break at bind time instead of at a later
    // use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
