/*
 * Binds a layout rooted at a ConstraintLayout that holds an image and seven text views, and
 * exposes the root a second time as the container field. inflate creates the root, adds it to a
 * parent when attachToParent is true, and binds it. bind then finds ivFortuneBag and the seven
 * text views in a fixed order, stopping at the first missing id and reporting its resource name.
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

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLuckyBagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns. bind fills it by casting the root, not by
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivFortuneBag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFollowDesc;

  @NonNull
  public final TextView tvFortuneBagDesc;

  @NonNull
  public final TextView tvFortuneBagTitle;

  @NonNull
  public final TextView tvFortuneCountdown;

  @NonNull
  public final TextView tvOpenFortuneBag;

  @NonNull
  public final TextView tvOperation;

  private CVpLuckyBagLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivFortuneBag,
      @NonNull TextView tvCancel, @NonNull TextView tvFollowDesc,
      @NonNull TextView tvFortuneBagDesc, @NonNull TextView tvFortuneBagTitle,
      @NonNull TextView tvFortuneCountdown, @NonNull TextView tvOpenFortuneBag,
      @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.container = container;
    this.ivFortuneBag = ivFortuneBag;
    this.tvCancel = tvCancel;
    this.tvFollowDesc = tvFollowDesc;
    this.tvFortuneBagDesc = tvFortuneBagDesc;
    this.tvFortuneBagTitle = tvFortuneBagTitle;
    this.tvFortuneCountdown = tvFortuneCountdown;
    this.tvOpenFortuneBag = tvOpenFortuneBag;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLuckyBagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLuckyBagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root. parent, if given, only supplies layout
    // params, and the view is added by hand just below.
    View root = inflater.inflate(R.layout.c_vp_lucky_bag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLuckyBagLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as the container without a lookup, so it can never be the missing view.
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Eight lookups follow in a fixed order, and only the first failure is reported. For
      // example, if tvCancel and tvOperation are both absent, id is R.id.tvCancel when the block
      // is left.
      id = R.id.ivFortuneBag;
      ImageView ivFortuneBag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFortuneBag == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFollowDesc;
      TextView tvFollowDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowDesc == null) {
        break missingId;
      }

      id = R.id.tvFortuneBagDesc;
      TextView tvFortuneBagDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFortuneBagDesc == null) {
        break missingId;
      }

      id = R.id.tvFortuneBagTitle;
      TextView tvFortuneBagTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFortuneBagTitle == null) {
        break missingId;
      }

      id = R.id.tvFortuneCountdown;
      TextView tvFortuneCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFortuneCountdown == null) {
        break missingId;
      }

      id = R.id.tvOpenFortuneBag;
      TextView tvOpenFortuneBag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFortuneBag == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views, so every @NonNull field
      // holds.
      return new CVpLuckyBagLayoutBinding((ConstraintLayout) rootView, container, ivFortuneBag,
          tvCancel, tvFollowDesc, tvFortuneBagDesc, tvFortuneBagTitle, tvFortuneCountdown,
          tvOpenFortuneBag, tvOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
