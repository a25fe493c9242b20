/*
 * Gives typed access to the views of the chat_menu_item layout: a LinearLayout root holding two
 * ImageViews and a TextView. The inflate overloads build the tree and delegate to bind. bind looks
 * up checkBox, menu_item_icon and menu_item_title in that order and builds the binding only when
 * all three are found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ChatMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so the view with id checkBox in the layout must be an ImageView or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemTitle;

  private ChatMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
      @NonNull ImageView menuItemIcon, @NonNull TextView menuItemTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.menuItemIcon = menuItemIcon;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies the root's layout params; attaching happens
    // below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout only here, after all three lookups have passed; any other
      // root type throws ClassCastException.
      return new ChatMenuItemBinding((LinearLayout) rootView, checkBox, menuItemIcon,
          menuItemTitle);
    }
    // Example: with checkBox found and menu_item_icon missing, the message names menu_item_icon,
    // and menu_item_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
