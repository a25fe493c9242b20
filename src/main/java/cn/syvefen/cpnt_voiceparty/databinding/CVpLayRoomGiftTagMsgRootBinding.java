/*
 * Gives typed access to the c_vp_lay_room_gift_tag_msg_root layout, whose root is a
 * GiftTagAnimLayout with two GiftTagMsgItem children. inflate creates the tree and hands its root
 * to bind. bind uses the root as enterMsgRootGiftTag, looks up the two items in order, and throws
 * for the first one not found.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.GiftTagAnimLayout;
import cn.syvefen.cpnt_voiceparty.widget.GiftTagMsgItem;

import androidx.viewbinding.ViewBindings;

public final class CVpLayRoomGiftTagMsgRootBinding implements ViewBinding {
  @NonNull
  private final GiftTagAnimLayout rootView;

  /**
   * Refers to the same view as rootView, because bind casts the root and passes it for both.
   */
  @NonNull
  public final GiftTagAnimLayout enterMsgRootGiftTag;

  @NonNull
  public final GiftTagMsgItem firstItemLayoutGiftTag;

  @NonNull
  public final GiftTagMsgItem lastItemLayoutGiftTag;

  private CVpLayRoomGiftTagMsgRootBinding(@NonNull GiftTagAnimLayout rootView,
      @NonNull GiftTagAnimLayout enterMsgRootGiftTag,
      @NonNull GiftTagMsgItem firstItemLayoutGiftTag,
      @NonNull GiftTagMsgItem lastItemLayoutGiftTag) {
    this.rootView = rootView;
    this.enterMsgRootGiftTag = enterMsgRootGiftTag;
    this.firstItemLayoutGiftTag = firstItemLayoutGiftTag;
    this.lastItemLayoutGiftTag = lastItemLayoutGiftTag;
  }

  @Override
  @NonNull
  public GiftTagAnimLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayRoomGiftTagMsgRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayRoomGiftTagMsgRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value while parent still supplies layout params.
    // Attaching follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_lay_room_gift_tag_msg_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayRoomGiftTagMsgRootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // No lookup here: findChildViewById searches only below rootView, so the root is cast
      // directly, and a different root type throws ClassCastException.
      GiftTagAnimLayout enterMsgRootGiftTag = (GiftTagAnimLayout) rootView;

      id = R.id.firstItemLayoutGiftTag;
      GiftTagMsgItem firstItemLayoutGiftTag = (GiftTagMsgItem) ViewBindings.findChildViewById(rootView, id);
      if (firstItemLayoutGiftTag == null) {
        break missingId;
      }

      id = R.id.lastItemLayoutGiftTag;
      GiftTagMsgItem lastItemLayoutGiftTag = (GiftTagMsgItem) ViewBindings.findChildViewById(rootView, id);
      if (lastItemLayoutGiftTag == null) {
        break missingId;
      }

      return new CVpLayRoomGiftTagMsgRootBinding((GiftTagAnimLayout) rootView,
          enterMsgRootGiftTag, firstItemLayoutGiftTag, lastItemLayoutGiftTag);
    }
    // Example: with firstItemLayoutGiftTag missing, the block is left at the first check, id holds
    // R.id.firstItemLayoutGiftTag, and the second item is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
