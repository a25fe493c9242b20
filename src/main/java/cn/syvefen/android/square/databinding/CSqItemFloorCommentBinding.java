/*
 * Binds a layout whose ConstraintLayout root holds 25 required children. These are five
 * ImageViews, seven LinearLayouts, a Lottie animation view, eight TextViews, a ConstraintLayout
 * Barrier, a RingAvatarView and two plain Views. inflate produces the view tree and passes it to
 * bind. bind looks up the children by ID in alphabetical order of field name and calls the private
 * constructor only when every lookup succeeds. The instance keeps no state beyond these final
 * references, so each field stays tied to the view tree it was bound from.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CSqItemFloorCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommentContentImage;

  @NonNull
  public final ImageView ivCommentSsr;

  @NonNull
  public final ImageView ivCommentVip;

  @NonNull
  public final ImageView ivSpecialComment;

  @NonNull
  public final ImageView ivSubCommentCountArrow;

  @NonNull
  public final LinearLayout layoutCommentAuthor;

  @NonNull
  public final LinearLayout layoutCommentLike;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSpecialOperation;

  @NonNull
  public final LinearLayout layoutSubComment;

  @NonNull
  public final LinearLayout layoutSubCommentCount;

  @NonNull
  public final LinearLayout llCommentWornMedal;

  /**
   * Typed as Lottie's LottieAnimationView, so callers can drive its animation directly. bind casts
   * to this class, so the view with this ID must be one.
   */
  @NonNull
  public final LottieAnimationView lotCommentLike;

  @NonNull
  public final TextView tvAuthorLike;

  @NonNull
  public final TextView tvAuthorTop;

  @NonNull
  public final TextView tvCommentContentExtra;

  @NonNull
  public final TextView tvCommentContentText;

  @NonNull
  public final TextView tvCommentLikeCount;

  @NonNull
  public final TextView tvCommentName;

  @NonNull
  public final TextView tvCommentSpecialActor;

  @NonNull
  public final TextView tvSubCommentCount;

  /**
   * A ConstraintLayout Barrier is a virtual helper that positions other views, yet bind still
   * looks it up and requires it like any other child.
   */
  @NonNull
  public final Barrier vBarrier;

  /**
   * bind casts to RingAvatarView from a separate library package. The view with this ID must be
   * that class or a subclass, or binding throws ClassCastException.
   */
  @NonNull
  public final RingAvatarView vCommentAvatar;

  /**
   * Typed as plain View, so bind does no cast for it and any view class with this ID is accepted.
   */
  @NonNull
  public final View vCommentBg;

  /**
   * Also a plain View, with no class constraint, and looked up last in bind.
   */
  @NonNull
  public final View vDivider;

  /**
   * The constructor is private, so instances come only from bind, where each argument has already
   * been checked for null. The constructor itself checks nothing and only stores the root and the
   * 25 child references.
   */
  private CSqItemFloorCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommentContentImage, @NonNull ImageView ivCommentSsr,
      @NonNull ImageView ivCommentVip, @NonNull ImageView ivSpecialComment,
      @NonNull ImageView ivSubCommentCountArrow, @NonNull LinearLayout layoutCommentAuthor,
      @NonNull LinearLayout layoutCommentLike, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutSpecialOperation, @NonNull LinearLayout layoutSubComment,
      @NonNull LinearLayout layoutSubCommentCount, @NonNull LinearLayout llCommentWornMedal,
      @NonNull LottieAnimationView lotCommentLike, @NonNull TextView tvAuthorLike,
      @NonNull TextView tvAuthorTop, @NonNull TextView tvCommentContentExtra,
      @NonNull TextView tvCommentContentText, @NonNull TextView tvCommentLikeCount,
      @NonNull TextView tvCommentName, @NonNull TextView tvCommentSpecialActor,
      @NonNull TextView tvSubCommentCount, @NonNull Barrier vBarrier,
      @NonNull RingAvatarView vCommentAvatar, @NonNull View vCommentBg, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivCommentContentImage = ivCommentContentImage;
    this.ivCommentSsr = ivCommentSsr;
    this.ivCommentVip = ivCommentVip;
    this.ivSpecialComment = ivSpecialComment;
    this.ivSubCommentCountArrow = ivSubCommentCountArrow;
    this.layoutCommentAuthor = layoutCommentAuthor;
    this.layoutCommentLike = layoutCommentLike;
    this.layoutContent = layoutContent;
    this.layoutSpecialOperation = layoutSpecialOperation;
    this.layoutSubComment = layoutSubComment;
    this.layoutSubCommentCount = layoutSubCommentCount;
    this.llCommentWornMedal = llCommentWornMedal;
    this.lotCommentLike = lotCommentLike;
    this.tvAuthorLike = tvAuthorLike;
    this.tvAuthorTop = tvAuthorTop;
    this.tvCommentContentExtra = tvCommentContentExtra;
    this.tvCommentContentText = tvCommentContentText;
    this.tvCommentLikeCount = tvCommentLikeCount;
    this.tvCommentName = tvCommentName;
    this.tvCommentSpecialActor = tvCommentSpecialActor;
    this.tvSubCommentCount = tvSubCommentCount;
    this.vBarrier = vBarrier;
    this.vCommentAvatar = vCommentAvatar;
    this.vCommentBg = vCommentBg;
    this.vDivider = vDivider;
  }

  /**
   * The narrowed return type lets callers use ConstraintLayout methods on the root, for example to
   * apply constraint sets, without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqItemFloorCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqItemFloorCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and attaching is done by the addView below. The parent
    // therefore only supplies layout params here, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_sq_item_floor_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqItemFloorCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    // Lookups follow alphabetical field order, from iv_comment_content_image to v_divider. When
    // several views are missing, the one reported is the earliest in that order. For example, with
    // both tv_comment_name and v_divider absent, the message names tv_comment_name and nothing
    // after it is searched.
    missingId: {
      id = R.id.iv_comment_content_image;
      // A view with this ID but a different class throws ClassCastException at this cast before
      // the null check, so it is never reported as missing. The same holds for every typed lookup
      // below.
      ImageView ivCommentContentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommentContentImage == null) {
        break missingId;
      }

      id = R.id.iv_comment_ssr;
      ImageView ivCommentSsr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommentSsr == null) {
        break missingId;
      }

      id = R.id.iv_comment_vip;
      ImageView ivCommentVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCommentVip == null) {
        break missingId;
      }

      id = R.id.iv_special_comment;
      ImageView ivSpecialComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialComment == null) {
        break missingId;
      }

      id = R.id.iv_sub_comment_count_arrow;
      ImageView ivSubCommentCountArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubCommentCountArrow == null) {
        break missingId;
      }

      id = R.id.layout_comment_author;
      LinearLayout layoutCommentAuthor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentAuthor == null) {
        break missingId;
      }

      id = R.id.layout_comment_like;
      LinearLayout layoutCommentLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentLike == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_special_operation;
      LinearLayout layoutSpecialOperation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialOperation == null) {
        break missingId;
      }

      id = R.id.layout_sub_comment;
      LinearLayout layoutSubComment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSubComment == null) {
        break missingId;
      }

      id = R.id.layout_sub_comment_count;
      LinearLayout layoutSubCommentCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSubCommentCount == null) {
        break missingId;
      }

      // This ID constant is camel-case, unlike its snake_case neighbours, and it must match the
      // layout's ID exactly for the lookup to succeed.
      id = R.id.llCommentWornMedal;
      LinearLayout llCommentWornMedal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommentWornMedal == null) {
        break missingId;
      }

      id = R.id.lot_comment_like;
      LottieAnimationView lotCommentLike = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotCommentLike == null) {
        break missingId;
      }

      id = R.id.tv_author_like;
      TextView tvAuthorLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorLike == null) {
        break missingId;
      }

      id = R.id.tv_author_top;
      TextView tvAuthorTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTop == null) {
        break missingId;
      }

      id = R.id.tv_comment_content_extra;
      TextView tvCommentContentExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContentExtra == null) {
        break missingId;
      }

      id = R.id.tv_comment_content_text;
      TextView tvCommentContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_count;
      TextView tvCommentLikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      TextView tvCommentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tv_comment_special_actor;
      TextView tvCommentSpecialActor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSpecialActor == null) {
        break missingId;
      }

      id = R.id.tv_sub_comment_count;
      TextView tvSubCommentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubCommentCount == null) {
        break missingId;
      }

      id = R.id.v_barrier;
      // Barrier lives in the ConstraintLayout library, so the view with this ID must be that
      // class.
      Barrier vBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (vBarrier == null) {
        break missingId;
      }

      id = R.id.v_comment_avatar;
      RingAvatarView vCommentAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (vCommentAvatar == null) {
        break missingId;
      }

      id = R.id.v_comment_bg;
      // There is no cast here, so only absence can fail this check, not the view's class.
      View vCommentBg = ViewBindings.findChildViewById(rootView, id);
      if (vCommentBg == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout runs only after all 25 lookups succeed. A root of
      // another type therefore throws ClassCastException instead of the missing-view error.
      return new CSqItemFloorCommentBinding((ConstraintLayout) rootView, ivCommentContentImage,
          ivCommentSsr, ivCommentVip, ivSpecialComment, ivSubCommentCountArrow, layoutCommentAuthor,
          layoutCommentLike, layoutContent, layoutSpecialOperation, layoutSubComment,
          layoutSubCommentCount, llCommentWornMedal, lotCommentLike, tvAuthorLike, tvAuthorTop,
          tvCommentContentExtra, tvCommentContentText, tvCommentLikeCount, tvCommentName,
          tvCommentSpecialActor, tvSubCommentCount, vBarrier, vCommentAvatar, vCommentBg, vDivider);
    }
    // getResourceName maps the ID left in id back to its package:type/entry form, so the
    // NullPointerException message names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
