/*
 * Wraps the c_vp_item_msg_provider_room_remind layout in typed view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up five child views by id
 * and only then calls the private constructor. Because of that, a binding that exists always holds
 * non-null avatar, medal container, content, nickname and remind views. If any lookup fails, bind
 * throws a NullPointerException that names the first missing id instead of returning a partial
 * binding.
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
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderRoomRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final MedalContainerView medalContainer;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final EmojiTextView tvNickname;

  @NonNull
  public final TextView tvRemind;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field has
   * been null-checked before it is stored.
   */
  private CVpItemMsgProviderRoomRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer,
      @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvNickname,
      @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.medalContainer = medalContainer;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderRoomRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone: no parent supplies its layout params and
    // nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderRoomRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attach is always
    // false. Attaching happens separately below so that bind always receives the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_room_remind, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so
      // callers must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderRoomRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // findChildViewById searches only below rootView. The five lookups run in this fixed order,
      // and changing the order changes only which id is reported when several are missing.
      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.medalContainer;
      MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CVpItemMsgProviderRoomRemindBinding((ConstraintLayout) rootView, ivAvatar,
          medalContainer, tvContent, tvNickname, tvRemind);
    }
    // id still holds the last id assigned before the break. For example, if ivAvatar is found but
    // medalContainer is not, id is R.id.medalContainer, and that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
