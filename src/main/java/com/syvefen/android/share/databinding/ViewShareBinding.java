/*
 * Holds a FrameLayout root, a RelativeLayout container and ten further views of a share panel, so
 * callers get typed, non-null references. Both inflate overloads inflate one layout resource and
 * pass the result to bind. bind checks the ids one after another and throws with the name of the
 * first id it cannot find. shareBoardKuaikan is the root cast to FrameLayout, not a looked-up
 * child, so it and getRoot return the same view.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null, because the constructor is reached only after all eleven id
 * lookups have found a view.
 */
public final class ViewShareBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, whose return type is narrowed to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivShareHot;

  @NonNull
  public final TextView shareBoardChat;

  @NonNull
  public final TextView shareBoardContact;

  /**
   * The same object as rootView; it names the root under a second field and is not a separate
   * view.
   */
  @NonNull
  public final FrameLayout shareBoardKuaikan;

  @NonNull
  public final TextView shareBoardKongjian;

  @NonNull
  public final TextView shareBoardPengyouquan;

  @NonNull
  public final TextView shareBoardQcode;

  @NonNull
  public final TextView shareBoardQq;

  @NonNull
  public final TextView shareBoardWeibo;

  @NonNull
  public final TextView shareBoardWeixin;

  @NonNull
  public final TextView tvDownload;

  /**
   * Private, so holders come only from bind, once every required view has been found.
   */
  private ViewShareBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView ivShareHot, @NonNull TextView shareBoardChat,
      @NonNull TextView shareBoardContact, @NonNull FrameLayout shareBoardKuaikan,
      @NonNull TextView shareBoardKongjian, @NonNull TextView shareBoardPengyouquan,
      @NonNull TextView shareBoardQcode, @NonNull TextView shareBoardQq,
      @NonNull TextView shareBoardWeibo, @NonNull TextView shareBoardWeixin,
      @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.container = container;
    this.ivShareHot = ivShareHot;
    this.shareBoardChat = shareBoardChat;
    this.shareBoardContact = shareBoardContact;
    this.shareBoardKuaikan = shareBoardKuaikan;
    this.shareBoardKongjian = shareBoardKongjian;
    this.shareBoardPengyouquan = shareBoardPengyouquan;
    this.shareBoardQcode = shareBoardQcode;
    this.shareBoardQq = shareBoardQq;
    this.shareBoardWeibo = shareBoardWeibo;
    this.shareBoardWeixin = shareBoardWeixin;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and has no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false in every case so that the returned view is the layout root
    // that bind expects, not the parent; the parent only provides layout params.
    View root = inflater.inflate(R.layout.view_share, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // The order of the lookups fixes which id is reported: if container and tv_download are both
    // missing, the error names container.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_share_hot;
      ImageView ivShareHot = ViewBindings.findChildViewById(rootView, id);
      if (ivShareHot == null) {
        break missingId;
      }

      id = R.id.share_board_chat;
      TextView shareBoardChat = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardChat == null) {
        break missingId;
      }

      id = R.id.share_board_contact;
      TextView shareBoardContact = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardContact == null) {
        break missingId;
      }

      // No lookup happens for this field: the root itself is cast, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      FrameLayout shareBoardKuaikan = (FrameLayout) rootView;

      id = R.id.share_board_kongjian;
      TextView shareBoardKongjian = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardKongjian == null) {
        break missingId;
      }

      id = R.id.share_board_pengyouquan;
      TextView shareBoardPengyouquan = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardPengyouquan == null) {
        break missingId;
      }

      id = R.id.share_board_qcode;
      TextView shareBoardQcode = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardQcode == null) {
        break missingId;
      }

      id = R.id.share_board_qq;
      TextView shareBoardQq = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardQq == null) {
        break missingId;
      }

      id = R.id.share_board_weibo;
      TextView shareBoardWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeibo == null) {
        break missingId;
      }

      id = R.id.share_board_weixin;
      TextView shareBoardWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeixin == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Casts the root to FrameLayout again; that cast already succeeded for shareBoardKuaikan, so
      // it cannot fail at this point.
      return new ViewShareBinding((FrameLayout) rootView, container, ivShareHot, shareBoardChat,
          shareBoardContact, shareBoardKuaikan, shareBoardKongjian, shareBoardPengyouquan,
          shareBoardQcode, shareBoardQq, shareBoardWeibo, shareBoardWeixin, tvDownload);
    }
    // id still holds the id whose lookup failed; getResourceName resolves it to a
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
