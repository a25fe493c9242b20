/*
 * Wraps the act_gif_avatar_merge layout, exposing twenty-five views plus the root through final
 * fields. inflate builds the tree from the layout resource and hands it to bind. bind looks up
 * twenty-four children one by one and either returns a fully populated holder or throws naming the
 * first id not found. content is not looked up but is the root itself, so content and getRoot
 * return the same ConstraintLayout. All fields are final, so a new layout needs a new binding.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ActGifAvatarMergeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; content refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout flMerge;

  @NonNull
  public final FrameLayout flMustNull;

  @NonNull
  public final FrameLayout flNotMustNull;

  @NonNull
  public final FrameLayout flNull;

  /**
   * The four MateImageView fields receive whatever findChildViewById returns for their ids; its
   * generic result is assigned without a written cast, so a view of another type fails at that
   * assignment with ClassCastException.
   */
  @NonNull
  public final MateImageView ivAvatarSample;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MateImageView ivHole1;

  @NonNull
  public final MateImageView ivHole2;

  @NonNull
  public final MateImageView ivHole3;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final MateImageView ivTopBg;

  /**
   * lav1 to lav3 and lavMerging are Lottie animation views; binding only locates them and starts
   * no animation.
   */
  @NonNull
  public final LottieAnimationView lav1;

  @NonNull
  public final LottieAnimationView lav2;

  @NonNull
  public final LottieAnimationView lav3;

  @NonNull
  public final LottieAnimationView lavMerging;

  @NonNull
  public final RecyclerView rvMust;

  @NonNull
  public final RecyclerView rvNotMust;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBuy1;

  @NonNull
  public final TextView tvBuy2;

  @NonNull
  public final TextView tvBuy3;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor taking all twenty-six views in field order; bind is its only caller and
   * passes rootView as both rootView and content.
   */
  private ActGifAvatarMergeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FrameLayout flMerge,
      @NonNull FrameLayout flMustNull, @NonNull FrameLayout flNotMustNull,
      @NonNull FrameLayout flNull, @NonNull MateImageView ivAvatarSample, @NonNull ImageView ivBack,
      @NonNull MateImageView ivHole1, @NonNull MateImageView ivHole2,
      @NonNull MateImageView ivHole3, @NonNull ImageView ivRule, @NonNull ImageView ivShare,
      @NonNull MateImageView ivTopBg, @NonNull LottieAnimationView lav1,
      @NonNull LottieAnimationView lav2, @NonNull LottieAnimationView lav3,
      @NonNull LottieAnimationView lavMerging, @NonNull RecyclerView rvMust,
      @NonNull RecyclerView rvNotMust, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvBuy1, @NonNull TextView tvBuy2, @NonNull TextView tvBuy3,
      @NonNull TextView tvMerge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.flMerge = flMerge;
    this.flMustNull = flMustNull;
    this.flNotMustNull = flNotMustNull;
    this.flNull = flNull;
    this.ivAvatarSample = ivAvatarSample;
    this.ivBack = ivBack;
    this.ivHole1 = ivHole1;
    this.ivHole2 = ivHole2;
    this.ivHole3 = ivHole3;
    this.ivRule = ivRule;
    this.ivShare = ivShare;
    this.ivTopBg = ivTopBg;
    this.lav1 = lav1;
    this.lav2 = lav2;
    this.lav3 = lav3;
    this.lavMerging = lavMerging;
    this.rvMust = rvMust;
    this.rvNotMust = rvNotMust;
    this.scrollView = scrollView;
    this.tvBuy1 = tvBuy1;
    this.tvBuy2 = tvBuy2;
    this.tvBuy3 = tvBuy3;
    this.tvMerge = tvMerge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGifAvatarMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGifAvatarMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens in the step below when requested.
    View root = inflater.inflate(R.layout.act_gif_avatar_merge, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGifAvatarMergeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one, so a break leaves the first
    // missing id for the message; with ivHole2 absent, for instance, the seven lookups before it
    // succeed and the sixteen after it are skipped.
    missingId: {
      // Taken from the root before any id is set, so it never reaches the missing-id path; a root
      // that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.flMerge;
      // findChildViewById searches through the root's children, so an id set on the root itself is
      // not matched by these lookups.
      FrameLayout flMerge = ViewBindings.findChildViewById(rootView, id);
      if (flMerge == null) {
        break missingId;
      }

      id = R.id.flMustNull;
      FrameLayout flMustNull = ViewBindings.findChildViewById(rootView, id);
      if (flMustNull == null) {
        break missingId;
      }

      id = R.id.flNotMustNull;
      FrameLayout flNotMustNull = ViewBindings.findChildViewById(rootView, id);
      if (flNotMustNull == null) {
        break missingId;
      }

      id = R.id.flNull;
      FrameLayout flNull = ViewBindings.findChildViewById(rootView, id);
      if (flNull == null) {
        break missingId;
      }

      id = R.id.ivAvatarSample;
      MateImageView ivAvatarSample = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSample == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHole1;
      MateImageView ivHole1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHole1 == null) {
        break missingId;
      }

      id = R.id.ivHole2;
      MateImageView ivHole2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHole2 == null) {
        break missingId;
      }

      id = R.id.ivHole3;
      MateImageView ivHole3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHole3 == null) {
        break missingId;
      }

      id = R.id.ivRule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      MateImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.lav1;
      LottieAnimationView lav1 = ViewBindings.findChildViewById(rootView, id);
      if (lav1 == null) {
        break missingId;
      }

      id = R.id.lav2;
      LottieAnimationView lav2 = ViewBindings.findChildViewById(rootView, id);
      if (lav2 == null) {
        break missingId;
      }

      id = R.id.lav3;
      LottieAnimationView lav3 = ViewBindings.findChildViewById(rootView, id);
      if (lav3 == null) {
        break missingId;
      }

      id = R.id.lavMerging;
      LottieAnimationView lavMerging = ViewBindings.findChildViewById(rootView, id);
      if (lavMerging == null) {
        break missingId;
      }

      // Both RecyclerViews are returned bare; the caller must set an adapter and a layout manager
      // before they show items.
      id = R.id.rvMust;
      RecyclerView rvMust = ViewBindings.findChildViewById(rootView, id);
      if (rvMust == null) {
        break missingId;
      }

      id = R.id.rvNotMust;
      RecyclerView rvNotMust = ViewBindings.findChildViewById(rootView, id);
      if (rvNotMust == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBuy1;
      TextView tvBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy1 == null) {
        break missingId;
      }

      id = R.id.tvBuy2;
      TextView tvBuy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy2 == null) {
        break missingId;
      }

      id = R.id.tvBuy3;
      TextView tvBuy3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy3 == null) {
        break missingId;
      }

      id = R.id.tvMerge;
      TextView tvMerge = ViewBindings.findChildViewById(rootView, id);
      if (tvMerge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded, so every view handed to the
      // constructor is non-null.
      return new ActGifAvatarMergeBinding((ConstraintLayout) rootView, content, flMerge, flMustNull,
          flNotMustNull, flNull, ivAvatarSample, ivBack, ivHole1, ivHole2, ivHole3, ivRule, ivShare,
          ivTopBg, lav1, lav2, lav3, lavMerging, rvMust, rvNotMust, scrollView, tvBuy1, tvBuy2,
          tvBuy3, tvMerge, tvTitle);
    }
    // getResourceName resolves the id captured at the break into its full resource name, which the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
