/*
 * Binds the c_vp_item_create_group_chat layout, a ConstraintLayout row with an avatar inside its
 * own container, a role label, a title and a check box. inflate builds the row and hands it to
 * bind. bind finds five children by id in a fixed order and stops at the first one that is absent.
 * The resulting binding holds final references to every view, so an adapter can fill a row without
 * repeated searches.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 创建群时，选择列表的item
 */
public final class CVpItemCreateGroupChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final TextView chatRole;

  /**
   * itemRoot is the root view itself, not a separate child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final AppCompatCheckBox radioBtn;

  private CVpItemCreateGroupChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull ConstraintLayout avatarContainer,
      @NonNull TextView chatRole, @NonNull ConstraintLayout itemRoot, @NonNull TextView mainTitle,
      @NonNull AppCompatCheckBox radioBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.chatRole = chatRole;
    this.itemRoot = itemRoot;
    this.mainTitle = mainTitle;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, and in that case parent
    // must be non-null because addView is called on it.
    android.view.View root = inflater.inflate(R.layout.c_vp_item_create_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemCreateGroupChatBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block straight to the error below, with id
    // still set to the view that was being searched for.
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      ConstraintLayout avatarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.chat_role;
      TextView chatRole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatRole == null) {
        break missingId;
      }

      // No lookup is done here because the root serves as itemRoot, so itemRoot can never send the
      // method down the error path.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.main_title;
      TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // For example, if only radioBtn is absent, the block is left here with id equal to
      // R.id.radioBtn, and the thrown message names that resource.
      id = R.id.radioBtn;
      AppCompatCheckBox radioBtn = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      return new CVpItemCreateGroupChatBinding((ConstraintLayout) rootView, avatar,
          avatarContainer, chatRole, itemRoot, mainTitle, radioBtn);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception names
    // the missing view rather than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
