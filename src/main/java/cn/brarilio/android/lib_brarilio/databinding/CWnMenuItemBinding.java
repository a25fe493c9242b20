/*
 * Binds a menu-item row layout by looking up its child views once and keeping them in public final
 * fields. Both inflate overloads funnel into bind, which either finds every required view and
 * builds the binding or throws naming the first missing id. The root LinearLayout is returned by
 * getRoot and is also the same object as llContainer.
 */
package cn.brarilio.android.lib_brarilio.databinding;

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

import cn.brarilio.android.lib_brarilio.R;

import androidx.viewbinding.ViewBindings;

public final class CWnMenuItemBinding implements ViewBinding {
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

  /**
   * Only bind calls this, and only after every view lookup has succeeded, which is what makes the
   * NonNull fields hold.
   */
  private CWnMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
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
  public static CWnMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the returned root is the item layout itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.c_wn_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnMenuItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the failed view, so
    // the code after the block runs only when a view is missing.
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

      // No lookup is done here; the root itself is cast and stored as llContainer.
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
      // Kept as a plain View, so any view type with this id is accepted.
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_beta;
      TextView tvBeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeta == null) {
        break missingId;
      }

      // llContainer fills both the root slot and the llContainer field, so getRoot() and
      // llContainer return the same object.
      return new CWnMenuItemBinding(llContainer, checkBox, flHead, llContainer,
          menuItemIcon, menuItemTitle, redPoint, tvBeta);
    }
    // getResourceName gives the full resource name, so a missing tv_beta is reported with a name
    // ending in id/tv_beta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
