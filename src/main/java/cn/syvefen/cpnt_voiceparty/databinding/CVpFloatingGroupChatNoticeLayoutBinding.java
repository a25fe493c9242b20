/*
 * Binds the c_vp_floating_group_chat_notice_layout tree, whose ConstraintLayout root holds an
 * avatar, two plain views, a confirm text and a content text. Callers either inflate the layout or
 * pass an existing view to bind. bind looks up the five children in declaration order and either
 * returns a fully populated binding or throws, naming the first missing ID.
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

import androidx.viewbinding.ViewBindings;

public final class CVpFloatingGroupChatNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  /**
   * Typed as plain View, so any view class may carry bg_corner; bind does not cast it.
   */
  @NonNull
  public final View bgCorner;

  @NonNull
  public final View closeView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView contentTv;

  private CVpFloatingGroupChatNoticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull View bgCorner, @NonNull View closeView,
      @NonNull TextView confirmBtn, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgCorner = bgCorner;
    this.closeView = closeView;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFloatingGroupChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFloatingGroupChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it only informs layout params, because attaching is decided
    // separately below.
    View root = inflater.inflate(R.layout.c_vp_floating_group_chat_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFloatingGroupChatNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, bg_corner, closeView, confirmBtn, contentTv. If both closeView and
    // contentTv are missing, only closeView is reported, because the block exits at the first
    // null.
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_corner;
      // No cast, so only an absent view, not its widget type, can make this lookup fail.
      View bgCorner = ViewBindings.findChildViewById(rootView, id);
      if (bgCorner == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CVpFloatingGroupChatNoticeLayoutBinding((ConstraintLayout) rootView, avatar,
          bgCorner, closeView, confirmBtn, contentTv);
    }
    // Reports the resource name of whichever ID was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
