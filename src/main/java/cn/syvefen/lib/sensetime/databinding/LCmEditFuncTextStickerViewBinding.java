/*
 * Binds the text sticker layout, a ConstraintLayout root with a text view and an image, to two
 * typed fields. inflate builds the tree and hands it to bind. bind requires both ids under the
 * root and otherwise throws with the name of the first one missing, checking etText before
 * styleFontImage.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmEditFuncTextStickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView; bind's generic lookup takes its type from the local variable, so
   * a view of an unrelated type under the etText id fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView etText;

  @NonNull
  public final ImageView styleFontImage;

  private LCmEditFuncTextStickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView etText, @NonNull ImageView styleFontImage) {
    this.rootView = rootView;
    this.etText = etText;
    this.styleFontImage = styleFontImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmEditFuncTextStickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmEditFuncTextStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null because
    // it is added to by hand.
    View root = inflater.inflate(R.layout.l_cm_edit_func_text_sticker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmEditFuncTextStickerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etText;
      TextView etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.styleFontImage;
      ImageView styleFontImage = ViewBindings.findChildViewById(rootView, id);
      if (styleFontImage == null) {
        break missingId;
      }

      return new LCmEditFuncTextStickerViewBinding((ConstraintLayout) rootView, etText,
          styleFontImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
