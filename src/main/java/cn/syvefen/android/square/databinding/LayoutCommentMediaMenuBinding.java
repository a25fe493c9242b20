/*
 * Wraps the inflated layout_comment_media_menu tree so callers get typed references to its
 * LinearLayout root and three children without repeated lookups. Both inflate overloads build the
 * tree and hand it to bind. bind looks up each required child by id, in field order, and either
 * returns a fully populated instance or throws naming the first missing id. All fields are final
 * and are set once in the private constructor, so a binding keeps the views of the tree it was
 * bound to.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.CommonKeyBoardView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCommentMediaMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout boardContainer;

  @NonNull
  public final CommonKeyBoardView commonKeyBoardView;

  @NonNull
  public final View layoutPermission;

  private LayoutCommentMediaMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout boardContainer, @NonNull CommonKeyBoardView commonKeyBoardView,
      @NonNull View layoutPermission) {
    this.rootView = rootView;
    this.boardContainer = boardContainer;
    this.commonKeyBoardView = commonKeyBoardView;
    this.layoutPermission = layoutPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // LayoutParams for the root, and the return value stays the inflated root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_comment_media_menu, parent, false);
    // Attaching is done by hand afterwards, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentMediaMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.board_container;
      FrameLayout boardContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardContainer == null) {
        break missingId;
      }

      id = R.id.commonKeyBoardView;
      CommonKeyBoardView commonKeyBoardView = ViewBindings.findChildViewById(rootView, id);
      if (commonKeyBoardView == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      View layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutCommentMediaMenuBinding((LinearLayout) rootView, boardContainer,
          commonKeyBoardView, layoutPermission);
    }
    // Runs only after a break, when id holds the failed lookup; e.g. a missing board container
    // yields "Missing required view with ID: <package>:id/board_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
