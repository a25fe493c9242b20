/*
 * Binds the avatar image and user-name text of include_auth_content. Unlike a binding created from
 * a detached root, its inflate requires a parent: the layout's views go straight into that parent,
 * and the parent itself becomes the binding's root, so bind searches the parent for both ids.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeAuthContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView authContentAvatar;

  @NonNull
  public final TextView authContentUserName;

  private IncludeAuthContentBinding(@NonNull View rootView,
      @NonNull AppCompatImageView authContentAvatar, @NonNull TextView authContentUserName) {
    this.rootView = rootView;
    this.authContentAvatar = authContentAvatar;
    this.authContentUserName = authContentUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAuthContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is caught explicitly here and fails with
    // the message parent before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; its return value is ignored and
    // parent is bound instead, so getRoot returns the container that received them.
    inflater.inflate(R.layout.include_auth_content, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeAuthContentBinding bind(@NonNull View rootView) {
    int id;
    // rootView is never cast, so any View type works as the root; only the avatar and user-name
    // ids are required, with the avatar checked first.
    missingId: {
      id = R.id.auth_content_avatar;
      AppCompatImageView authContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authContentAvatar == null) {
        break missingId;
      }

      id = R.id.auth_content_userName;
      TextView authContentUserName = ViewBindings.findChildViewById(rootView, id);
      if (authContentUserName == null) {
        break missingId;
      }

      return new IncludeAuthContentBinding(rootView, authContentAvatar, authContentUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
