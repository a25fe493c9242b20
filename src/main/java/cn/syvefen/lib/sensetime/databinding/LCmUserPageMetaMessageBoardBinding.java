/*
 * Binds the l_cm_user_page_meta_message_board layout, whose root is a FrameLayout holding ten
 * required child views. These are a guide container, close and emoji images, a loading animation,
 * input and error rows, a message RecyclerView, an owner avatar, and input and reload texts. The
 * guest page binding creates one of these by calling bind on its included message-board view, and
 * the layout can also be inflated on its own through inflate. bind checks all ten ids in field
 * order and throws on the first missing one, so a returned instance holds only non-null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmUserPageMetaMessageBoardBinding implements ViewBinding {
  /**
   * Returned by getRoot; no other field in this class points at the root.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final FrameLayout flMsgBoardGuide;
  @NonNull
  public final ImageView ivMsgBoardClose;
  @NonNull
  public final ImageView ivMsgBoardEmoji;
  @NonNull
  public final LottieAnimationView lavLoading;
  @NonNull
  public final LinearLayoutCompat llMessageInput;
  @NonNull
  public final LinearLayoutCompat llcError;
  @NonNull
  public final RecyclerView rvMessageList;
  @NonNull
  public final RingAvatarView savOwnerAvatar;
  @NonNull
  public final TextView tvMsgBoardInput;
  @NonNull
  public final TextView tvReload;

  private LCmUserPageMetaMessageBoardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMsgBoardGuide, @NonNull ImageView ivMsgBoardClose,
      @NonNull ImageView ivMsgBoardEmoji, @NonNull LottieAnimationView lavLoading,
      @NonNull LinearLayoutCompat llMessageInput, @NonNull LinearLayoutCompat llcError,
      @NonNull RecyclerView rvMessageList, @NonNull RingAvatarView savOwnerAvatar,
      @NonNull TextView tvMsgBoardInput, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.flMsgBoardGuide = flMsgBoardGuide;
    this.ivMsgBoardClose = ivMsgBoardClose;
    this.ivMsgBoardEmoji = ivMsgBoardEmoji;
    this.lavLoading = lavLoading;
    this.llMessageInput = llMessageInput;
    this.llcError = llcError;
    this.rvMessageList = rvMessageList;
    this.savOwnerAvatar = savOwnerAvatar;
    this.tvMsgBoardInput = tvMsgBoardInput;
    this.tvReload = tvReload;
  }

  @NonNull
  public static LCmUserPageMetaMessageBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmUserPageMetaMessageBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's top FrameLayout; with attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.l_cm_user_page_meta_message_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * LCmUserPageMetaGuestBinding.bind calls this directly with the view found under
   * R.id.messageBoardViewBinding. A missing child here therefore aborts the whole guest binding,
   * and the exception names the missing child's id, not the include's id.
   */
  @NonNull
  public static LCmUserPageMetaMessageBoardBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.flMsgBoardGuide;
      FrameLayout flMsgBoardGuide = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMsgBoardGuide == null) {
        break missingId;
      }

      id = R.id.ivMsgBoardClose;
      ImageView ivMsgBoardClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgBoardClose == null) {
        break missingId;
      }

      id = R.id.ivMsgBoardEmoji;
      ImageView ivMsgBoardEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgBoardEmoji == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.llMessageInput;
      LinearLayoutCompat llMessageInput = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llMessageInput == null) {
        break missingId;
      }

      id = R.id.llcError;
      LinearLayoutCompat llcError = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llcError == null) {
        break missingId;
      }

      id = R.id.rvMessageList;
      RecyclerView rvMessageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.savOwnerAvatar;
      RingAvatarView savOwnerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (savOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.tvMsgBoardInput;
      TextView tvMsgBoardInput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgBoardInput == null) {
        break missingId;
      }

      id = R.id.tvReload;
      TextView tvReload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // The root cast runs only after every lookup. A root that is not a FrameLayout, with all
      // children present, fails here with ClassCastException, while a missing child is reported
      // before the cast is reached.
      return new LCmUserPageMetaMessageBoardBinding((FrameLayout) rootView, flMsgBoardGuide,
          ivMsgBoardClose, ivMsgBoardEmoji, lavLoading, llMessageInput, llcError, rvMessageList,
          savOwnerAvatar, tvMsgBoardInput, tvReload);
    }
    // For example, if only llcError is absent, the five lookups before it succeed, id is left at
    // R.id.llcError, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
