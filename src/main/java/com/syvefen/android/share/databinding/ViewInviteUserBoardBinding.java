/*
 * Collects a FrameLayout root and the views of a board with a title, two subtitles, several image
 * views and a row of share targets, so callers can wire them up directly. Both inflate overloads
 * create the tree from one layout resource and pass it to bind. bind finds each child by id in
 * declaration order and throws on the first one missing, with the resource name in the message.
 * One field, shareBoardKuaikan, is not looked up at all: it is the root itself. That means it and
 * getRoot return the same object.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only when all sixteen looked-up children were found, so no public field is
 * ever null.
 */
public final class ViewInviteUserBoardBinding implements ViewBinding {
  /**
   * Private so that getRoot, typed as FrameLayout, is the single way to reach the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCardCheck;

  @NonNull
  public final TextView ivContent;

  @NonNull
  public final ImageView ivShareHot;

  @NonNull
  public final ImageView ivUrlCheck;

  @NonNull
  public final ImageView ivUserCard;

  @NonNull
  public final TextView shareBoardClose;

  @NonNull
  public final TextView shareBoardContact;

  /**
   * Refers to the same FrameLayout as rootView rather than a child view, so changes made through
   * this field act on the whole board.
   */
  @NonNull
  public final FrameLayout shareBoardKuaikan;

  @NonNull
  public final TextView shareBoardKongjian;

  @NonNull
  public final TextView shareBoardPengyouquan;

  @NonNull
  public final TextView shareBoardQq;

  @NonNull
  public final TextView shareBoardWeibo;

  @NonNull
  public final TextView shareBoardWeixin;

  @NonNull
  public final TextView subTitleLeft;

  @NonNull
  public final TextView subTitleRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can build a holder, and only after its lookups have passed.
   */
  private ViewInviteUserBoardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivAvatar, @NonNull ImageView ivCardCheck,
      @NonNull TextView ivContent, @NonNull ImageView ivShareHot, @NonNull ImageView ivUrlCheck,
      @NonNull ImageView ivUserCard, @NonNull TextView shareBoardClose,
      @NonNull TextView shareBoardContact, @NonNull FrameLayout shareBoardKuaikan,
      @NonNull TextView shareBoardKongjian, @NonNull TextView shareBoardPengyouquan,
      @NonNull TextView shareBoardQq, @NonNull TextView shareBoardWeibo,
      @NonNull TextView shareBoardWeixin, @NonNull TextView subTitleLeft,
      @NonNull TextView subTitleRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivCardCheck = ivCardCheck;
    this.ivContent = ivContent;
    this.ivShareHot = ivShareHot;
    this.ivUrlCheck = ivUrlCheck;
    this.ivUserCard = ivUserCard;
    this.shareBoardClose = shareBoardClose;
    this.shareBoardContact = shareBoardContact;
    this.shareBoardKuaikan = shareBoardKuaikan;
    this.shareBoardKongjian = shareBoardKongjian;
    this.shareBoardPengyouquan = shareBoardPengyouquan;
    this.shareBoardQq = shareBoardQq;
    this.shareBoardWeibo = shareBoardWeibo;
    this.shareBoardWeixin = shareBoardWeixin;
    this.subTitleLeft = subTitleLeft;
    this.subTitleRight = subTitleRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteUserBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attaching off leaves the root detached and without parent layout params;
    // the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteUserBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, because true would make inflate return the parent
    // instead of the layout root; the parent is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.view_invite_user_board, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteUserBoardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Lookups run top to bottom and the first null leaves the block, so when several ids are
    // missing only the earliest one, starting from container, is reported.
    missingId: {
      id = R.id.container;
      // findChildViewById looks through the views under rootView; a null result means the layout
      // lacks this id or gives it to no view.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_card_check;
      ImageView ivCardCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCardCheck == null) {
        break missingId;
      }

      id = R.id.iv_content;
      TextView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_share_hot;
      ImageView ivShareHot = ViewBindings.findChildViewById(rootView, id);
      if (ivShareHot == null) {
        break missingId;
      }

      id = R.id.iv_url_check;
      ImageView ivUrlCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUrlCheck == null) {
        break missingId;
      }

      id = R.id.iv_userCard;
      ImageView ivUserCard = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCard == null) {
        break missingId;
      }

      id = R.id.share_board_close;
      TextView shareBoardClose = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardClose == null) {
        break missingId;
      }

      id = R.id.share_board_contact;
      TextView shareBoardContact = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardContact == null) {
        break missingId;
      }

      // Takes the root itself instead of searching for an id, so this step cannot fail a lookup
      // and id keeps its previous value; a root that is not a FrameLayout throws
      // ClassCastException here.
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

      id = R.id.sub_title_left;
      TextView subTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLeft == null) {
        break missingId;
      }

      id = R.id.sub_title_right;
      TextView subTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (subTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Repeats the FrameLayout cast on the root, which already succeeded for shareBoardKuaikan
      // above, so by this point the root type is known to be valid.
      return new ViewInviteUserBoardBinding((FrameLayout) rootView, container, ivAvatar,
          ivCardCheck, ivContent, ivShareHot, ivUrlCheck, ivUserCard, shareBoardClose,
          shareBoardContact, shareBoardKuaikan, shareBoardKongjian, shareBoardPengyouquan,
          shareBoardQq, shareBoardWeibo, shareBoardWeixin, subTitleLeft, subTitleRight, tvTitle);
    }
    // id is the one whose lookup just failed, for example R.id.tv_title if only that view is
    // absent, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
