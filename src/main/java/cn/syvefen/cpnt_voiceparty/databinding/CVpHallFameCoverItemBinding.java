/*
 * Wraps the c_vp_hall_fame_cover_item layout in a holder exposing nine children: a RingAvatarView,
 * three images, a plain View called mask, a LinearLayout called rankHistory and three text views.
 * inflate builds the tree and calls bind. bind looks each child up by id in declaration order,
 * stops at the first one absent and throws with its resource name. Only after all nine are found
 * is the private constructor called, so every field is non-null for the holder's life.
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
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; changing what the views show is left to callers through the public
 * fields.
 */
public final class CVpHallFameCoverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final ImageView ivCoverBorder;

  @NonNull
  public final ImageView ivHallFameBg;

  @NonNull
  public final ImageView ivRankUserBg;

  /**
   * Typed as View, so bind accepts any view with this id whatever its class.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final LinearLayout rankHistory;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankUserInfo;

  private CVpHallFameCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull ImageView ivCoverBorder,
      @NonNull ImageView ivHallFameBg, @NonNull ImageView ivRankUserBg, @NonNull View mask,
      @NonNull LinearLayout rankHistory, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvRankUserInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivCoverBorder = ivCoverBorder;
    this.ivHallFameBg = ivHallFameBg;
    this.ivRankUserBg = ivRankUserBg;
    this.mask = mask;
    this.rankHistory = rankHistory;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvRankUserInfo = tvRankUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpHallFameCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpHallFameCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.c_vp_hall_fame_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpHallFameCoverItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      // ViewBindings.findChildViewById is generic, so its result is cast to the declared type. A
      // view with the right id but another class throws ClassCastException instead of being
      // reported as missing.
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_cover_border;
      ImageView ivCoverBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBorder == null) {
        break missingId;
      }

      id = R.id.iv_hall_fame_bg;
      ImageView ivHallFameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHallFameBg == null) {
        break missingId;
      }

      id = R.id.iv_rank_user_bg;
      ImageView ivRankUserBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankUserBg == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rank_history;
      LinearLayout rankHistory = ViewBindings.findChildViewById(rootView, id);
      if (rankHistory == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_user_info;
      TextView tvRankUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRankUserInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new CVpHallFameCoverItemBinding((ConstraintLayout) rootView, avatar, ivCoverBorder,
          ivHallFameBg, ivRankUserBg, mask, rankHistory, tvDesc, tvName, tvRankUserInfo);
    }
    // Example: a tree missing tv_desc and tv_name reports tv_desc, the earlier of the two in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
