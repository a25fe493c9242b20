/*
 * Binds the first-join chat room layout, which has one child lookup, the ImageView ivGuide, and
 * exposes the root a second time as layoutFirstGuide. inflate builds the view and hands it to
 * bind. bind throws a NullPointerException naming the id when ivGuide is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutChatRoomFirstJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  /**
   * Same object as rootView: bind assigns the root itself here, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final ConstraintLayout layoutFirstGuide;

  private CVpLayoutChatRoomFirstJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull ConstraintLayout layoutFirstGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.layoutFirstGuide = layoutFirstGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutChatRoomFirstJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutChatRoomFirstJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the return value, which bind expects; any
    // attaching is done just below.
    View root = inflater.inflate(R.layout.c_vp_layout_chat_room_first_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutChatRoomFirstJoinBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // The root is reused directly instead of being searched for, so there is no id check. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutFirstGuide = (ConstraintLayout) rootView;

      return new CVpLayoutChatRoomFirstJoinBinding((ConstraintLayout) rootView, ivGuide,
          layoutFirstGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
