/*
 * Wraps one inflated ConstraintLayout tree and keeps direct references to twelve descendants,
 * including two LinearLayout containers, plus the root. Inflation goes through inflate, which
 * hands the new root to bind. bind, also callable on an existing tree, performs the id lookups in
 * order. It throws on the first id absent from the tree. When every id resolves, bind passes the
 * views to the private constructor. Nothing is cached beyond these final references.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemKtvSongBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the very object also stored in the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btn2Top;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnAdded;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final RingAvatarView ivSingerAvatar;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LottieAnimationView lotPlay;

  /**
   * Same instance as rootLayout, offered as a field for callers that read views directly.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvTitle;

  private CVpItemKtvSongBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView btn2Top,
      @NonNull TextView btnAdd, @NonNull TextView btnAdded, @NonNull ImageView btnDelete,
      @NonNull LinearLayout endContainer, @NonNull RoundImageView ivIcon,
      @NonNull RingAvatarView ivSingerAvatar, @NonNull LinearLayout leftContainer,
      @NonNull LottieAnimationView lotPlay, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvSingerName, @NonNull TextView tvTitle) {
    // Only assigns the references handed over by bind. The constructor runs no lookups or checks
    // itself.
    this.rootLayout = rootLayout;
    this.btn2Top = btn2Top;
    this.btnAdd = btnAdd;
    this.btnAdded = btnAdded;
    this.btnDelete = btnDelete;
    this.endContainer = endContainer;
    this.ivIcon = ivIcon;
    this.ivSingerAvatar = ivSingerAvatar;
    this.leftContainer = leftContainer;
    this.lotPlay = lotPlay;
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvSingerName = tvSingerName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static CVpItemKtvSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemKtvSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater applies the parent's layout params without adding the
    // root. The explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.c_vp_item_ktv_song, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemKtvSongBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn2Top;
      // Every lookup searches rootView's descendants and casts the result. A wrong view class
      // throws ClassCastException, while an absent id breaks out of the block.
      ImageView btn2Top = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btn2Top == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      TextView btnAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnAdded;
      TextView btnAdded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAdded == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.endContainer;
      LinearLayout endContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // Needs the RoundImageView class on this id. A plain ImageView here would fail the cast.
      RoundImageView ivIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSingerAvatar;
      RingAvatarView ivSingerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivSingerAvatar == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.lotPlay;
      LottieAnimationView lotPlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotPlay == null) {
        break missingId;
      }

      // Casting the root can throw ClassCastException between the lookups, ahead of tvDesc,
      // tvSingerName and tvTitle.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // Runs only after all twelve lookups returned views. The root is cast again for the private
      // rootLayout field.
      return new CVpItemKtvSongBinding((ConstraintLayout) rootView, btn2Top, btnAdd, btnAdded,
          btnDelete, endContainer, ivIcon, ivSingerAvatar, leftContainer, lotPlay, rootView_,
          tvDesc, tvSingerName, tvTitle);
    }
    // The break leaves id at the first missing view. If btn2Top and btnAdd exist but btnAdded does
    // not, the resource name of btnAdded goes into the message, and btnDelete through tvTitle are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
