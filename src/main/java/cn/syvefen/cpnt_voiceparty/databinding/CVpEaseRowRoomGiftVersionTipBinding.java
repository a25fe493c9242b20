/*
 * Binds the c_vp_ease_row_room_gift_version_tip layout and exposes the bubble, the avatar views,
 * two text views and the root as typed fields. inflate creates the view tree and hands it to bind.
 * bind resolves five child IDs in order and throws on the first one that is absent. llSend is the
 * root itself, so llSend and getRoot return the same RelativeLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpEaseRowRoomGiftVersionTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final RingAvatarView ivUserhead;

  @NonNull
  public final FrameLayout ivUserheadBg;

  @NonNull
  public final RelativeLayout llSend;

  @NonNull
  public final EmojiTextView tvChatcontent;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Called only from bind, after every lookup has succeeded, which is why every field can be
   * declared non-null.
   */
  private CVpEaseRowRoomGiftVersionTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull RingAvatarView ivUserhead,
      @NonNull FrameLayout ivUserheadBg, @NonNull RelativeLayout llSend,
      @NonNull EmojiTextView tvChatcontent, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.ivUserheadBg = ivUserheadBg;
    this.llSend = llSend;
    this.tvChatcontent = tvChatcontent;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpEaseRowRoomGiftVersionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpEaseRowRoomGiftVersionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the view is added to parent at most once.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_vp_ease_row_room_gift_version_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpEaseRowRoomGiftVersionTipBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past this block with id still set to the resource that failed.
    missingId: {
      id = R.id.bubble;
      RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      // The layout must declare iv_userhead as a RingAvatarView; any other view class makes this
      // cast throw.
      RingAvatarView ivUserhead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.iv_userhead_bg;
      FrameLayout ivUserheadBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivUserheadBg == null) {
        break missingId;
      }

      // No lookup: the root also serves as llSend, so a root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout llSend = (RelativeLayout) rootView;

      id = R.id.tv_chatcontent;
      EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new CVpEaseRowRoomGiftVersionTipBinding((RelativeLayout) rootView, bubble, ivUserhead,
          ivUserheadBg, llSend, tvChatcontent, tvUpdate);
    }
    // Turns the last attempted ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
