/*
 * Binds the user list footer layout, a RelativeLayout root holding one OnlineUserView, to a typed
 * field. inflate builds the tree and can attach it to a parent. bind looks up onlineUserView and
 * throws a NullPointerException naming its id when it is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.OnlineUserView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutUserListFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OnlineUserView onlineUserView;

  private CVpLayoutUserListFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull OnlineUserView onlineUserView) {
    this.rootView = rootView;
    this.onlineUserView = onlineUserView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutUserListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means layout params declared on the root are not applied until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutUserListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; the root is added in
    // the next step.
    View root = inflater.inflate(R.layout.c_vp_layout_user_list_footer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutUserListFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.onlineUserView;
      OnlineUserView onlineUserView = ViewBindings.findChildViewById(rootView, id);
      if (onlineUserView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another root class throws
      // ClassCastException, not the missing-view error.
      return new CVpLayoutUserListFooterBinding((RelativeLayout) rootView, onlineUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
