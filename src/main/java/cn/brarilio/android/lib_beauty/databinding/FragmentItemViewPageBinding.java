/*
 * Inflates a FrameLayout whose only required child is a RecyclerView and holds that list with its
 * root. inflate produces the tree and calls bind, and bind either returns a holder with both
 * references or throws naming rv_item_view_page.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentItemViewPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvItemViewPage;

  private FragmentItemViewPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvItemViewPage) {
    this.rootView = rootView;
    this.rvItemViewPage = rvItemViewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemViewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemViewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the optional addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_view_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemViewPageBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the break can only carry rv_item_view_page, so that is the only id the
    // exception can name.
    missingId: {
      id = R.id.rv_item_view_page;
      RecyclerView rvItemViewPage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItemViewPage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentItemViewPageBinding((FrameLayout) rootView, rvItemViewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
