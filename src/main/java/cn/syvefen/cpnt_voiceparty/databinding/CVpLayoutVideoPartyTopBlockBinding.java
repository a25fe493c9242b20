/*
 * Binds a top-of-screen layout rooted in a ConstraintLayout. It holds a title area, a gift box
 * area, several icons and text views, a Barrier, and an included button container that has its own
 * binding. inflate creates the root unattached and passes it to bind. bind looks up each child by
 * ID in a fixed order and, for the included container, passes the found view to
 * CVpLayoutVideoPartyTopBtnContainerBinding.bind so that its children are resolved too. A missing
 * ID at this level raises a NullPointerException naming it, while a failure inside the nested bind
 * is thrown from that call instead.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyTopBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper, and it is required just as the visible views are.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * This holds a nested binding object rather than a view; its getRoot is the included container
   * view found under this layout's root.
   */
  @NonNull
  public final CVpLayoutVideoPartyTopBtnContainerBinding cVpLayoutVideoPartyTopBtnContainer;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final FrameLayout giftBoxContainer;

  @NonNull
  public final ImageView giftBoxIcon;

  @NonNull
  public final RingShapeTextView giftBoxText;

  @NonNull
  public final ImageView ivVideoPartyMore;

  @NonNull
  public final ImageView ivVideoPartyZoom;

  @NonNull
  public final TextView tvFollowOwner;

  @NonNull
  public final TextView tvHighQuality;

  @NonNull
  public final TextView tvVideoPartyTitle;

  @NonNull
  public final TextView tvVideoPartyVP;

  private CVpLayoutVideoPartyTopBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier,
      @NonNull CVpLayoutVideoPartyTopBtnContainerBinding cVpLayoutVideoPartyTopBtnContainer,
      @NonNull ConstraintLayout ctlTitle, @NonNull FrameLayout giftBoxContainer,
      @NonNull ImageView giftBoxIcon, @NonNull RingShapeTextView giftBoxText,
      @NonNull ImageView ivVideoPartyMore, @NonNull ImageView ivVideoPartyZoom,
      @NonNull TextView tvFollowOwner, @NonNull TextView tvHighQuality,
      @NonNull TextView tvVideoPartyTitle, @NonNull TextView tvVideoPartyVP) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cVpLayoutVideoPartyTopBtnContainer = cVpLayoutVideoPartyTopBtnContainer;
    this.ctlTitle = ctlTitle;
    this.giftBoxContainer = giftBoxContainer;
    this.giftBoxIcon = giftBoxIcon;
    this.giftBoxText = giftBoxText;
    this.ivVideoPartyMore = ivVideoPartyMore;
    this.ivVideoPartyZoom = ivVideoPartyZoom;
    this.tvFollowOwner = tvFollowOwner;
    this.tvHighQuality = tvHighQuality;
    this.tvVideoPartyTitle = tvVideoPartyTitle;
    this.tvVideoPartyVP = tvVideoPartyVP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyTopBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment: the root is returned unattached and gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyTopBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_top_block, parent, false);
    // attachToParent true needs a non-null parent, or addView throws; the inflater itself never
    // attaches, because attachToRoot is false above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyTopBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.c_vp_layout_video_party_top_btn_container;
      // This is looked up as a plain View because the nested bind checks its type by casting it to
      // HorizontalScrollView.
      View cVpLayoutVideoPartyTopBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (cVpLayoutVideoPartyTopBtnContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here. A missing ID inside the included
      // container is therefore reported even if later IDs of this layout, such as ctlTitle, are
      // also missing.
      CVpLayoutVideoPartyTopBtnContainerBinding binding_cVpLayoutVideoPartyTopBtnContainer = CVpLayoutVideoPartyTopBtnContainerBinding.bind(cVpLayoutVideoPartyTopBtnContainer);

      id = R.id.ctlTitle;
      ConstraintLayout ctlTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.giftBoxContainer;
      FrameLayout giftBoxContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftBoxContainer == null) {
        break missingId;
      }

      id = R.id.giftBoxIcon;
      ImageView giftBoxIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftBoxIcon == null) {
        break missingId;
      }

      id = R.id.giftBoxText;
      // The cast fails if the view with this ID is of another type than RingShapeTextView.
      RingShapeTextView giftBoxText = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftBoxText == null) {
        break missingId;
      }

      id = R.id.ivVideoPartyMore;
      ImageView ivVideoPartyMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPartyMore == null) {
        break missingId;
      }

      id = R.id.ivVideoPartyZoom;
      ImageView ivVideoPartyZoom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPartyZoom == null) {
        break missingId;
      }

      id = R.id.tvFollowOwner;
      TextView tvFollowOwner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowOwner == null) {
        break missingId;
      }

      id = R.id.tvHighQuality;
      TextView tvHighQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighQuality == null) {
        break missingId;
      }

      id = R.id.tvVideoPartyTitle;
      TextView tvVideoPartyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPartyTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoPartyVP;
      TextView tvVideoPartyVP = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPartyVP == null) {
        break missingId;
      }

      // By this point all twelve children have been found, so each field of the new binding is
      // non-null.
      return new CVpLayoutVideoPartyTopBlockBinding((ConstraintLayout) rootView, barrier,
          binding_cVpLayoutVideoPartyTopBtnContainer, ctlTitle, giftBoxContainer, giftBoxIcon,
          giftBoxText, ivVideoPartyMore, ivVideoPartyZoom, tvFollowOwner, tvHighQuality,
          tvVideoPartyTitle, tvVideoPartyVP);
    }
    // This is reached only through a break, with id holding the ID of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
