/*
 * Holds typed references to the views of the c_vp_dialog_online_users layout: a ConstraintLayout,
 * a TabLayout, a ViewPager, a title TextView, a plain touch_close View, a TouchSlideLinearLayout
 * and six more TextViews. Callers either use an inflate overload or pass an existing root to bind,
 * and both routes end in bind. It looks up every view by ID and throws as soon as one is absent.
 * The resulting object never changes, and getRoot returns the LinearLayout that must be the
 * layout's top view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogOnlineUsersBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the passed view to LinearLayout, so a root of any other type
   * raises ClassCastException there, before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTaskContainer;

  @NonNull
  public final TabLayout onlineTab;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View and fetched without a cast in bind, so the layout may use any view class
   * under touch_close.
   */
  @NonNull
  public final View touchClose;

  @NonNull
  public final TouchSlideLinearLayout tslLayout;

  @NonNull
  public final TextView tvNoCharge;

  @NonNull
  public final TextView tvNoChargeData;

  @NonNull
  public final TextView tvTodayCharge;

  @NonNull
  public final TextView tvTodayChargeData;

  @NonNull
  public final TextView tvWeekCharge;

  @NonNull
  public final TextView tvWeekChargeData;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after all twelve lookups have returned non-null
   * views.
   */
  private CVpDialogOnlineUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTaskContainer, @NonNull TabLayout onlineTab,
      @NonNull TextView title, @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout,
      @NonNull TextView tvNoCharge, @NonNull TextView tvNoChargeData,
      @NonNull TextView tvTodayCharge, @NonNull TextView tvTodayChargeData,
      @NonNull TextView tvWeekCharge, @NonNull TextView tvWeekChargeData,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clTaskContainer = clTaskContainer;
    this.onlineTab = onlineTab;
    this.title = title;
    this.touchClose = touchClose;
    this.tslLayout = tslLayout;
    this.tvNoCharge = tvNoCharge;
    this.tvNoChargeData = tvNoChargeData;
    this.tvTodayCharge = tvTodayCharge;
    this.tvTodayChargeData = tvTodayChargeData;
    this.tvWeekCharge = tvWeekCharge;
    this.tvWeekChargeData = tvWeekChargeData;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and stays
   * detached.
   */
  @NonNull
  public static CVpDialogOnlineUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false. The root then receives layout params
   * built from parent, but inflate still returns the layout's own root, which bind needs rather
   * than the parent. Attaching is done by hand afterwards. When attachToParent is true, parent
   * must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static CVpDialogOnlineUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_online_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogOnlineUsersBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds exactly the ID that was not found.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path
    // below.
    missingId: {
      id = R.id.clTaskContainer;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // checks the IDs in field order.
      ConstraintLayout clTaskContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTaskContainer == null) {
        break missingId;
      }

      id = R.id.online_tab;
      TabLayout onlineTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (onlineTab == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.touch_close;
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tslLayout;
      TouchSlideLinearLayout tslLayout = (TouchSlideLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tslLayout == null) {
        break missingId;
      }

      id = R.id.tvNoCharge;
      TextView tvNoCharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoCharge == null) {
        break missingId;
      }

      id = R.id.tvNoChargeData;
      TextView tvNoChargeData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoChargeData == null) {
        break missingId;
      }

      id = R.id.tvTodayCharge;
      TextView tvTodayCharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCharge == null) {
        break missingId;
      }

      id = R.id.tvTodayChargeData;
      TextView tvTodayChargeData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayChargeData == null) {
        break missingId;
      }

      id = R.id.tvWeekCharge;
      TextView tvWeekCharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeekCharge == null) {
        break missingId;
      }

      id = R.id.tvWeekChargeData;
      TextView tvWeekChargeData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeekChargeData == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new CVpDialogOnlineUsersBinding((LinearLayout) rootView, clTaskContainer, onlineTab,
          title, touchClose, tslLayout, tvNoCharge, tvNoChargeData, tvTodayCharge,
          tvTodayChargeData, tvWeekCharge, tvWeekChargeData, viewPager);
    }
    // getResourceName turns the numeric ID into its full name, so a missing pager gives a message
    // ending in id/viewPager. Only the first absent view is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
