/*
 * Binds the empty-state widget layout, whose views are inflated straight into a supplied parent
 * rather than under a root of their own. inflate adds the layout's children to parent and then
 * binds parent itself, so getRoot returns the caller's container, not a new view. bind collects
 * the action button, image, container and two description texts by id. It throws a
 * NullPointerException naming the first id that is missing.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class WidgetViewCommonEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubDesc;

  private WidgetViewCommonEmptyBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivImage, @NonNull LinearLayout llContainer, @NonNull TextView tvDesc,
      @NonNull TextView tvSubDesc) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivImage = ivImage;
    this.llContainer = llContainer;
    this.tvDesc = tvDesc;
    this.tvSubDesc = tvSubDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's children are added directly to it. The explicit
    // check fails with a clear message even though the parameter is annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is not kept because the bound
    // root is parent itself.
    inflater.inflate(R.layout.widget_view_common_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetViewCommonEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit: break leaves id set to the view
    // that was not found, and only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubDesc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      return new WidgetViewCommonEmptyBinding(rootView, btnAction, ivImage, llContainer, tvDesc,
          tvSubDesc);
    }
    // Converts the id of the first missing view into its resource name so the exception message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
