/*
 * Binds a layout that is a single TextView, so the binding has no child fields and getRoot is its
 * only access to the view. inflate creates the view and passes it to bind. bind skips all id
 * lookups and only null-checks and casts the view it receives.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

public final class ItemAdapterDefaultLoadCompleteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAdapterDefaultLoadCompleteBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterDefaultLoadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterDefaultLoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself rather than parent.
    View root = inflater.inflate(R.layout.item_adapter_default_load_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterDefaultLoadCompleteBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and build a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new ItemAdapterDefaultLoadCompleteBinding((TextView) rootView);
  }
}
