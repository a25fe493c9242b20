/*
 * Binds view_gift_emoji_tip, a FrameLayout root holding one ImageView, imgTip. Both inflate
 * overloads inflate the layout and pass the result to bind. bind finds imgTip or throws
 * NullPointerException naming its ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

/**
 * 礼物表情提示
 */
public final class ViewGiftEmojiTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgTip;

  private ViewGiftEmojiTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgTip) {
    this.rootView = rootView;
    this.imgTip = imgTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftEmojiTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no layout params, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftEmojiTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is added below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gift_emoji_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftEmojiTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only img_tip is looked up. If it is missing, id keeps R.id.img_tip and the block is left
    // early.
    missingId: {
      id = R.id.img_tip;
      ImageView imgTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      // The cast needs the passed root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new ViewGiftEmojiTipBinding((FrameLayout) rootView, imgTip);
    }
    // This line is reached only when img_tip was not found, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
