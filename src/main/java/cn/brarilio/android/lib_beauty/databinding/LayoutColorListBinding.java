/*
 * Inflates a layout whose root is itself a RecyclerView and exposes that one view twice, as the
 * root and as recyclerColors. bind does no child lookup, so it fails only for a null view or a
 * root of another type.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

public final class LayoutColorListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerColors;

  private LayoutColorListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerColors) {
    this.rootView = rootView;
    this.recyclerColors = recyclerColors;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_color_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorListBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to report, so a null root is rejected by name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recyclerColors is the root itself; the cast throws ClassCastException if the root is not a
    // RecyclerView.
    RecyclerView recyclerColors = (RecyclerView) rootView;

    return new LayoutColorListBinding((RecyclerView) rootView, recyclerColors);
  }
}
