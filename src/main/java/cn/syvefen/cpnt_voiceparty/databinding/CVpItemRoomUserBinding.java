/*
 * Binds the views of a user row layout to typed fields: a send button text, a description, a name,
 * an avatar and a bottom line view under a ConstraintLayout root. The inflate overloads create the
 * view tree from the layout and hand its root to bind. bind resolves the five children by ID in a
 * set order and throws naming the first one absent. Callers fill the row through the public fields
 * and use getRoot to place it.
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

public final class CVpItemRoomUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RingAvatarView userAvatar;

  @NonNull
  public final View viewBottomLine;

  private CVpItemRoomUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull RingAvatarView userAvatar,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.userAvatar = userAvatar;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemRoomUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent, so layout params that would come from a parent are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemRoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root is what comes back, then adds it to parent only
    // if asked. A null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.c_vp_item_room_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemRoomUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The lookup order is btnSend, tvDesc, tvName, userAvatar, viewBottomLine. For example, if
    // tvName and userAvatar are both missing, only tvName is reported.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new CVpItemRoomUserBinding((ConstraintLayout) rootView, btnSend, tvDesc, tvName,
          userAvatar, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
