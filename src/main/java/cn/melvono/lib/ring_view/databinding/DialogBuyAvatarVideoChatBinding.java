/*
 * Gives typed access to four TextViews, tvBuyNow, tvCancel, tvTitle and tvWel, of a dialog layout
 * rooted in a RelativeLayout. inflate builds the view tree and calls bind. bind resolves the four
 * ids in order, throws with the resource name of the first one missing, and then casts the root.
 * Instances are created only through bind, so every field is non-null.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBuyAvatarVideoChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWel;

  private DialogBuyAvatarVideoChatBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBuyNow, @NonNull TextView tvCancel, @NonNull TextView tvTitle,
      @NonNull TextView tvWel) {
    this.rootView = rootView;
    this.tvBuyNow = tvBuyNow;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvWel = tvWel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyAvatarVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyAvatarVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the dialog's own root rather than
    // parent, which is what bind and getRoot need.
    View root = inflater.inflate(R.layout.dialog_buy_avatar_video_chat, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyAvatarVideoChatBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Leaving this block means a lookup failed, and id names the view that failed.
    missingId: {
      id = R.id.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If only tv_wel is absent, the first three lookups succeed and the exception names tv_wel's
      // resource.
      id = R.id.tv_wel;
      TextView tvWel = ViewBindings.findChildViewById(rootView, id);
      if (tvWel == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a root of another type throws
      // ClassCastException, not the missing-view exception.
      return new DialogBuyAvatarVideoChatBinding((RelativeLayout) rootView, tvBuyNow, tvCancel,
          tvTitle, tvWel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
