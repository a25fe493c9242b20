/*
 * Wraps the c_vp_item_room_user_horizontal layout, whose root is itself a RoomUserHeadViewH, so
 * the binding holds that one view under two names. inflate builds the tree and passes it to bind,
 * which only checks and casts the root and never searches for children.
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
public final class CVpItemRoomUserHorizontalBinding implements ViewBinding {
  @NonNull
  private final RoomUserHeadViewH rootView;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final RoomUserHeadViewH userRootH;

  private CVpItemRoomUserHorizontalBinding(@NonNull RoomUserHeadViewH rootView,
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
  public static CVpItemRoomUserHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemRoomUserHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the item view itself is returned; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_item_room_user_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemRoomUserHorizontalBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the NonNull annotation, because the cast below would accept null
    // and the binding would end up holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    RoomUserHeadViewH userRootH = (RoomUserHeadViewH) rootView;

    return new CVpItemRoomUserHorizontalBinding((RoomUserHeadViewH) rootView, userRootH);
  }
}
