/*
 * Binds a layout whose RelativeLayout root holds an EditText, a close ImageView, five TextViews
 * and three container layouts. inflate builds the view tree and hands it to bind. bind fetches
 * nine children by ID in a fixed order and builds the binding only if every one is present. The
 * root is exposed twice, through getRoot and through the layoutRoot field, and both refer to the
 * same object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqActivityFriendlyCommentAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutInput;

  /**
   * Same object as rootView. bind assigns it from the root itself rather than through a lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOneKeyInput;

  @NonNull
  public final TextView tvTitle;

  private CSqActivityFriendlyCommentAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutInput, @NonNull RelativeLayout layoutRoot,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvAgreement,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvOneKeyInput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.layoutBottom = layoutBottom;
    this.layoutInput = layoutInput;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.tvAgreement = tvAgreement;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvOneKeyInput = tvOneKeyInput;
    this.tvTitle = tvTitle;
  }

  /**
   * The narrowed return type lets callers use RelativeLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqActivityFriendlyCommentAgreementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqActivityFriendlyCommentAgreementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the explicit addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.c_sq_activity_friendly_comment_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqActivityFriendlyCommentAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    // Checks run in field order, and id always holds the ID being searched. If both et_input and
    // tv_title are missing, only et_input is reported, because the first break skips every later
    // lookup.
    missingId: {
      id = R.id.et_input;
      // A view with this ID but a different class throws ClassCastException at the cast rather
      // than being reported as missing.
      EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RelativeLayout layoutInput = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only the root's children and
      // never returns the root itself. No null check is needed, since rootView is required to be
      // non-null. This cast runs before the remaining lookups, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layout_title;
      RelativeLayout layoutTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_one_key_input;
      TextView tvOneKeyInput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutRoot.
      return new CSqActivityFriendlyCommentAgreementBinding((RelativeLayout) rootView, etInput,
          ivClose, layoutBottom, layoutInput, layoutRoot, layoutTitle, tvAgreement, tvConfirm,
          tvContent, tvOneKeyInput, tvTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // shows a readable name such as one ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
