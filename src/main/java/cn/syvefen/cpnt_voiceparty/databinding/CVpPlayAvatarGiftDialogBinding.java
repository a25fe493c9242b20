/*
 * Binds the views of the c_vp_play_avatar_gift_dialog layout: a gift animation view, a constraint
 * Group, a title icon, left and right avatars and two text views under a ConstraintLayout root.
 * Both inflate paths end in bind, which looks up each child by ID and uses the root itself as the
 * main field. On the first absent child it throws with that ID's name.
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

import com.quarolor.slplayer.slgift.SLNGiftView;

import androidx.viewbinding.ViewBindings;

public final class CVpPlayAvatarGiftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SLNGiftView animView;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references, so
   * toggling it affects several views at once.
   */
  @NonNull
  public final Group gAnimHead;

  @NonNull
  public final ImageView iconTitle;

  @NonNull
  public final RingAvatarView imgLeftAvatar;

  @NonNull
  public final RingAvatarView imgRightAvatar;

  /**
   * Same object as the root: bind assigns rootView here rather than looking it up, so main and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvMsg;

  private CVpPlayAvatarGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SLNGiftView animView, @NonNull Group gAnimHead, @NonNull ImageView iconTitle,
      @NonNull RingAvatarView imgLeftAvatar, @NonNull RingAvatarView imgRightAvatar,
      @NonNull ConstraintLayout main, @NonNull TextView tvMatch, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.animView = animView;
    this.gAnimHead = gAnimHead;
    this.iconTitle = iconTitle;
    this.imgLeftAvatar = imgLeftAvatar;
    this.imgRightAvatar = imgRightAvatar;
    this.main = main;
    this.tvMatch = tvMatch;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPlayAvatarGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPlayAvatarGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent's LayoutParams be generated for the root;
    // attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_play_avatar_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPlayAvatarGiftDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animView;
      SLNGiftView animView = (SLNGiftView) ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.gAnimHead;
      Group gAnimHead = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gAnimHead == null) {
        break missingId;
      }

      id = R.id.iconTitle;
      ImageView iconTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.imgLeftAvatar;
      RingAvatarView imgLeftAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (imgLeftAvatar == null) {
        break missingId;
      }

      id = R.id.imgRightAvatar;
      RingAvatarView imgRightAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (imgRightAvatar == null) {
        break missingId;
      }

      // No lookup or null check here, since the root cannot be absent; the cast throws
      // ClassCastException if the root is another type, before tvMatch and tvMsg are searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvMatch;
      TextView tvMatch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new CVpPlayAvatarGiftDialogBinding((ConstraintLayout) rootView, animView, gAnimHead,
          iconTitle, imgLeftAvatar, imgRightAvatar, main, tvMatch, tvMsg);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
