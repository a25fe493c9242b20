/*
 * Wraps the c_vp_frag_normal_room_list layout, whose root is a ChatPageLayout containing a
 * SuperRecyclerView. inflate produces the root view and bind resolves the list from it. Both paths
 * end in the same checks and the same exception when the list view is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_voiceparty.R;

import com.belnonor.lightadapter.view.SuperRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CVpFragNormalRoomListBinding implements ViewBinding {
  @NonNull
  private final ChatPageLayout rootView;

  @NonNull
  public final SuperRecyclerView rvRoomList;

  private CVpFragNormalRoomListBinding(@NonNull ChatPageLayout rootView,
      @NonNull SuperRecyclerView rvRoomList) {
    this.rootView = rootView;
    this.rvRoomList = rvRoomList;
  }

  @Override
  @NonNull
  public ChatPageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragNormalRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragNormalRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and attachment is done with addView, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.c_vp_frag_normal_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragNormalRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRoomList;
      SuperRecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ChatPageLayout; any other root type throws
      // ClassCastException even though the child was found.
      return new CVpFragNormalRoomListBinding((ChatPageLayout) rootView, rvRoomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
