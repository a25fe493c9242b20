/*
 * Inflates a LinearLayout item holding a ColorCircleView and keeps that circle, the root, and the
 * root again as llItem. Only iv_item is looked up, so a missing circle is the single case that
 * throws. The root needs no lookup because it is the view passed in.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.beauty.view.ColorCircleView;
import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class ItemColorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorCircleView ivItem;

  @NonNull
  public final LinearLayout llItem;

  private ItemColorSelectBinding(@NonNull LinearLayout rootView, @NonNull ColorCircleView ivItem,
      @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item gets no layout params from a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes layout params only; the addView below attaches on request and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item;
      ColorCircleView ivItem = (ColorCircleView) ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // llItem is the root itself, so llItem and getRoot return the same object.
      LinearLayout llItem = (LinearLayout) rootView;

      return new ItemColorSelectBinding((LinearLayout) rootView, ivItem, llItem);
    }
    // Reached only when iv_item is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
