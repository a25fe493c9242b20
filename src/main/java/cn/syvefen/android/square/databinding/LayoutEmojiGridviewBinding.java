/*
 * Binds layout_emoji_gridview, whose root is itself the UnNestedScrollRecyclerView exposed as
 * gridview. inflate creates the tree and passes it to bind, which checks for null and casts
 * without any child lookup.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.view.UnNestedScrollRecyclerView;

public final class LayoutEmojiGridviewBinding implements ViewBinding {
  @NonNull
  private final UnNestedScrollRecyclerView rootView;

  @NonNull
  public final UnNestedScrollRecyclerView gridview;

  private LayoutEmojiGridviewBinding(@NonNull UnNestedScrollRecyclerView rootView,
      @NonNull UnNestedScrollRecyclerView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public UnNestedScrollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmojiGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmojiGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the return value as the new root, while a given parent still
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.layout_emoji_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiGridviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gridview is the root view under a second name, not a descendant, so no findChildViewById
    // call is made; a root of another type fails this cast with ClassCastException.
    UnNestedScrollRecyclerView gridview = (UnNestedScrollRecyclerView) rootView;

    return new LayoutEmojiGridviewBinding((UnNestedScrollRecyclerView) rootView, gridview);
  }
}
