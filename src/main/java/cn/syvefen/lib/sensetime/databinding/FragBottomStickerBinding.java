/*
 * Gives typed access to the frag_bottom_sticker layout: a CoordinatorLayout root holding two image
 * views, two LinearLayouts, a TabLayout and a ViewPager. Inflating goes through inflate, which
 * hands the new root to bind. bind resolves each child by id in a fixed order and builds the
 * binding only when none is missing, after which callers use the public fields instead of further
 * lookups.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.lib.sensetime.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragBottomStickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPrivacyTip;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout peekLayout;

  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final ViewPager vpSticker;

  private FragBottomStickerBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPrivacyTip, @NonNull LinearLayout llType,
      @NonNull LinearLayout peekLayout, @NonNull TabLayout tabType,
      @NonNull ViewPager vpSticker) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPrivacyTip = ivPrivacyTip;
    this.llType = llType;
    this.peekLayout = peekLayout;
    this.tabType = tabType;
    this.vpSticker = vpSticker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so root is the inflated view itself and
    // can be passed to bind; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.frag_bottom_sticker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order and id always holds the one being tried, so when several
      // children are absent, the first in this order, iv_delete, is the one reported.
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPrivacyTip;
      ImageView ivPrivacyTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyTip == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.peekLayout;
      // peekLayout is cast to LinearLayout, so a different widget class under this id fails with
      // ClassCastException.
      LinearLayout peekLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (peekLayout == null) {
        break missingId;
      }

      id = R.id.tabType;
      TabLayout tabType = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.vp_sticker;
      ViewPager vpSticker = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpSticker == null) {
        break missingId;
      }

      return new FragBottomStickerBinding((CoordinatorLayout) rootView, ivDelete, ivPrivacyTip,
          llType, peekLayout, tabType, vpSticker);
    }
    // Reached only through a break; the id is converted to its package:type/name resource name
    // before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
