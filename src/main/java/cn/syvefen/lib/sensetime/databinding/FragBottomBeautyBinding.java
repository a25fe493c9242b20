/*
 * Binds frag_bottom_beauty, whose root is a CoordinatorLayout holding a TabLayout, a ViewPager, a
 * SeekBar, TextViews, a ConstraintLayout and other containers, to typed fields. inflate builds the
 * tree and passes its root to bind. bind resolves ten required children in a fixed order,
 * returning a fully populated binding or throwing a NullPointerException naming the first missing
 * id. getRoot returns the CoordinatorLayout itself.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.lib.sensetime.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragBottomBeautyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final LinearLayout llSeekBar;

  @NonNull
  public final ConstraintLayout peekLayout;

  @NonNull
  public final TextView reset;

  @NonNull
  public final RelativeLayout rlBeauty;

  @NonNull
  public final SeekBar seekBarW;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSeekBarProgressW;

  /**
   * Typed as plain View, so the v_progress element may be any view class; bind looks it up without
   * a cast.
   */
  @NonNull
  public final View vProgress;

  @NonNull
  public final ViewPager viewPager;

  private FragBottomBeautyBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivFold,
      @NonNull LinearLayout llSeekBar, @NonNull ConstraintLayout peekLayout, @NonNull TextView reset,
      @NonNull RelativeLayout rlBeauty, @NonNull SeekBar seekBarW, @NonNull TabLayout tabLayout,
      @NonNull TextView tvSeekBarProgressW, @NonNull View vProgress,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivFold = ivFold;
    this.llSeekBar = llSeekBar;
    this.peekLayout = peekLayout;
    this.reset = reset;
    this.rlBeauty = rlBeauty;
    this.seekBarW = seekBarW;
    this.tabLayout = tabLayout;
    this.tvSeekBarProgressW = tvSeekBarProgressW;
    this.vProgress = vProgress;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attachment; the
    // resulting root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's CoordinatorLayout,
    // not parent; passing parent still lets its layout parameter type be applied to the root.
    View root = inflater.inflate(R.layout.frag_bottom_beauty, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomBeautyBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at the single error path below it identifies the
    // lookup that just failed.
    int id;
    missingId: {
      id = R.id.ivFold;
      ImageView ivFold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.llSeekBar;
      LinearLayout llSeekBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeekBar == null) {
        break missingId;
      }

      id = R.id.peekLayout;
      ConstraintLayout peekLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (peekLayout == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rl_beauty;
      RelativeLayout rlBeauty = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBeauty == null) {
        break missingId;
      }

      id = R.id.seekBarW;
      SeekBar seekBarW = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarW == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSeekBarProgressW;
      TextView tvSeekBarProgressW = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarProgressW == null) {
        break missingId;
      }

      id = R.id.v_progress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CoordinatorLayout; if it is
      // another class, this throws ClassCastException even after all ten lookups succeeded.
      return new FragBottomBeautyBinding((CoordinatorLayout) rootView, ivFold, llSeekBar,
          peekLayout, reset, rlBeauty, seekBarW, tabLayout, tvSeekBarProgressW, vProgress,
          viewPager);
    }
    // For example, with viewPager missing but every earlier child present, all nine prior lookups
    // pass and the message ends with the resource name of R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
