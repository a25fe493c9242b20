/*
 * Binds the children of the user list avatar layout, which is inflated straight into a parent
 * supplied by the caller rather than under a root of its own. inflate adds the layout's views to
 * parent and then binds parent itself, so getRoot returns that parent and the eleven typed fields
 * point at views inside it. bind looks up each required child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRoomUserListAvatarBinding implements ViewBinding {
  /**
   * A plain View rather than a layout class: bind stores whatever root it is given without a cast,
   * so any container that holds the required children is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconBottom;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references rather than
   * holding children of its own.
   */
  @NonNull
  public final Group iconGrade;

  @NonNull
  public final ImageView imgGrade;

  @NonNull
  public final ImageView ivChatStatus;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ConstraintLayout label;

  @NonNull
  public final LottieAnimationView lottieSoundWave;

  @NonNull
  public final RingAvatarView meAvatar;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvManagerLabel;

  private CVpLayoutRoomUserListAvatarBinding(@NonNull View rootView, @NonNull ImageView iconBottom,
      @NonNull Group iconGrade, @NonNull ImageView imgGrade, @NonNull ImageView ivChatStatus,
      @NonNull ImageView ivCrown, @NonNull ImageView ivMedal, @NonNull ConstraintLayout label,
      @NonNull LottieAnimationView lottieSoundWave, @NonNull RingAvatarView meAvatar,
      @NonNull View split, @NonNull TextView tvManagerLabel) {
    this.rootView = rootView;
    this.iconBottom = iconBottom;
    this.iconGrade = iconGrade;
    this.imgGrade = imgGrade;
    this.ivChatStatus = ivChatStatus;
    this.ivCrown = ivCrown;
    this.ivMedal = ivMedal;
    this.label = label;
    this.lottieSoundWave = lottieSoundWave;
    this.meAvatar = meAvatar;
    this.split = split;
    this.tvManagerLabel = tvManagerLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout's views are added to it directly and it becomes the
   * binding's root.
   */
  @NonNull
  public static CVpLayoutRoomUserListAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check throws before any inflation happens, even when callers ignore the
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated content to it.
    // The return value is not needed, since binding works on parent.
    inflater.inflate(R.layout.c_vp_layout_room_user_list_avatar, parent);
    // Binding parent means the lookups search everything under the container, not only the views
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutRoomUserListAvatarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      // Example: if iv_crown is absent, the first four lookups succeed, id is R.id.iv_crown at the
      // break, and the message names that resource.
      id = R.id.iconBottom;
      ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.iconGrade;
      Group iconGrade = ViewBindings.findChildViewById(rootView, id);
      if (iconGrade == null) {
        break missingId;
      }

      id = R.id.imgGrade;
      ImageView imgGrade = ViewBindings.findChildViewById(rootView, id);
      if (imgGrade == null) {
        break missingId;
      }

      id = R.id.iv_chat_status;
      ImageView ivChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChatStatus == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ivMedal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.label;
      ConstraintLayout label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.lottie_sound_wave;
      LottieAnimationView lottieSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (lottieSoundWave == null) {
        break missingId;
      }

      id = R.id.me_avatar;
      RingAvatarView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.split;
      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_manager_label;
      TextView tvManagerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerLabel == null) {
        break missingId;
      }

      // Unlike bindings with a typed root, no cast is applied here, so the root class is never
      // checked.
      return new CVpLayoutRoomUserListAvatarBinding(rootView, iconBottom, iconGrade, imgGrade,
          ivChatStatus, ivCrown, ivMedal, label, lottieSoundWave, meAvatar, split, tvManagerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
