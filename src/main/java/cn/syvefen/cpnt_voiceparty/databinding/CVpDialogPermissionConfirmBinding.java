/*
 * Binds the c_vp_dialog_permission_confirm layout, whose ConstraintLayout root holds a
 * RingAvatarView and four TextViews. Callers use an inflate overload or bind an existing root.
 * bind looks up ivHead, tvCacel, tvConfirm, tvName and tvTitle in that order. It returns a holder
 * that does not change, or throws a NullPointerException naming the first missing ID.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogPermissionConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RingAvatarView, so bind casts the found view and a different view class under ivHead
   * raises ClassCastException.
   */
  @NonNull
  public final RingAvatarView ivHead;

  @NonNull
  public final TextView tvCacel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to build one is through bind, after all five views are confirmed
   * non-null.
   */
  private CVpDialogPermissionConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView ivHead, @NonNull TextView tvCacel, @NonNull TextView tvConfirm,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvCacel = tvCacel;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogPermissionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so inflate returns the layout's root rather than parent. A true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static CVpDialogPermissionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_permission_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogPermissionConfirmBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup returned null.
    int id;
    missingId: {
      id = R.id.ivHead;
      RingAvatarView ivHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvCacel;
      TextView tvCacel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCacel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. rootView must be a ConstraintLayout for this
      // cast.
      return new CVpDialogPermissionConfirmBinding((ConstraintLayout) rootView, ivHead, tvCacel,
          tvConfirm, tvName, tvTitle);
    }
    // getResourceName resolves the ID against the root's resources, giving a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
