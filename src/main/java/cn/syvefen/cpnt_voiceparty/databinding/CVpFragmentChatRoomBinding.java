/*
 * Wraps the chat room fragment layout so callers reach its frame container and RingHouseStateView
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind finds both children, checks that each is present, and only
 * then builds the instance, whose fields stay fixed afterwards.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseStateView;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RingHouseStateView ringHouseStateView;

  private CVpFragmentChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RingHouseStateView ringHouseStateView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ringHouseStateView = ringHouseStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that root is the layout's own top view rather than parent,
   * while parent still supplies layout params. Attaching is then done by hand. When attachToParent
   * is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static CVpFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to ConstraintLayout, so a root of any other type ends in ClassCastException
   * even when both children are found.
   */
  @NonNull
  public static CVpFragmentChatRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ringHouseStateView;
      RingHouseStateView ringHouseStateView = ViewBindings.findChildViewById(rootView, id);
      if (ringHouseStateView == null) {
        break missingId;
      }

      return new CVpFragmentChatRoomBinding((ConstraintLayout) rootView, flContainer,
          ringHouseStateView);
    }
    // getResourceName turns the stored id into its full resource name. If flContainer is found but
    // ringHouseStateView is absent, id still holds R.id.ringHouseStateView, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
