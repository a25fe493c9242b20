/*
 * Binds the c_vp_follow_guide_layout tree: a FrameLayout root with a container, a RoundLayout
 * content view, a follow text, two avatars and a title. bind looks up six children by ID and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * naming the missing resource. The root is stored privately as rootLayout for getRoot and also
 * published as the public field rootView, so both refer to the same view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.widget.view.RoundLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpFollowGuideLayoutBinding implements ViewBinding {
  /**
   * Named rootLayout because the public field rootView already holds the root; getRoot returns
   * this field.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RoundLayout contentView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final RingAvatarView myAvatar;

  @NonNull
  public final RingAvatarView ownerAvatar;

  /**
   * Not found by ID: bind assigns the root FrameLayout here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private CVpFollowGuideLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout container, @NonNull RoundLayout contentView, @NonNull TextView follow,
      @NonNull RingAvatarView myAvatar, @NonNull RingAvatarView ownerAvatar,
      @NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.contentView = contentView;
    this.follow = follow;
    this.myAvatar = myAvatar;
    this.ownerAvatar = ownerAvatar;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CVpFollowGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFollowGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to the flag below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_follow_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * In this static method, rootView means the parameter, the whole inflated tree; the local
   * rootViewFrame carries it into the field of the same name.
   */
  @NonNull
  public static CVpFollowGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six child lookups run in order: container, contentView, follow, myAvatar, ownerAvatar,
    // title. The first null one ends the block.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentView;
      RoundLayout contentView = (RoundLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      RingAvatarView myAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.ownerAvatar;
      RingAvatarView ownerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      // A cast, not a lookup, so it never triggers the missing-ID path; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout rootViewFrame = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootLayout and once as rootViewFrame, which keeps
      // getRoot and the field rootView pointing at the same view.
      return new CVpFollowGuideLayoutBinding((FrameLayout) rootView, container, contentView,
          follow, myAvatar, ownerAvatar, rootViewFrame, title);
    }
    // id still holds the last ID tried, so, for example, a missing title reports R.id.title's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
