package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.AppGuideView;

/**
 * A view binding class for the `c_ct_item_chat_longclick_tip` layout.
 *
 * This class provides type-safe access to all the views in the layout,
 * eliminating the need to use findViewById.
 */
public final class CCtItemChatLongclickTipBinding implements ViewBinding {
  /**
   * The root view of the CCtItemChatLongclickTipBinding view.
   */
  @NonNull
  private final AppGuideView rootView;
  /**
   * The AppGuideView of the CCtItemChatLongclickTipBinding view.
   */
  @NonNull
  public final AppGuideView appGuideView;

  /**
   * Private constructor; instances are created through bind.
   */
  private CCtItemChatLongclickTipBinding(@NonNull AppGuideView rootView,
      @NonNull AppGuideView appGuideView) {
    this.rootView = rootView;
    this.appGuideView = appGuideView;
  }

  /**
   * Returns the root view of the CCtItemChatLongclickTipBinding view.
   */
  @Override
  public @NonNull AppGuideView getRoot() {
    return rootView;
  }

  /**
   * Inflates the CCtItemChatLongclickTipBinding view from the given LayoutInflater.
   */
  @NonNull
  public static CCtItemChatLongclickTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the CCtItemChatLongclickTipBinding view from the given LayoutInflater.
   */
  @NonNull
  public static CCtItemChatLongclickTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when present, supplies only layout params, and attachment is done
    // manually below.
    View root = inflater.inflate(R.layout.c_ct_item_chat_longclick_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the CCtItemChatLongclickTipBinding view to the given root view.
   */
  @NonNull
  public static CCtItemChatLongclickTipBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this layout has no child lookups, so a null root is rejected
    // explicitly before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the AppGuideView, so both fields refer to the same object; a root of
    // any other type throws ClassCastException.
    AppGuideView appGuideView = (AppGuideView) rootView;

    return new CCtItemChatLongclickTipBinding((AppGuideView) rootView, appGuideView);
  }
}
