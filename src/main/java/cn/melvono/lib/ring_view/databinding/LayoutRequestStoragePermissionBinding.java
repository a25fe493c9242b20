/*
 * Holds the views of one layout_request_storage_permission layout: a LinearLayout root and a
 * single ImageView under it. The root carries the id ll_request_permission, so bind reuses it for
 * llRequestPermission instead of searching for it. The inflate overloads inflate the layout,
 * optionally attach it and pass the root to bind, and bind throws a NullPointerException naming
 * the id when the image is absent.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutRequestStoragePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than found among its children.
   */
  @NonNull
  public final LinearLayout llRequestPermission;

  @NonNull
  public final ImageView requestPermission;

  private LayoutRequestStoragePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRequestPermission, @NonNull ImageView requestPermission) {
    this.rootView = rootView;
    this.llRequestPermission = llRequestPermission;
    this.requestPermission = requestPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation only when asked; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_request_storage_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRequestStoragePermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Taken from the root without a null check; a root that is not a LinearLayout throws
      // ClassCastException before the image lookup.
      LinearLayout llRequestPermission = (LinearLayout) rootView;

      // request_permission is the only lookup, so a break here always reports this id.
      id = R.id.request_permission;
      ImageView requestPermission = ViewBindings.findChildViewById(rootView, id);
      if (requestPermission == null) {
        break missingId;
      }

      return new LayoutRequestStoragePermissionBinding((LinearLayout) rootView,
          llRequestPermission, requestPermission);
    }
    // Turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
