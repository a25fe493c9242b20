/*
 * Holds typed references to the views of the l_cm_user_page_meta_guest layout so callers need no
 * lookups of their own. Callers get an instance only through inflate, which builds the layout and
 * hands its root to bind, or by calling bind on a view that is already inflated. bind looks up
 * each child by id in a fixed order and wraps seven included sub-layouts in their own binding
 * classes. It then passes everything to the private constructor, so an instance exists only when
 * every required view was found. All fields are final and set once, and getRoot returns the
 * FrameLayout that bind received.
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
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.avatar.SceneGLTextureView;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LCmUserPageMetaGuestBinding implements ViewBinding {
  /**
   * Returned by getRoot; metaGuestView holds this same object, so both fields name one view.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final SceneGLTextureView glTextureView;
  /**
   * Like every field typed as a binding class, this wraps an included sub-layout whose views are
   * reached through the nested binding; that binding was built by its own class's bind, which
   * throws if one of its children is missing.
   */
  @NonNull
  public final LCmMetaGuestHalfBubbleViewBinding halfBubbleViewBinding;
  @NonNull
  public final ImageView ivAiTip;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final LottieAnimationView lavAi;
  @NonNull
  public final LottieAnimationView lavInvite;
  @NonNull
  public final LCmUserPageMetaMessageBoardBinding messageBoardViewBinding;
  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same FrameLayout
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout metaGuestView;
  @NonNull
  public final MateImageView mivBlockView;
  @NonNull
  public final LCmMetaPlazaOtherActionViewBinding otherActionViewBinding;
  @NonNull
  public final LCmMetaPlazaOtherBubbleViewBinding otherBubbleViewBinding;
  @NonNull
  public final LCmMetaPlazaOtherGuideViewBinding otherGuideViewBinding;
  @NonNull
  public final LCmUserPageMetaSayHelloBinding sayHelloViewBinding;
  @NonNull
  public final LCmMetaSnackbarViewBinding snackBarViewBinding;
  @NonNull
  public final FrameLayout titleView;
  @NonNull
  public final TextureVideoPlayer tvHalfPlayer;
  @NonNull
  public final TextView tvLeaveMsg;
  @NonNull
  public final TextureVideoPlayer tvPlayer;

  /**
   * Private, so instances come only from bind, which has already null-checked every view before
   * calling it.
   */
  private LCmUserPageMetaGuestBinding(@NonNull FrameLayout rootView,
      @NonNull SceneGLTextureView glTextureView,
      @NonNull LCmMetaGuestHalfBubbleViewBinding halfBubbleViewBinding, @NonNull ImageView ivAiTip,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lavAi,
      @NonNull LottieAnimationView lavInvite,
      @NonNull LCmUserPageMetaMessageBoardBinding messageBoardViewBinding,
      @NonNull FrameLayout metaGuestView, @NonNull MateImageView mivBlockView,
      @NonNull LCmMetaPlazaOtherActionViewBinding otherActionViewBinding,
      @NonNull LCmMetaPlazaOtherBubbleViewBinding otherBubbleViewBinding,
      @NonNull LCmMetaPlazaOtherGuideViewBinding otherGuideViewBinding,
      @NonNull LCmUserPageMetaSayHelloBinding sayHelloViewBinding,
      @NonNull LCmMetaSnackbarViewBinding snackBarViewBinding, @NonNull FrameLayout titleView,
      @NonNull TextureVideoPlayer tvHalfPlayer, @NonNull TextView tvLeaveMsg,
      @NonNull TextureVideoPlayer tvPlayer) {
    this.rootView = rootView;
    this.glTextureView = glTextureView;
    this.halfBubbleViewBinding = halfBubbleViewBinding;
    this.ivAiTip = ivAiTip;
    this.ivClose = ivClose;
    this.lavAi = lavAi;
    this.lavInvite = lavInvite;
    this.messageBoardViewBinding = messageBoardViewBinding;
    this.metaGuestView = metaGuestView;
    this.mivBlockView = mivBlockView;
    this.otherActionViewBinding = otherActionViewBinding;
    this.otherBubbleViewBinding = otherBubbleViewBinding;
    this.otherGuideViewBinding = otherGuideViewBinding;
    this.sayHelloViewBinding = sayHelloViewBinding;
    this.snackBarViewBinding = snackBarViewBinding;
    this.titleView = titleView;
    this.tvHalfPlayer = tvHalfPlayer;
    this.tvLeaveMsg = tvLeaveMsg;
    this.tvPlayer = tvPlayer;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LCmUserPageMetaGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmUserPageMetaGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. With attach set, the
    // inflater would return the parent rather than the layout's own top view, and bind needs that
    // top view. The parent is used only to build layout params, and attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.l_cm_user_page_meta_guest, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException, so callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches the layout, not only one made by inflate. Lookups
   * stop at the first id not found, so when several views are absent only the earliest in this
   * order is reported. For example, with both ivClose and tvPlayer missing, the message names
   * ivClose. A view of the wrong class, or a root that is not a FrameLayout, fails on its cast
   * with a ClassCastException instead.
   */
  @NonNull
  public static LCmUserPageMetaGuestBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.glTextureView;
      SceneGLTextureView glTextureView = (SceneGLTextureView) ViewBindings.findChildViewById(rootView, id);
      if (glTextureView == null) {
        break missingId;
      }

      id = R.id.halfBubbleViewBinding;
      View halfBubbleViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (halfBubbleViewBinding == null) {
        break missingId;
      }
      // The include is bound only after the null check, so the nested bind receives a real view.
      // If a child inside it is missing, that nested bind throws its own exception before any
      // later id here is checked.
      LCmMetaGuestHalfBubbleViewBinding binding_halfBubbleViewBinding = LCmMetaGuestHalfBubbleViewBinding.bind(halfBubbleViewBinding);

      id = R.id.ivAiTip;
      ImageView ivAiTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAiTip == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lavAi;
      LottieAnimationView lavAi = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavAi == null) {
        break missingId;
      }

      id = R.id.lavInvite;
      LottieAnimationView lavInvite = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavInvite == null) {
        break missingId;
      }

      id = R.id.messageBoardViewBinding;
      View messageBoardViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (messageBoardViewBinding == null) {
        break missingId;
      }
      LCmUserPageMetaMessageBoardBinding binding_messageBoardViewBinding = LCmUserPageMetaMessageBoardBinding.bind(messageBoardViewBinding);

      // Taken straight from rootView rather than looked up, so it can never trigger the
      // missing-view exception; a root that is not a FrameLayout fails on this cast partway
      // through the lookups.
      FrameLayout metaGuestView = (FrameLayout) rootView;

      id = R.id.mivBlockView;
      MateImageView mivBlockView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivBlockView == null) {
        break missingId;
      }

      id = R.id.otherActionViewBinding;
      View otherActionViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (otherActionViewBinding == null) {
        break missingId;
      }
      LCmMetaPlazaOtherActionViewBinding binding_otherActionViewBinding = LCmMetaPlazaOtherActionViewBinding.bind(otherActionViewBinding);

      id = R.id.otherBubbleViewBinding;
      View otherBubbleViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (otherBubbleViewBinding == null) {
        break missingId;
      }
      LCmMetaPlazaOtherBubbleViewBinding binding_otherBubbleViewBinding = LCmMetaPlazaOtherBubbleViewBinding.bind(otherBubbleViewBinding);

      id = R.id.otherGuideViewBinding;
      View otherGuideViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (otherGuideViewBinding == null) {
        break missingId;
      }
      LCmMetaPlazaOtherGuideViewBinding binding_otherGuideViewBinding = LCmMetaPlazaOtherGuideViewBinding.bind(otherGuideViewBinding);

      id = R.id.sayHelloViewBinding;
      View sayHelloViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (sayHelloViewBinding == null) {
        break missingId;
      }
      LCmUserPageMetaSayHelloBinding binding_sayHelloViewBinding = LCmUserPageMetaSayHelloBinding.bind(sayHelloViewBinding);

      id = R.id.snackBarViewBinding;
      View snackBarViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (snackBarViewBinding == null) {
        break missingId;
      }
      LCmMetaSnackbarViewBinding binding_snackBarViewBinding = LCmMetaSnackbarViewBinding.bind(snackBarViewBinding);

      id = R.id.titleView;
      FrameLayout titleView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvHalfPlayer;
      TextureVideoPlayer tvHalfPlayer = (TextureVideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (tvHalfPlayer == null) {
        break missingId;
      }

      // The layout id here is tv_leave_msg, unlike the camelCase ids around it, so the field name
      // does not match the id to search for in the layout.
      id = R.id.tv_leave_msg;
      TextView tvLeaveMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveMsg == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextureVideoPlayer tvPlayer = (TextureVideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup and every nested bind has succeeded.
      return new LCmUserPageMetaGuestBinding((FrameLayout) rootView, glTextureView,
          binding_halfBubbleViewBinding, ivAiTip, ivClose, lavAi, lavInvite,
          binding_messageBoardViewBinding, metaGuestView, mivBlockView, binding_otherActionViewBinding,
          binding_otherBubbleViewBinding, binding_otherGuideViewBinding, binding_sayHelloViewBinding,
          binding_snackBarViewBinding, titleView, tvHalfPlayer, tvLeaveMsg, tvPlayer);
    }
    // id still holds the last value assigned before the break, which is the id that was not found.
    // getResourceName turns it into a package:type/entry string for the message, for example one
    // ending in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
