/*
 * Binds the c_pt_layout_avatar_component_custom layout, whose RelativeLayout root holds two
 * ImageViews found by id. inflate builds the layout, and bind checks both children before
 * constructing, throwing a NullPointerException that names the first absent id.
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

public final class CPtLayoutAvatarComponentCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatarItem;

  @NonNull
  public final ImageView ivAvatarItemFlag;

  /**
   * Same object as rootView: bind assigns the root to this field, so rlComponent and getRoot are
   * interchangeable.
   */
  @NonNull
  public final RelativeLayout rlComponent;

  private CPtLayoutAvatarComponentCustomBinding(@NonNull RelativeLayout rootView,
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
  public static CPtLayoutAvatarComponentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CPtLayoutAvatarComponentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_pt_layout_avatar_component_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CPtLayoutAvatarComponentCustomBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // The ids use underscores while the fields are camel case. Each ImageView must sit below the
      // root, because findChildViewById does not check the root itself.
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

      // No lookup is needed because the root is this view. A root of another class fails this cast
      // only after both ImageViews were found.
      RelativeLayout rlComponent = (RelativeLayout) rootView;

      return new CPtLayoutAvatarComponentCustomBinding((RelativeLayout) rootView, ivAvatarItem,
          ivAvatarItemFlag, rlComponent);
    }
    // If only iv_avatar_item_flag is absent, id still equals R.id.iv_avatar_item_flag at the
    // break, so the message ends in id/iv_avatar_item_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
