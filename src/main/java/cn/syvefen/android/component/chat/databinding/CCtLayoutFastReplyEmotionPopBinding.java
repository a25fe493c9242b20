/*
 * Binds the c_ct_layout_fast_reply_emotion_pop layout, a FrameLayout root with one ImageView,
 * ivEmotion. The flEmotion field is the root itself rather than a looked-up child, so flEmotion
 * and getRoot() return the same view. Only iv_emotion must be found by id for bind to succeed.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutFastReplyEmotionPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout flEmotion;

  @NonNull
  public final ImageView ivEmotion;

  private CCtLayoutFastReplyEmotionPopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEmotion, @NonNull ImageView ivEmotion) {
    this.rootView = rootView;
    this.flEmotion = flEmotion;
    this.ivEmotion = ivEmotion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutFastReplyEmotionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutFastReplyEmotionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_layout_fast_reply_emotion_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutFastReplyEmotionPopBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before a missing iv_emotion could be reported.
      FrameLayout flEmotion = (FrameLayout) rootView;

      id = R.id.iv_emotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      return new CCtLayoutFastReplyEmotionPopBinding((FrameLayout) rootView, flEmotion, ivEmotion);
    }
    // Only iv_emotion can reach this point, since it is the one id assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
