/*
 * Binds layout_sticker_child, a ControlScrollView root containing one RecyclerView. bind finds
 * recyclerView by id under the root and wraps both views. If the view is missing, bind throws a
 * NullPointerException with the id's resource name. The inflate overloads only inflate, optionally
 * attach, and delegate to bind.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.lib.sensetime.view.ControlScrollView;

import androidx.viewbinding.ViewBindings;

public final class LayoutStickerChildBinding implements ViewBinding {
  @NonNull
  private final ControlScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutStickerChildBinding(@NonNull ControlScrollView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ControlScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView below so the view handed to bind is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.layout_sticker_child, parent, false);
    // Requires a non-null parent when true; a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickerChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The root itself is not searched, only its descendants, so recyclerView must be nested
      // below the ControlScrollView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to ControlScrollView ties this binding to the layout's root type; another root
      // type throws ClassCastException.
      return new LayoutStickerChildBinding((ControlScrollView) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
