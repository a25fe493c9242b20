/*
 * Binds the eight named views of the c_usr_activity_my_qr_code layout to final fields, with a
 * ConstraintLayout root. Inflation and direct binding share one path: inflate builds the view tree
 * and, if asked, attaches it, then bind finds each child by id and builds the binding. A missing
 * id stops the lookups and raises an exception naming that id, so no binding is ever partly
 * filled.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrActivityMyQrCodeBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the ConstraintLayout type that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final FrameLayout flShareContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RingAvatarView meAvatar;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScan;

  private CUsrActivityMyQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flContainer, @NonNull FrameLayout flShareContainer,
      @NonNull ImageView ivBg, @NonNull ImageView ivReturn, @NonNull RingAvatarView meAvatar,
      @NonNull ImageView qrCode, @NonNull TextView tvName, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flShareContainer = flShareContainer;
    this.ivBg = ivBg;
    this.ivReturn = ivReturn;
    this.meAvatar = meAvatar;
    this.qrCode = qrCode;
    this.tvName = tvName;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when the caller asks to
    // attach; attaching is done by hand below.
    View root = inflater.inflate(R.layout.c_usr_activity_my_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrActivityMyQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups follow the order fl_container through tv_scan; if, say, iv_bg and iv_return are
    // found but me_avatar is missing, the block exits with id equal to R.id.me_avatar and later
    // ids are never searched.
    missingId: {
      id = R.id.fl_container;
      RelativeLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_share_container;
      FrameLayout flShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (flShareContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.me_avatar;
      RingAvatarView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is this layout's ConstraintLayout; any other type
      // throws ClassCastException.
      return new CUsrActivityMyQrCodeBinding((ConstraintLayout) rootView, flContainer,
          flShareContainer, ivBg, ivReturn, meAvatar, qrCode, tvName, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers catching failures from bind get a NullPointerException here, not an inflation
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
