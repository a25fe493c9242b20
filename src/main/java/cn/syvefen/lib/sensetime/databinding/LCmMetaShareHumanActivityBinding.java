/*
 * Binds the views of the l_cm_meta_share_human_activity layout to twelve typed final fields under
 * a FrameLayout root. The inflate overloads build the tree and hand the root to bind. bind looks
 * up every field by id, in declaration order, and constructs the binding only after all of them
 * are found. The first id that is not found stops the sequence, and its resource name is put into
 * a NullPointerException. Nothing in this binding aliases the root itself, so the root's type is
 * only checked by the cast at construction.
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
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaShareHumanActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id beneath the root, not the root itself, and typed as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout flShareView;

  @NonNull
  public final GLTextureView glvAvatar;

  @NonNull
  public final ImageView ivImage;

  /**
   * The field name is camel-cased from the resource id meta_tip_mivQr, which is the id that bind
   * looks up.
   */
  @NonNull
  public final ImageView metaTipMivQr;

  @NonNull
  public final MateImageView mivHumanBg;

  @NonNull
  public final ImageView mivQr;

  @NonNull
  public final MateImageView mivSerialNumber;

  /**
   * The lookup casts the found view to FrameLayout through findChildViewById's generic return, so
   * a view of another type under this id fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout serialContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LCmMetaShareHumanActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flShareView, @NonNull GLTextureView glvAvatar,
      @NonNull ImageView ivImage, @NonNull ImageView metaTipMivQr,
      @NonNull MateImageView mivHumanBg, @NonNull ImageView mivQr,
      @NonNull MateImageView mivSerialNumber, @NonNull FrameLayout serialContainer,
      @NonNull TextView tvDesc, @NonNull TextView tvSerialNumber, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flShareView = flShareView;
    this.glvAvatar = glvAvatar;
    this.ivImage = ivImage;
    this.metaTipMivQr = metaTipMivQr;
    this.mivHumanBg = mivHumanBg;
    this.mivQr = mivQr;
    this.mivSerialNumber = mivSerialNumber;
    this.serialContainer = serialContainer;
    this.tvDesc = tvDesc;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaShareHumanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaShareHumanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step below, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.l_cm_meta_share_human_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaShareHumanActivityBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // Twelve lookups run in declaration order; for example, if ivImage and tvTitle are both
    // missing, the loop stops at ivImage, the third check, and tvTitle is never searched for.
    missingId: {
      id = R.id.flShareView;
      ConstraintLayout flShareView = ViewBindings.findChildViewById(rootView, id);
      if (flShareView == null) {
        break missingId;
      }

      id = R.id.glvAvatar;
      GLTextureView glvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (glvAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.meta_tip_mivQr;
      ImageView metaTipMivQr = ViewBindings.findChildViewById(rootView, id);
      if (metaTipMivQr == null) {
        break missingId;
      }

      id = R.id.mivHumanBg;
      MateImageView mivHumanBg = ViewBindings.findChildViewById(rootView, id);
      if (mivHumanBg == null) {
        break missingId;
      }

      id = R.id.mivQr;
      ImageView mivQr = ViewBindings.findChildViewById(rootView, id);
      if (mivQr == null) {
        break missingId;
      }

      id = R.id.mivSerialNumber;
      MateImageView mivSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (mivSerialNumber == null) {
        break missingId;
      }

      id = R.id.serialContainer;
      FrameLayout serialContainer = ViewBindings.findChildViewById(rootView, id);
      if (serialContainer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded, so a root of
      // another type passes all twelve checks and then fails with ClassCastException.
      return new LCmMetaShareHumanActivityBinding((FrameLayout) rootView, flShareView, glvAvatar,
          ivImage, metaTipMivQr, mivHumanBg, mivQr, mivSerialNumber, serialContainer, tvDesc,
          tvSerialNumber, tvSubTitle, tvTitle);
    }
    // The message uses the full "package:type/entry" resource name of the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
