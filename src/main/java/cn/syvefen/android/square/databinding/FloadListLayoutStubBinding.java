/*
 * Holds typed references to the views of the fload_list_layout_stub layout: a FrameLayout root
 * with a dim layer and a NoOverListView. Both inflate overloads build the layout and hand it to
 * bind. bind looks up each required child by id and builds the instance. If a child is missing,
 * bind throws an exception naming its id, so a binding with null fields is never returned.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.NoOverListView;

import androidx.viewbinding.ViewBindings;

public final class FloadListLayoutStubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so bind accepts whatever view carries dim_layout without a cast.
   */
  @NonNull
  public final View dimLayout;

  @NonNull
  public final NoOverListView listviewFloder;

  private FloadListLayoutStubBinding(@NonNull FrameLayout rootView, @NonNull View dimLayout,
      @NonNull NoOverListView listviewFloder) {
    this.rootView = rootView;
    this.dimLayout = dimLayout;
    this.listviewFloder = listviewFloder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloadListLayoutStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloadListLayoutStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets that parent's layout params, but never attaches
    // here. Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fload_list_layout_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloadListLayoutStubBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dim_layout;
      View dimLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimLayout == null) {
        break missingId;
      }

      id = R.id.listview_floder;
      NoOverListView listviewFloder = (NoOverListView) ViewBindings.findChildViewById(rootView, id);
      if (listviewFloder == null) {
        break missingId;
      }

      // This root cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new FloadListLayoutStubBinding((FrameLayout) rootView, dimLayout, listviewFloder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
