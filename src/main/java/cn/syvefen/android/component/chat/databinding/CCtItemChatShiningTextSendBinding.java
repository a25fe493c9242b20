/*
 * Binds the c_ct_item_chat_shining_text_send layout: one LottieAnimationView found by id beneath a
 * RadiusCardView root. Both inflate overloads route through bind. bind returns a binding only when
 * that view is present; otherwise it throws a NullPointerException carrying the view's resource
 * name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.RadiusCardView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * 发送的炫光文字
 */
public final class CCtItemChatShiningTextSendBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final LottieAnimationView ivShining;

  private CCtItemChatShiningTextSendBinding(@NonNull RadiusCardView rootView,
      @NonNull LottieAnimationView ivShining) {
    this.rootView = rootView;
    this.ivShining = ivShining;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatShiningTextSendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container's layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatShiningTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root remains the inflated RadiusCardView that bind expects.
    // When attachToParent is true, the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_item_chat_shining_text_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatShiningTextSendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_shining;
      LottieAnimationView ivShining = ViewBindings.findChildViewById(rootView, id);
      // A null here means the layout has no descendant with iv_shining; the break carries that id
      // to the error message.
      if (ivShining == null) {
        break missingId;
      }

      return new CCtItemChatShiningTextSendBinding((RadiusCardView) rootView, ivShining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
