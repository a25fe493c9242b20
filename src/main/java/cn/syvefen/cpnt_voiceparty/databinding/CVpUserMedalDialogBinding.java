/*
 * Gives typed access to the c_vp_user_medal_dialog layout: a RelativeLayout root with a close
 * image, a follow text, name and description texts, a RingAvatarView and a ConstraintLayout
 * container. inflate builds the tree and passes it to bind, which resolves the six ids in a fixed
 * order and stops at the first absent one. The constructor is private and only bind calls it, so
 * each instance has every field set.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpUserMedalDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RingAvatarView userAvatar;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  private CVpUserMedalDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnFollow,
      @NonNull ImageView ivClose, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull RingAvatarView userAvatar, @NonNull ConstraintLayout userInfoContainer) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.userAvatar = userAvatar;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpUserMedalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpUserMedalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent shape layout params; the explicit
    // addView attaches it, and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.c_vp_user_medal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpUserMedalDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // These ids are camel-case while the field names match them, so btnFollow maps to
      // R.id.btnFollow and so on; the lookup order decides which id an error names, e.g. btnFollow
      // ahead of ivClose.
      id = R.id.btnFollow;
      TextView btnFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // The cast expects an ImageView under ivClose; a different view type there throws
      // ClassCastException instead of the missing-view error.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      // The cast requires the userAvatar id to belong to a RingAvatarView, not a plain ImageView.
      RingAvatarView userAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      // The container is looked up last, so its absence is only reported when every earlier view
      // was found.
      ConstraintLayout userInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new CVpUserMedalDialogBinding((RelativeLayout) rootView, btnFollow, ivClose, tvDesc,
          tvName, userAvatar, userInfoContainer);
    }
    // getResourceName turns the id left by the break into its full package:id/entry name, e.g. one
    // ending in id/tvName when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
