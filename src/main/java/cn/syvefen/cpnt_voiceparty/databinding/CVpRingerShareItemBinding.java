/*
 * Gives typed access to one share list item. inflate builds the item from its layout and adds it
 * to a parent only on request. bind then checks four required children in a fixed order: avatar,
 * invite status, signature and status. It stores them with the root, which must be a
 * ConstraintLayout. If any child is absent, bind throws with the first missing id's resource name,
 * so renaming or removing one of these ids in the layout fails at bind time.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpRingerShareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final TextView inviteStatus;

  @NonNull
  public final TextView signature;

  @NonNull
  public final TextView status;

  private CVpRingerShareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull TextView inviteStatus,
      @NonNull TextView signature, @NonNull TextView status) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.inviteStatus = inviteStatus;
    this.signature = signature;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpRingerShareItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.invite_status;
      TextView inviteStatus = ViewBindings.findChildViewById(rootView, id);
      if (inviteStatus == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A missing child is therefore
      // reported before a root of the wrong type, which would throw ClassCastException here.
      return new CVpRingerShareItemBinding((ConstraintLayout) rootView, avatar, inviteStatus,
          signature, status);
    }
    // Example: if avatar and invite_status exist but signature does not, id still holds
    // R.id.signature, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpRingerShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpRingerShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. The parent only supplies layout params for the
    // root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.c_vp_ringer_share_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since parent.addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
