/*
 * Holds typed references to the views of the menu_item layout, so callers can reach them without
 * looking each one up again. Both inflate overloads build the layout and hand its root to bind.
 * bind can also be used alone on a tree inflated elsewhere. It resolves the required children by
 * id in a fixed order and builds the holder, so any returned instance has every field set.
 */
package cn.melvono.lib.ring_view.databinding;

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

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * single view tree it was bound from.
 */
public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final FrameLayout flHead;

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
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off still lets parent supply layout parameters,
    // while adding stays under the caller's control. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.checkBox;
      ImageView checkBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.fl_head;
      FrameLayout flHead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      // llContainer is the root view itself rather than a looked-up child, so it can never be
      // reported missing. A root that is not a LinearLayout fails this cast with a
      // ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.menu_item_icon;
      ImageView menuItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_item_title;
      TextView menuItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_beta;
      TextView tvBeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeta == null) {
        break missingId;
      }

      return new MenuItemBinding((LinearLayout) rootView, checkBox, flHead, llContainer,
          menuItemIcon, menuItemTitle, redPoint, tvBeta);
    }
    // id still holds the lookup that returned null. For example, a layout without red_point
    // reports red_point, and tv_beta is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
