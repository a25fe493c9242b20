/*
 * Binds the c_vp_layout_chat_room_card layout, whose ConstraintLayout root holds an avatar, name
 * and room-id texts, three text buttons, a button row, a user section and a CommonChatRoomView.
 * Both inflate methods end in bind, which resolves nine children by id in order before calling the
 * private constructor, so a returned instance has every field filled. The root is exposed twice:
 * privately as rootLayout, which getRoot returns, and publicly as rootView.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.CommonChatRoomView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutChatRoomCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnNotify;

  @NonNull
  public final CommonChatRoomView chatRoomView;

  @NonNull
  public final ConstraintLayout layoutUser;

  @NonNull
  public final LinearLayout llButton;

  /**
   * Not found by id: bind passes the cast root for both this field and rootLayout, so code can
   * reach the root through either.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoomId;

  private CVpLayoutChatRoomCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RingAvatarView avatarView, @NonNull TextView btnChat, @NonNull TextView btnFollow,
      @NonNull TextView btnNotify, @NonNull CommonChatRoomView chatRoomView,
      @NonNull ConstraintLayout layoutUser, @NonNull LinearLayout llButton,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvRoomId) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.btnNotify = btnNotify;
    this.chatRoomView = chatRoomView;
    this.layoutUser = layoutUser;
    this.llButton = llButton;
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRoomId = tvRoomId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CVpLayoutChatRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true, parent must be non-null
   * because addView is called on it. The result always goes through bind.
   */
  @NonNull
  public static CVpLayoutChatRoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_layout_chat_room_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root to be a ConstraintLayout. A root of another type throws ClassCastException,
   * but only after the first seven child lookups have succeeded.
   */
  @NonNull
  public static CVpLayoutChatRoomCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Example: if only tvRoomId is absent, the eight earlier lookups succeed and id is left as
    // R.id.tvRoomId. The exception then names that resource.
    missingId: {
      id = R.id.avatarView;
      RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnChat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnNotify;
      TextView btnNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnNotify == null) {
        break missingId;
      }

      id = R.id.chatRoomView;
      CommonChatRoomView chatRoomView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomView == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      ConstraintLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      // The parameter already uses the name rootView, so the cast root is kept as rootView_. It is
      // passed as both the first and the ninth constructor argument.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      return new CVpLayoutChatRoomCardBinding(rootView_, avatarView, btnChat, btnFollow, btnNotify,
          chatRoomView, layoutUser, llButton, rootView_, tvName, tvRoomId);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
