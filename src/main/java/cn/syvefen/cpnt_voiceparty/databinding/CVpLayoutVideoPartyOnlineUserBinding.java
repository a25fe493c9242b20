/*
 * Binds a layout rooted in a LinearLayout that holds a user-count text view and a LinearLayout
 * container. Either inflate overload creates the layout unattached and passes its root to bind.
 * bind resolves each child by ID in a fixed order. The first missing ID stops the lookup and is
 * reported by resource name in a NullPointerException.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyOnlineUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final LinearLayout userContainer;

  private CVpLayoutVideoPartyOnlineUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUserCount, @NonNull LinearLayout userContainer) {
    this.rootView = rootView;
    this.tvUserCount = tvUserCount;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent, while this method decides whether to attach. Calling with attachToParent true and a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyOnlineUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvUserCount;
      TextView tvUserCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.userContainer;
      LinearLayout userContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyOnlineUserBinding((LinearLayout) rootView, tvUserCount,
          userContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
