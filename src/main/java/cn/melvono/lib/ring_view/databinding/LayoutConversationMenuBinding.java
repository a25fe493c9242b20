/*
 * Binds a layout whose root is a LinearLayout with no named children, so the binding only exposes
 * that root. The inflate overloads inflate the layout, optionally attach it and pass the root to
 * bind, which null-checks and casts it.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

public final class LayoutConversationMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutConversationMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the root gets layout params from parent without being
    // added; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_conversation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationMenuBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so null is rejected by name here; a root of another type
    // throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutConversationMenuBinding((LinearLayout) rootView);
  }
}
