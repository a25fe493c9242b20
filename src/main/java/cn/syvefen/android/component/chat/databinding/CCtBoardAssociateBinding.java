/*
 * Binds the c_ct_board_associate layout to a holder for its FrameLayout root and six children,
 * among them an AssociatePermissionView, a RecyclerView and a plain View. Control goes inflate,
 * then bind, then the private constructor. bind looks each child up by id in declaration order and
 * returns a holder only when all six exist. Otherwise it throws with the resource name of the
 * first absent id. Callers read the public final fields directly; nothing is cached or shared
 * between instances.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.AssociatePermissionView;

import androidx.viewbinding.ViewBindings;

public final class CCtBoardAssociateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssociatePermissionView asscoiatePermission;

  @NonNull
  public final ConstraintLayout conBuzzRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as a plain View, so only base View calls are available on it without a cast.
   */
  @NonNull
  public final View maskAssociate;

  @NonNull
  public final TextView title;

  private CCtBoardAssociateBinding(@NonNull FrameLayout rootView,
      @NonNull AssociatePermissionView asscoiatePermission,
      @NonNull ConstraintLayout conBuzzRoot, @NonNull ImageView ivClose,
      @NonNull RecyclerView list, @NonNull View maskAssociate, @NonNull TextView title) {
    this.rootView = rootView;
    this.asscoiatePermission = asscoiatePermission;
    this.conBuzzRoot = conBuzzRoot;
    this.ivClose = ivClose;
    this.list = list;
    this.maskAssociate = maskAssociate;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtBoardAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtBoardAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the result is the layout root.
    // The addView below attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.c_ct_board_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtBoardAssociateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookup order decides which id the error reports. If both iv_close and title are missing,
      // the block exits at iv_close and the message names that id.
      id = R.id.asscoiate_permission;
      AssociatePermissionView asscoiatePermission = ViewBindings.findChildViewById(rootView, id);
      if (asscoiatePermission == null) {
        break missingId;
      }

      id = R.id.con_buzz_root;
      ConstraintLayout conBuzzRoot = ViewBindings.findChildViewById(rootView, id);
      if (conBuzzRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mask_associate;
      View maskAssociate = ViewBindings.findChildViewById(rootView, id);
      if (maskAssociate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout. A different root type
      // throws ClassCastException instead of the missing-view error.
      return new CCtBoardAssociateBinding((FrameLayout) rootView, asscoiatePermission, conBuzzRoot,
          ivClose, list, maskAssociate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
