/*
 * Binds the welcome-message item: it resolves six required child views under a ConstraintLayout
 * root and keeps them as final public fields. The inflate overloads load the layout and delegate
 * to bind. bind searches the given view's subtree by ID in a fixed order. It either builds the
 * binding from all six views or throws for the first one it cannot find. The binding keeps no
 * state beyond these references, so callers read and update the views directly through the fields.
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
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgWelcomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final LinearLayout layoutMsgBg;

  @NonNull
  public final TextView mNewBtnWelcome;

  @NonNull
  public final MedalContainerView medalContainer;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final EmojiTextView tvNickname;

  private CVpItemMsgWelcomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull LinearLayout layoutMsgBg,
      @NonNull TextView mNewBtnWelcome, @NonNull MedalContainerView medalContainer,
      @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutMsgBg = layoutMsgBg;
    this.mNewBtnWelcome = mNewBtnWelcome;
    this.medalContainer = medalContainer;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMsgWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached, and addView is called afterwards only when requested.
   * This means a true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static CVpItemMsgWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_msg_welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMsgWelcomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivAvatar, layoutMsgBg, mNewBtnWelcome, medalContainer, tvContent,
    // tvNickname. If medalContainer and tvNickname are both absent, only medalContainer is
    // reported, because the first null breaks out with id still holding its ID.
    missingId: {
      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutMsgBg;
      LinearLayout layoutMsgBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgBg == null) {
        break missingId;
      }

      id = R.id.mNewBtnWelcome;
      TextView mNewBtnWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mNewBtnWelcome == null) {
        break missingId;
      }

      id = R.id.medalContainer;
      MedalContainerView medalContainer = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
      if (medalContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EmojiTextView tvContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      EmojiTextView tvNickname = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new CVpItemMsgWelcomeLayoutBinding((ConstraintLayout) rootView, ivAvatar, layoutMsgBg,
          mNewBtnWelcome, medalContainer, tvContent, tvNickname);
    }
    // getResourceName converts the numeric ID left in id into its resource name for the message. A
    // missing required view is therefore reported as a NullPointerException that names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
