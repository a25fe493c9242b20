/*
 * Binds the item_sticker_type layout, whose RelativeLayout root holds a TextView tv_type and a
 * plain View v_type. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child in turn and throws as soon as one is absent, so a returned binding always
 * has both fields set.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;

public final class ItemStickerTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vType;

  private ItemStickerTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvType,
      @NonNull View vType) {
    this.rootView = rootView;
    this.tvType = tvType;
    this.vType = vType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. addView runs below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id naming the
    // first missing view. For example, if tv_type is found but v_type is not, the thrown message
    // names v_type.
    missingId: {
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_type;
      View vType = ViewBindings.findChildViewById(rootView, id);
      if (vType == null) {
        break missingId;
      }

      // The cast requires the bound view's root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ItemStickerTypeBinding((RelativeLayout) rootView, tvType, vType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
