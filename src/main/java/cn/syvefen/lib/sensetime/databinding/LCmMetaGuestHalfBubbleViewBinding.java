/*
 * Binds the l_cm_meta_guest_half_bubble_view layout, whose root is a FrameLayout, to eight typed
 * child fields. The inflate overloads create the tree and hand its root to bind, the single place
 * that resolves children by id and calls the private constructor. bind checks the children one by
 * one in field order and stops at the first absent one, so a binding exists only when all eight
 * were found. The root is cast only after every lookup has passed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaGuestHalfBubbleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MateImageView cUsrConversationFrom;

  @NonNull
  public final TextView cUsrLastContent;

  @NonNull
  public final ConstraintLayout cUsrLastContentRoot;

  @NonNull
  public final TextView cUsrUserState;

  @NonNull
  public final LinearLayoutCompat halfBubbleContent;

  @NonNull
  public final ImageView ivBubbleBtn;

  @NonNull
  public final MateImageView ivBubbleStatus;

  @NonNull
  public final TextView tvBubbleStatus;

  private LCmMetaGuestHalfBubbleViewBinding(@NonNull FrameLayout rootView,
      @NonNull MateImageView cUsrConversationFrom, @NonNull TextView cUsrLastContent,
      @NonNull ConstraintLayout cUsrLastContentRoot, @NonNull TextView cUsrUserState,
      @NonNull LinearLayoutCompat halfBubbleContent, @NonNull ImageView ivBubbleBtn,
      @NonNull MateImageView ivBubbleStatus, @NonNull TextView tvBubbleStatus) {
    this.rootView = rootView;
    this.cUsrConversationFrom = cUsrConversationFrom;
    this.cUsrLastContent = cUsrLastContent;
    this.cUsrLastContentRoot = cUsrLastContentRoot;
    this.cUsrUserState = cUsrUserState;
    this.halfBubbleContent = halfBubbleContent;
    this.ivBubbleBtn = ivBubbleBtn;
    this.ivBubbleStatus = ivBubbleStatus;
    this.tvBubbleStatus = tvBubbleStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that bind received, so the root is what callers attach or show, not
    // halfBubbleContent or any other child.
    return rootView;
  }

  @NonNull
  public static LCmMetaGuestHalfBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's own layout_ attributes get no
    // container to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaGuestHalfBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false so that it returns the layout's root even when a parent is
    // given. Attaching is a separate addView step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.l_cm_meta_guest_half_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaGuestHalfBubbleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups search below rootView and stop at the first null. When several views are missing,
      // only the earliest one in this sequence is reported, starting with c_usr_conversation_from.
      id = R.id.c_usr_conversation_from;
      MateImageView cUsrConversationFrom = ViewBindings.findChildViewById(rootView, id);
      if (cUsrConversationFrom == null) {
        break missingId;
      }

      id = R.id.c_usr_last_content;
      TextView cUsrLastContent = ViewBindings.findChildViewById(rootView, id);
      if (cUsrLastContent == null) {
        break missingId;
      }

      id = R.id.c_usr_last_content_root;
      ConstraintLayout cUsrLastContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (cUsrLastContentRoot == null) {
        break missingId;
      }

      id = R.id.c_usr_user_state;
      TextView cUsrUserState = ViewBindings.findChildViewById(rootView, id);
      if (cUsrUserState == null) {
        break missingId;
      }

      id = R.id.halfBubbleContent;
      LinearLayoutCompat halfBubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (halfBubbleContent == null) {
        break missingId;
      }

      id = R.id.ivBubbleBtn;
      ImageView ivBubbleBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleBtn == null) {
        break missingId;
      }

      id = R.id.ivBubbleStatus;
      MateImageView ivBubbleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleStatus == null) {
        break missingId;
      }

      id = R.id.tvBubbleStatus;
      TextView tvBubbleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleStatus == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups have succeeded. A root that is not a
      // FrameLayout therefore surfaces as a ClassCastException rather than as a missing-view
      // message.
      return new LCmMetaGuestHalfBubbleViewBinding((FrameLayout) rootView, cUsrConversationFrom,
          cUsrLastContent, cUsrLastContentRoot, cUsrUserState, halfBubbleContent, ivBubbleBtn,
          ivBubbleStatus, tvBubbleStatus);
    }
    // For example, if halfBubbleContent is absent, the four c_usr_ views were found first, id is
    // R.id.halfBubbleContent, and the NullPointerException message ends with id/halfBubbleContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
