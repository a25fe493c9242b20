/*
 * Binds the l_cm_layout_sticker_edit_view layout by inflating it into a caller's parent rather
 * than returning a separate root. The only inflate form needs a non-null parent, attaches the
 * layout's content to it, and binds the parent itself, so getRoot returns that parent. bind then
 * finds ctlSticker, flSticker, ivSticker, ivStickerClose and ivStickerRotate beneath the root, in
 * that order, and throws if any is absent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;

public final class LCmLayoutStickerEditViewBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view, usually the parent given to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout ctlSticker;

  @NonNull
  public final FrameLayout flSticker;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ImageView ivStickerClose;

  @NonNull
  public final ImageView ivStickerRotate;

  private LCmLayoutStickerEditViewBinding(@NonNull View rootView,
      @NonNull RelativeLayout ctlSticker, @NonNull FrameLayout flSticker,
      @NonNull ImageView ivSticker, @NonNull ImageView ivStickerClose,
      @NonNull ImageView ivStickerRotate) {
    this.rootView = rootView;
    this.ctlSticker = ctlSticker;
    this.flSticker = flSticker;
    this.ivSticker = ivSticker;
    this.ivStickerClose = ivStickerClose;
    this.ivStickerRotate = ivStickerRotate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmLayoutStickerEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated content to parent, so parent, not the view
    // returned here, becomes the binding's root.
    inflater.inflate(R.layout.l_cm_layout_sticker_edit_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LCmLayoutStickerEditViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the first missing view. rootView
    // is never cast, so any View works as root as long as all five children are found beneath it.
    missingId: {
      id = R.id.ctlSticker;
      RelativeLayout ctlSticker = ViewBindings.findChildViewById(rootView, id);
      if (ctlSticker == null) {
        break missingId;
      }

      id = R.id.flSticker;
      FrameLayout flSticker = ViewBindings.findChildViewById(rootView, id);
      if (flSticker == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.ivStickerClose;
      ImageView ivStickerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerClose == null) {
        break missingId;
      }

      id = R.id.ivStickerRotate;
      ImageView ivStickerRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerRotate == null) {
        break missingId;
      }

      return new LCmLayoutStickerEditViewBinding(rootView, ctlSticker, flSticker, ivSticker,
          ivStickerClose, ivStickerRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
