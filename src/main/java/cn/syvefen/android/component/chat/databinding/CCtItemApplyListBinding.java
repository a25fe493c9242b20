/*
 * Inflates or binds an apply-list row whose ConstraintLayout root holds an agree TextView, a
 * RingAvatarView head and four TextViews for description, name, status and time. The inflate
 * overloads inflate the row and pass it to bind, which resolves the six ids in field order. The
 * first id not found is turned into its resource name and thrown in a NullPointerException. Only a
 * complete set builds the holder, so every field is non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemApplyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is declared as a TextView, so the view with id btnAgree must be a TextView or a subclass
   * of it, or the cast in bind fails.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final RingAvatarView ivHead;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private CCtItemApplyListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAgree,
      @NonNull RingAvatarView ivHead, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.ivHead = ivHead;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching the row; parent, if given, only lends its layout
    // params.
    View root = inflater.inflate(R.layout.c_ct_item_apply_list, parent, false);
    // A non-null parent is required whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemApplyListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // The cast fails with ClassCastException if the view with id ivHead is of another type, even
      // though it passed the null check.
      RingAvatarView ivHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // For example, a row lacking both tvStatus and tvTime stops here and reports tvStatus,
      // because tvTime is never looked up.
      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast comes last, after all six children have been found.
      return new CCtItemApplyListBinding((ConstraintLayout) rootView, btnAgree, ivHead, tvDesc,
          tvName, tvStatus, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
