/*
 * Binds the c_vp_item_dress_up_the_mall_type layout, whose root is a single TextView. bind does no
 * child lookup: it casts the root and exposes that same object as tvTag, so text set on tvTag is
 * set on the root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpItemDressUpTheMallTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same TextView as rootView, not a child of it.
   */
  @NonNull
  public final TextView tvTag;

  private CVpItemDressUpTheMallTypeBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemDressUpTheMallTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemDressUpTheMallTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.c_vp_item_dress_up_the_mall_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemDressUpTheMallTypeBinding bind(@NonNull android.view.View rootView) {
    // This check stops a null root before the cast and reports it with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class makes this cast throw a ClassCastException.
    TextView tvTag = (TextView) rootView;

    return new CVpItemDressUpTheMallTypeBinding((TextView) rootView, tvTag);
  }
}
