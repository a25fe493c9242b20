/*
 * Binds the c_vp_item_msg_provider_speed_match_common_apply layout to five typed fields: avatar,
 * medal container, rlContainer, content and nickname. Both inflate overloads build the tree and
 * pass the root to bind. bind resolves the children by id in a fixed order. The first failure
 * stops it with a NullPointerException carrying that view's resource name, so a constructed
 * binding always has every view present. getRoot returns the ConstraintLayout that bind received.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderSpeedMatchCommonApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final MedalContainerView medalContainer;

  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final EmojiTextView tvNickname;

  /**
   * The constructor is private and is only reached from bind, after all five lookups have returned
   * non-null.
   */
  private CVpItemMsgProviderSpeedMatchCommonApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer,
      @NonNull LinearLayout rlContainer, @NonNull EmojiTextView tvContent,
      @NonNull EmojiTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.medalContainer = medalContainer;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgProviderSpeedMatchCommonApplyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root has no parent-generated layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMsgProviderSpeedMatchCommonApplyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the layout's root and not the parent;
    // bind depends on that to find its children.
    View root = inflater.inflate(R.layout.c_vp_item_msg_provider_speed_match_common_apply, parent, false);
    if (attachToParent) {
      // This requires a non-null parent; calling with attachToParent true and a null parent throws
      // at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgProviderSpeedMatchCommonApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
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

      // rlContainer is a LinearLayout. The generic lookup infers that type, so a view of another
      // type in the XML throws ClassCastException rather than returning null.
      id = R.id.rlContainer;
      LinearLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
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

      // The root must be a ConstraintLayout. The two EmojiTextView arguments share a type, so
      // their order must match the constructor's parameter order.
      return new CVpItemMsgProviderSpeedMatchCommonApplyBinding((ConstraintLayout) rootView,
          ivAvatar, medalContainer, rlContainer, tvContent, tvNickname);
    }
    // id holds the view that failed. For example, if the first four lookups succeed and tvNickname
    // fails, the message ends with tvNickname's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
