/*
 * Holds typed references to the views of the c_wn_text_item layout so callers need no lookups of
 * their own. Both inflate overloads end in bind, which resolves each required child by id in a
 * fixed order. The private constructor is called only after every lookup succeeds, and the first
 * miss throws a NullPointerException naming that id. The root LinearLayout is exposed twice,
 * through getRoot and as llContainer.
 */
package cn.brarilio.android.business.databinding;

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

import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnTextItemBinding implements ViewBinding {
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

  private CWnTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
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
  public static CWnTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.c_wn_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnTextItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so no lookup can fail here; a root
      // that is not a LinearLayout fails the cast with ClassCastException instead.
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

      return new CWnTextItemBinding((LinearLayout) rootView, checkBox, flHead, llContainer,
          menuItemIcon, menuItemTitle, redPoint, tvBeta);
    }
    // id still holds the value set just before the failed lookup: if checkBox and fl_head are
    // found but menu_item_icon is not, the message names menu_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
