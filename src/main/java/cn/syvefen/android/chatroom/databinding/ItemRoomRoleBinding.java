/*
 * Wraps the item_room_role layout, a single TextView that serves both as the root and as tvRole,
 * so bind does no child lookup.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

public final class ItemRoomRoleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRole;

  private ItemRoomRoleBinding(@NonNull TextView rootView, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attachment is decided by the addView below rather than by the inflater; attachToRoot true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_role, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomRoleBinding bind(@NonNull View rootView) {
    // An explicit runtime check, since @NonNull alone does not reject null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView tvRole = (TextView) rootView;

    return new ItemRoomRoleBinding((TextView) rootView, tvRole);
  }
}
