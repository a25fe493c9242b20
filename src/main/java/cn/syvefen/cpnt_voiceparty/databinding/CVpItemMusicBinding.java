/*
 * Binds the music list item: a RelativeLayout root and eleven public fields. Ten of these are
 * found by ID and one, musicItem, is the root itself. inflate loads the layout and calls bind.
 * bind looks up the ten children in a fixed order, throws a NullPointerException naming the first
 * ID it cannot find, and otherwise builds the binding with every field set. After construction all
 * fields are final and point into the tree that getRoot returns.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind casts nothing here and any view class carrying the
   * icon_music_status ID is accepted.
   */
  @NonNull
  public final View iconMusicStatus;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivMusicSourceLogo;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LottieAnimationView lotPlay;

  /**
   * This is the same object as rootView rather than a separate child, so reaching it through
   * either field gives the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout musicItem;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAlreadyAdd;

  /**
   * Held as an ImageView. The view with ID tv_delete must be an ImageView or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private CVpItemMusicBinding(@NonNull RelativeLayout rootView, @NonNull View iconMusicStatus,
      @NonNull RoundImageView ivIcon, @NonNull ImageView ivMusicSourceLogo,
      @NonNull LinearLayout ll, @NonNull LottieAnimationView lotPlay,
      @NonNull RelativeLayout musicItem, @NonNull TextView tvAdd, @NonNull TextView tvAlreadyAdd,
      @NonNull ImageView tvDelete, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconMusicStatus = iconMusicStatus;
    this.ivIcon = ivIcon;
    this.ivMusicSourceLogo = ivMusicSourceLogo;
    this.ll = ll;
    this.lotPlay = lotPlay;
    this.musicItem = musicItem;
    this.tvAdd = tvAdd;
    this.tvAlreadyAdd = tvAlreadyAdd;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order icon_music_status, iv_icon, iv_music_source_logo, ll, lot_play,
    // tv_add, tv_already_add, tv_delete, tv_desc, tv_title. The first null breaks out with id
    // still set to that ID, so only the earliest missing view is reported.
    missingId: {
      id = R.id.icon_music_status;
      View iconMusicStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconMusicStatus == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_music_source_logo;
      ImageView ivMusicSourceLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMusicSourceLogo == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lot_play;
      LottieAnimationView lotPlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotPlay == null) {
        break missingId;
      }

      // The root layout itself is the music item
      RelativeLayout musicItem = (RelativeLayout) rootView;

      // Lookups resume after musicItem, which needs no null check because it is the root already
      // passed in. If tv_add is missing, the error names tv_add.
      id = R.id.tv_add;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_already_add;
      TextView tvAlreadyAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyAdd == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ImageView tvDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once, through musicItem, as the
      // public field. A root that is not a RelativeLayout would already have thrown
      // ClassCastException at the musicItem cast.
      return new CVpItemMusicBinding((RelativeLayout) rootView, iconMusicStatus, ivIcon,
          ivMusicSourceLogo, ll, lotPlay, musicItem, tvAdd, tvAlreadyAdd, tvDelete, tvDesc,
          tvTitle);
    }
    // This is reached only through a break, so id always holds the ID of a view that was not
    // found. getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
