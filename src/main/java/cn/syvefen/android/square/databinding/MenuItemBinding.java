/*
 * Inflates the menu_item layout, or binds an already inflated copy, and holds typed references to
 * its views. Both inflate overloads end in bind. bind looks up six child views in a fixed order
 * and fails on the first one that is absent. The root itself is also exposed as llContainer.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final FrameLayout flHead;

  /**
   * This is the same object as rootView, since bind assigns the root to it rather than looking it
   * up. getRoot() and this field return one LinearLayout.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemTitle;

  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView tvBeta;

  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
      @NonNull FrameLayout flHead, @NonNull LinearLayout llContainer,
      @NonNull ImageView menuItemIcon, @NonNull TextView menuItemTitle, @NonNull View redPoint,
      @NonNull TextView tvBeta) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.flHead = flHead;
    this.llContainer = llContainer;
    this.menuItemIcon = menuItemIcon;
    this.menuItemTitle = menuItemTitle;
    this.redPoint = redPoint;
    this.tvBeta = tvBeta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Passing true would make the inflater return the
    // parent instead of the new root, so attaching is done by a separate addView.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.checkBox;
      // findChildViewById searches below rootView and skips rootView itself. If the view it finds
      // is of another class, this assignment throws ClassCastException rather than the missing-ID
      // error.
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      // The container is taken directly from the root, not searched for. The cast throws
      // ClassCastException for a root that is not a LinearLayout, but only after checkBox and
      // flHead have been found.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.menu_item_icon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_item_title;
      TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_beta;
      TextView tvBeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBeta == null) {
        break missingId;
      }

      return new MenuItemBinding((LinearLayout) rootView, checkBox, flHead, llContainer,
          menuItemIcon, menuItemTitle, redPoint, tvBeta);
    }
    // id still holds the ID that failed. For example, if checkBox and fl_head are found but
    // menu_item_icon is missing, it holds R.id.menu_item_icon and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
