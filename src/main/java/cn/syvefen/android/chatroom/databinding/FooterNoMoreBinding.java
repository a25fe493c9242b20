/*
 * Wraps the footer_no_more layout, whose root is itself a single TextView, so there are no child
 * lookups: inflate builds the layout and bind casts the root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

public final class FooterNoMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FooterNoMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.footer_no_more, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterNoMoreBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because the @NonNull annotation alone does not stop a
    // null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView.
    return new FooterNoMoreBinding((TextView) rootView);
  }
}
