/*
 * Binds a layout rooted in a LinearLayout that holds one ImageView, ivNeterror, and one TextView,
 * tvConnectErrormsg. inflate builds the tree and passes it to bind. bind resolves the two ids in
 * order, throws naming the first missing one, and casts the root. Instances come only from bind,
 * so both fields are non-null.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class EmChatNeterrorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNeterror;

  @NonNull
  public final TextView tvConnectErrormsg;

  private EmChatNeterrorItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNeterror,
      @NonNull TextView tvConnectErrormsg) {
    this.rootView = rootView;
    this.ivNeterror = ivNeterror;
    this.tvConnectErrormsg = tvConnectErrormsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmChatNeterrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmChatNeterrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root; addView below attaches it only
    // on request.
    View root = inflater.inflate(R.layout.em_chat_neterror_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmChatNeterrorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Leaving this block means one of the two lookups failed, and id names the view that failed.
    missingId: {
      id = R.id.iv_neterror;
      ImageView ivNeterror = ViewBindings.findChildViewById(rootView, id);
      if (ivNeterror == null) {
        break missingId;
      }

      // If the image is present but tv_connect_errormsg is absent, the exception names
      // tv_connect_errormsg.
      id = R.id.tv_connect_errormsg;
      TextView tvConnectErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectErrormsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EmChatNeterrorItemBinding((LinearLayout) rootView, ivNeterror, tvConnectErrormsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
