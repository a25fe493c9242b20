/*
 * Binds the single LottieAnimationView of the c_ct_item_chat_shining_text_receive layout, whose
 * root is a RadiusCardView. inflate creates the view tree and passes it to bind. bind fails with
 * the resource name of iv_shining when that child is absent.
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
 * 收到的炫光文字
 */
public final class CCtItemChatShiningTextReceiveBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  /**
   * Found under the root by id. It is never the root itself, because the lookup does not match the
   * root's own id.
   */
  @NonNull
  public final LottieAnimationView ivShining;

  private CCtItemChatShiningTextReceiveBinding(@NonNull RadiusCardView rootView,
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
  public static CCtItemChatShiningTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatShiningTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching happens separately, so bind
    // receives the inflated RadiusCardView; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.c_ct_item_chat_shining_text_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatShiningTextReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_shining;
      LottieAnimationView ivShining = ViewBindings.findChildViewById(rootView, id);
      if (ivShining == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RadiusCardView; any other type throws
      // ClassCastException.
      return new CCtItemChatShiningTextReceiveBinding((RadiusCardView) rootView, ivShining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
