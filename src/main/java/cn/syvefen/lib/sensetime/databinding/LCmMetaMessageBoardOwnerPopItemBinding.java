/*
 * Binds the l_cm_meta_message_board_owner_pop_item layout to typed fields for a highlight image,
 * two LinearLayoutCompat containers, a status image, a RingAvatarView and three text views. Both
 * inflate overloads produce the tree and defer to bind. bind resolves the eight children by id in
 * field order, stops at the first absent one, and throws with that id's resource name. The root is
 * cast to FrameLayout only once all eight are found, and only then is the private constructor
 * called, so every instance has all fields set.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaMessageBoardOwnerPopItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHighlight;

  @NonNull
  public final LinearLayoutCompat llMsgView;

  @NonNull
  public final LinearLayoutCompat llPopStatus;

  @NonNull
  public final MateImageView mivPopStatus;

  @NonNull
  public final RingAvatarView savAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPopStatus;

  @NonNull
  public final TextView tvTag;

  private LCmMetaMessageBoardOwnerPopItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivHighlight, @NonNull LinearLayoutCompat llMsgView,
      @NonNull LinearLayoutCompat llPopStatus, @NonNull MateImageView mivPopStatus,
      @NonNull RingAvatarView savAvatar, @NonNull TextView tvContent, @NonNull TextView tvPopStatus,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivHighlight = ivHighlight;
    this.llMsgView = llMsgView;
    this.llPopStatus = llPopStatus;
    this.mivPopStatus = mivPopStatus;
    this.savAvatar = savAvatar;
    this.tvContent = tvContent;
    this.tvPopStatus = tvPopStatus;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received. This is the view to add to a container; the
    // named fields are views inside it.
    return rootView;
  }

  @NonNull
  public static LCmMetaMessageBoardOwnerPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes yield no layout params, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaMessageBoardOwnerPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the return value as the item's root while parent, when given, builds its
    // layout params. addView then attaches it only on request, and it throws if parent is null at
    // that point.
    View root = inflater.inflate(R.layout.l_cm_meta_message_board_owner_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaMessageBoardOwnerPopItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup searches the views under rootView. The first null jumps past the constructor
      // call, so later ids such as tvTag are not checked.
      id = R.id.ivHighlight;
      ImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.llMsgView;
      LinearLayoutCompat llMsgView = ViewBindings.findChildViewById(rootView, id);
      if (llMsgView == null) {
        break missingId;
      }

      id = R.id.llPopStatus;
      LinearLayoutCompat llPopStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPopStatus == null) {
        break missingId;
      }

      id = R.id.mivPopStatus;
      MateImageView mivPopStatus = ViewBindings.findChildViewById(rootView, id);
      if (mivPopStatus == null) {
        break missingId;
      }

      id = R.id.savAvatar;
      RingAvatarView savAvatar = ViewBindings.findChildViewById(rootView, id);
      if (savAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPopStatus;
      TextView tvPopStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPopStatus == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout fails with
      // ClassCastException after all lookups pass, instead of with the missing-view message.
      return new LCmMetaMessageBoardOwnerPopItemBinding((FrameLayout) rootView, ivHighlight,
          llMsgView, llPopStatus, mivPopStatus, savAvatar, tvContent, tvPopStatus, tvTag);
    }
    // For example, if savAvatar is absent, ivHighlight, llMsgView, llPopStatus and mivPopStatus
    // have been found, id is R.id.savAvatar, and the message ends with id/savAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
