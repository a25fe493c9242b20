/*
 * Gives typed access to the c_vp_lay_room_enter_msg_root layout, whose root is an
 * EnterRoomMsgAnimLayout holding two EnterRoomMsgItem children. inflate builds the tree and passes
 * its root to bind. bind takes the root directly, looks up the two items, and throws with the name
 * of the first one absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.EnterRoomMsgAnimLayout;
import cn.syvefen.cpnt_voiceparty.widget.EnterRoomMsgItem;

import androidx.viewbinding.ViewBindings;

public final class CVpLayRoomEnterMsgRootBinding implements ViewBinding {
  @NonNull
  private final EnterRoomMsgAnimLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the root itself to both.
   */
  @NonNull
  public final EnterRoomMsgAnimLayout enterMsgRoot;

  @NonNull
  public final EnterRoomMsgItem firstItemLayout;

  @NonNull
  public final EnterRoomMsgItem lastItemLayout;

  private CVpLayRoomEnterMsgRootBinding(@NonNull EnterRoomMsgAnimLayout rootView,
      @NonNull EnterRoomMsgAnimLayout enterMsgRoot, @NonNull EnterRoomMsgItem firstItemLayout,
      @NonNull EnterRoomMsgItem lastItemLayout) {
    this.rootView = rootView;
    this.enterMsgRoot = enterMsgRoot;
    this.firstItemLayout = firstItemLayout;
    this.lastItemLayout = lastItemLayout;
  }

  @Override
  @NonNull
  public EnterRoomMsgAnimLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayRoomEnterMsgRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayRoomEnterMsgRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from it, and false makes inflate
    // return the root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_lay_room_enter_msg_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayRoomEnterMsgRootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Taken directly rather than searched, since findChildViewById looks only below rootView. A
      // root of any other type fails here with ClassCastException.
      EnterRoomMsgAnimLayout enterMsgRoot = (EnterRoomMsgAnimLayout) rootView;

      id = R.id.firstItemLayout;
      EnterRoomMsgItem firstItemLayout = (EnterRoomMsgItem) ViewBindings.findChildViewById(rootView, id);
      if (firstItemLayout == null) {
        break missingId;
      }

      id = R.id.lastItemLayout;
      EnterRoomMsgItem lastItemLayout = (EnterRoomMsgItem) ViewBindings.findChildViewById(rootView, id);
      if (lastItemLayout == null) {
        break missingId;
      }

      return new CVpLayRoomEnterMsgRootBinding((EnterRoomMsgAnimLayout) rootView, enterMsgRoot,
          firstItemLayout, lastItemLayout);
    }
    // Example: if firstItemLayout exists but lastItemLayout does not, id holds R.id.lastItemLayout
    // and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
