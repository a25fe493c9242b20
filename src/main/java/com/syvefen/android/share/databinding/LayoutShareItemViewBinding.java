/*
 * Binds an icon ImageView and a title TextView that the layout_share_item_view layout places
 * inside a caller's container. Unlike the other bindings, inflate requires a parent, inflates into
 * it and then binds the parent itself. getRoot therefore returns that parent rather than a newly
 * created view. bind checks iv_icon and then tv_title, and throws a NullPointerException naming
 * whichever one is missing first.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareItemViewBinding implements ViewBinding {
  /**
   * Typed as a plain View and stored without a cast, because the root is whatever view bind
   * receives; after inflate, that is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private LayoutShareItemViewBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check makes a null parent fail here
    // with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent, so both ids must end up below it.
    inflater.inflate(R.layout.layout_share_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutShareItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast here: any View can be the root, and it is stored as given.
      return new LayoutShareItemViewBinding(rootView, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
