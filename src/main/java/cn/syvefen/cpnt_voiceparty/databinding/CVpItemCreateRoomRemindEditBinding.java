/*
 * Binds the c_vp_item_create_room_remind_edit layout, a FrameLayout entry that shows an avatar, a
 * name and a more icon. inflate creates the entry and passes it to bind. bind finds iv_avatar,
 * iv_more and tv_name in that order and throws on the first one it cannot find. Once built, the
 * binding exposes those three views as final fields, so callers can set the avatar, the name and
 * the handler for the more icon directly.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 创建语音派对，添加@item
 */
public final class CVpItemCreateRoomRemindEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvName;

  private CVpItemCreateRoomRemindEditBinding(@NonNull FrameLayout rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivMore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemCreateRoomRemindEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemCreateRoomRemindEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.c_vp_item_create_room_remind_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemCreateRoomRemindEditBinding bind(@NonNull android.view.View rootView) {
    int id;
    // The lookup order decides which id is reported: with iv_more and tv_name both missing, the
    // error names iv_more.
    missingId: {
      id = R.id.iv_avatar;
      RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a layout with a different root type
      // throws a ClassCastException here.
      return new CVpItemCreateRoomRemindEditBinding((FrameLayout) rootView, ivAvatar, ivMore,
          tvName);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
