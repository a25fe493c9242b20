/*
 * Binds the c_vp_item_msg_provider_speed_match_apply layout, rooted in a ConstraintLayout, to five
 * typed child views. Those views are container, ivAvatar, rlContainer, tvApply and tvContent.
 * inflate always ends in bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException with the resource name of the first one it cannot find. Only a full set of
 * views reaches the private constructor, so each public field of a returned binding is non-null.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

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
import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderSpeedMatchApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout found by id below the root, so it is a different object from the
   * one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final EmojiTextView tvContent;

  /**
   * The constructor is private and is called only from bind, after every argument has passed its
   * null check.
   */
  private CVpItemMsgProviderSpeedMatchApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RingAvatarView ivAvatar,
      @NonNull LinearLayout rlContainer, @NonNull TextView tvApply,
      @NonNull EmojiTextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.rlContainer = rlContainer;
    this.tvApply = tvApply;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderSpeedMatchApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderSpeedMatchApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. The inflater then creates the root without parent-derived layout
    // params, and attachToParent must be false.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_speed_match_apply, parent, false);
    if (attachToParent) {
      // Adding the view manually, instead of passing attach true to the inflater, keeps root equal
      // to the layout's own root, which is what bind casts and returns.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderSpeedMatchApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each step sets id before searching. A null result breaks out with id still naming that
      // view.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      LinearLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException instead
      // of returning a binding.
      return new CVpItemMsgProviderSpeedMatchApplyBinding((ConstraintLayout) rootView, container,
          ivAvatar, rlContainer, tvApply, tvContent);
    }
    // For example, if container and ivAvatar are found but rlContainer is not, id is
    // R.id.rlContainer and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
