/*
 * Binds the view_tag layout, rooted at a FrameLayout, and exposes its RecyclerView as rvTag. Both
 * inflate overloads end in bind, which checks that the RecyclerView is present and throws
 * otherwise.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ViewTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTag;

  private ViewTagBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTag) {
    this.rootView = rootView;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants for rvTag; a null result
      // breaks out to the error path below.
      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; it is checked only after rvTag has been found.
      return new ViewTagBinding((FrameLayout) rootView, rvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment happens through addView rather than through the inflater, so attachToParent set
    // to true with a null parent throws.
    View root = inflater.inflate(R.layout.view_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
