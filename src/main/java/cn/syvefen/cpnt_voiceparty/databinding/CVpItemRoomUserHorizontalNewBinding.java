/*
 * Wraps the c_vp_item_room_user_horizontal_new layout, whose root view is a RoomUserHeadViewH with
 * nothing else bound. Both inflate overloads end in bind, which rejects null, casts the root, and
 * stores that single object as both the root and userRootH.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.RoomUserHeadViewH;

@SuppressWarnings("all")
public final class CVpItemRoomUserHorizontalNewBinding implements ViewBinding {
  @NonNull
  private final RoomUserHeadViewH rootView;

  /**
   * Alias of rootView; both fields refer to the same view.
   */
  @NonNull
  public final RoomUserHeadViewH userRootH;

  private CVpItemRoomUserHorizontalNewBinding(@NonNull RoomUserHeadViewH rootView,
      @NonNull RoomUserHeadViewH userRootH) {
    this.rootView = rootView;
    this.userRootH = userRootH;
  }

  @Override
  @NonNull
  public RoomUserHeadViewH getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemRoomUserHorizontalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemRoomUserHorizontalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what bind receives; adding to parent
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_item_room_user_horizontal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemRoomUserHorizontalNewBinding bind(@NonNull View rootView) {
    // Without this check a null would pass through the cast silently and produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    RoomUserHeadViewH userRootH = (RoomUserHeadViewH) rootView;

    return new CVpItemRoomUserHorizontalNewBinding((RoomUserHeadViewH) rootView, userRootH);
  }
}
