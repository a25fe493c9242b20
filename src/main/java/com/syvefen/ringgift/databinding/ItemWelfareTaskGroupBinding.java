/*
 * Binds the item_welfare_task_group layout, whose root is itself its only view, a TextView.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

public final class ItemWelfareTaskGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView content;

  private ItemWelfareTaskGroupBinding(@NonNull TextView rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareTaskGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareTaskGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_welfare_task_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookups happen here: both the root and content are the given view cast to TextView. They
   * are one object, and a root of another type throws ClassCastException.
   */
  @NonNull
  public static ItemWelfareTaskGroupBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // rootView, not the missing-id message the other bind methods use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rootView0 = (TextView) rootView;
    TextView content = (TextView) rootView;

    return new ItemWelfareTaskGroupBinding(rootView0, content);
  }
}
