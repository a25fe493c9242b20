/*
 * Wraps a layout whose root is a RelativeLayout and holds typed references to six of its children:
 * an image view, two linear layouts, a scroll view, a text view and a ViewPager2. Callers either
 * call one of the inflate overloads, which both end in bind, or pass an already inflated view
 * straight to bind. bind resolves every child once, so later code reads the public fields instead
 * of repeating findViewById calls. It fails as soon as any required child is absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ViewGiftMojiPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOperation;

  @NonNull
  public final LinearLayout llCate;

  @NonNull
  public final LinearLayout slideOpration;

  @NonNull
  public final ScrollView svCate;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final ViewPager2 vpContainer;

  private ViewGiftMojiPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgOperation,
      @NonNull LinearLayout llCate, @NonNull LinearLayout slideOpration,
      @NonNull ScrollView svCate, @NonNull TextView tvOperation, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.imgOperation = imgOperation;
    this.llCate = llCate;
    this.slideOpration = slideOpration;
    this.svCate = svCate;
    this.tvOperation = tvOperation;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftMojiPanelBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails and control jumps
    // past the labeled block, the message names exactly the missing view; for example, if the
    // first three views are found but sv_cate is not, the exception names sv_cate and tv_operation
    // is never searched.
    int id;
    missingId: {
      id = R.id.img_operation;
      ImageView imgOperation = ViewBindings.findChildViewById(rootView, id);
      if (imgOperation == null) {
        break missingId;
      }

      id = R.id.ll_cate;
      LinearLayout llCate = ViewBindings.findChildViewById(rootView, id);
      if (llCate == null) {
        break missingId;
      }

      id = R.id.slide_opration;
      LinearLayout slideOpration = ViewBindings.findChildViewById(rootView, id);
      if (slideOpration == null) {
        break missingId;
      }

      id = R.id.sv_cate;
      ScrollView svCate = ViewBindings.findChildViewById(rootView, id);
      if (svCate == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ViewGiftMojiPanelBinding((RelativeLayout) rootView, imgOperation, llCate,
          slideOpration, svCate, tvOperation, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGiftMojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftMojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters; the view is added by hand below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_gift_moji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
