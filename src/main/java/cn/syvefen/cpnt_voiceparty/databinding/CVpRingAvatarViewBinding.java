/*
 * Gives typed access to the ring avatar layout. inflate(inflater, parent) inflates that layout
 * into a required parent and then passes the parent to bind. bind looks up the avatar and label
 * views and stores them together with that parent. The parent itself becomes the root, so getRoot
 * returns the container the caller passed in, not a new view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpRingAvatarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView ringAvatar;

  @NonNull
  public final TextView ringLabel;

  private CVpRingAvatarViewBinding(@NonNull View rootView, @NonNull RingAvatarView ringAvatar,
      @NonNull TextView ringLabel) {
    this.rootView = rootView;
    this.ringAvatar = ringAvatar;
    this.ringLabel = ringLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpRingAvatarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ring_avatar;
      RingAvatarView ringAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ringAvatar == null) {
        break missingId;
      }

      id = R.id.ring_label;
      TextView ringLabel = ViewBindings.findChildViewById(rootView, id);
      if (ringLabel == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. For example, if ring_avatar exists but
      // ring_label does not, the break leaves id at R.id.ring_label and the exception names that
      // id.
      return new CVpRingAvatarViewBinding(rootView, ringAvatar, ringLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpRingAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this check makes a null parent fail
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it. That is
    // why bind is given parent rather than the return value.
    inflater.inflate(R.layout.c_vp_ring_avatar_view, parent);
    return bind(parent);
  }
}
