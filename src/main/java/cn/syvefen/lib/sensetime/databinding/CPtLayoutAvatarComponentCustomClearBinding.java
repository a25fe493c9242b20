/*
 * Binds the c_pt_layout_avatar_component_custom_clear layout, which has the same shape as in
 * CPtLayoutAvatarComponentCustomBinding: a RelativeLayout root plus iv_avatar_item and
 * iv_avatar_item_flag beneath it. inflate builds the layout and bind checks both ImageViews before
 * constructing. A missing view raises a NullPointerException naming its id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class CPtLayoutAvatarComponentCustomClearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatarItem;

  @NonNull
  public final ImageView ivAvatarItemFlag;

  /**
   * Holds the root itself, assigned in bind without a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlComponent;

  private CPtLayoutAvatarComponentCustomClearBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatarItem, @NonNull ImageView ivAvatarItemFlag,
      @NonNull RelativeLayout rlComponent) {
    this.rootView = rootView;
    this.ivAvatarItem = ivAvatarItem;
    this.ivAvatarItemFlag = ivAvatarItemFlag;
    this.rlComponent = rlComponent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CPtLayoutAvatarComponentCustomClearBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CPtLayoutAvatarComponentCustomClearBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_pt_layout_avatar_component_custom_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CPtLayoutAvatarComponentCustomClearBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // These R.id constants are the same ones CPtLayoutAvatarComponentCustomBinding uses, so only
      // the root passed in decides which layout's views are found.
      id = R.id.iv_avatar_item;
      ImageView ivAvatarItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarItem == null) {
        break missingId;
      }

      id = R.id.iv_avatar_item_flag;
      ImageView ivAvatarItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarItemFlag == null) {
        break missingId;
      }

      // The root serves as rlComponent; a root that is not a RelativeLayout fails this cast after
      // both lookups succeed.
      RelativeLayout rlComponent = (RelativeLayout) rootView;

      return new CPtLayoutAvatarComponentCustomClearBinding((RelativeLayout) rootView, ivAvatarItem,
          ivAvatarItemFlag, rlComponent);
    }
    // id is whichever of the two ids was being looked up at the break, so the message names
    // exactly one absent view even if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
