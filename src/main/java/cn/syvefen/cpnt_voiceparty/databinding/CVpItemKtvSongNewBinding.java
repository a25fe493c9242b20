/*
 * Binds the fourteen named descendants of one ConstraintLayout-rooted layout, plus the root
 * itself, to typed public fields for direct access. inflate creates the view tree and forwards it
 * to bind. bind may also be called on a tree created elsewhere. bind resolves the ids in a set
 * order and stops at the first one that is missing, naming it in a NullPointerException. Otherwise
 * it builds the holder through the private constructor. The fields never change after
 * construction, so each instance stays tied to one tree.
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

public final class CVpItemKtvSongNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind supplies the same cast root for this field and for rootView.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final ImageView imgSoaring;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivIconPendant;

  @NonNull
  public final TextView ivSign;

  /**
   * bind casts this lookup to LottieAnimationView, so any other class on this id throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lotPlay;

  /**
   * Shares its instance with rootLayout and is public so callers can reach the root as a field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group. Its visibility applies to every view it references, so one call can
   * show or hide several views.
   */
  @NonNull
  public final Group songPendantView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvTitle;

  private CVpItemKtvSongNewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imgHot,
      @NonNull ImageView imgSoaring, @NonNull RingAvatarView ivAvatar,
      @NonNull ImageView ivCollect, @NonNull ImageView ivIcon, @NonNull TextView ivIconPendant,
      @NonNull TextView ivSign, @NonNull LottieAnimationView lotPlay,
      @NonNull ConstraintLayout rootView, @NonNull Group songPendantView, @NonNull TextView tvAdd,
      @NonNull TextView tvContent, @NonNull TextView tvNum, @NonNull TextView tvSingerName,
      @NonNull TextView tvTitle) {
    // Assignments only, in the order bind passes the views. No argument is checked again here.
    this.rootLayout = rootLayout;
    this.imgHot = imgHot;
    this.imgSoaring = imgSoaring;
    this.ivAvatar = ivAvatar;
    this.ivCollect = ivCollect;
    this.ivIcon = ivIcon;
    this.ivIconPendant = ivIconPendant;
    this.ivSign = ivSign;
    this.lotPlay = lotPlay;
    this.rootView = rootView;
    this.songPendantView = songPendantView;
    this.tvAdd = tvAdd;
    this.tvContent = tvContent;
    this.tvNum = tvNum;
    this.tvSingerName = tvSingerName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the ViewBinding root, which is the ConstraintLayout that bind was given.
    return rootLayout;
  }

  @NonNull
  public static CVpItemKtvSongNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemKtvSongNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so a parent only lends layout params. Attachment is left to the
    // addView step so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.c_vp_item_ktv_song_new, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemKtvSongNewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imgHot;
      // Lookups start with imgHot and end with tvTitle. Each searches rootView's descendants and
      // casts to the field type. A null result breaks out with id still naming that view.
      ImageView imgHot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHot == null) {
        break missingId;
      }

      id = R.id.imgSoaring;
      ImageView imgSoaring = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSoaring == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconPendant;
      TextView ivIconPendant = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconPendant == null) {
        break missingId;
      }

      id = R.id.ivSign;
      TextView ivSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.lotPlay;
      LottieAnimationView lotPlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotPlay == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // songPendantView and the later lookups.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.songPendantView;
      Group songPendantView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (songPendantView == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // Only reached once all fourteen lookups succeeded. The root is cast again for the private
      // rootLayout field.
      return new CVpItemKtvSongNewBinding((ConstraintLayout) rootView, imgHot, imgSoaring, ivAvatar,
          ivCollect, ivIcon, ivIconPendant, ivSign, lotPlay, rootView_, songPendantView, tvAdd,
          tvContent, tvNum, tvSingerName, tvTitle);
    }
    // Here id is the first absent view. For instance, if imgHot through ivSign resolve but lotPlay
    // is missing, the message names the lotPlay resource, and songPendantView onward are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
