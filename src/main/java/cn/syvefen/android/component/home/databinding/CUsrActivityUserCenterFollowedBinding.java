/*
 * Binds the twelve named views of the c_usr_activity_user_center_followed layout, with a
 * CoordinatorLayout root, to final fields. Callers inflate through either inflate method or pass
 * an inflated root to bind. bind looks up each id in order and builds the binding through the
 * private constructor only when all are present. Otherwise it throws, naming the first id that was
 * missing. The pager here uses the id viewpager and the field viewpager, while the group binding
 * uses view_pager and viewPager, so the two are not interchangeable.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CUsrActivityUserCenterFollowedBinding implements ViewBinding {
  /**
   * Given back by getRoot as a CoordinatorLayout, the type bind casts the root to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RecyclerView followList;

  @NonNull
  public final TextView guideHintText;

  @NonNull
  public final ConstraintLayout linSearch;

  @NonNull
  public final CommonSearchView searchLayout;

  @NonNull
  public final RelativeLayout setFollowShowLayout;

  @NonNull
  public final ImageView showFollowSetIcon;

  @NonNull
  public final TextView showFollowSetText;

  @NonNull
  public final IndicatorTabLayout tabLayout;

  @NonNull
  public final TextView tvSearchEmpty;

  @NonNull
  public final CommonSearchView vSearch;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so instances come only from bind, after all twelve lookups have returned views.
   */
  private CUsrActivityUserCenterFollowedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull RecyclerView followList,
      @NonNull TextView guideHintText, @NonNull ConstraintLayout linSearch,
      @NonNull CommonSearchView searchLayout, @NonNull RelativeLayout setFollowShowLayout,
      @NonNull ImageView showFollowSetIcon, @NonNull TextView showFollowSetText,
      @NonNull IndicatorTabLayout tabLayout, @NonNull TextView tvSearchEmpty,
      @NonNull CommonSearchView vSearch, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.followList = followList;
    this.guideHintText = guideHintText;
    this.linSearch = linSearch;
    this.searchLayout = searchLayout;
    this.setFollowShowLayout = setFollowShowLayout;
    this.showFollowSetIcon = showFollowSetIcon;
    this.showFollowSetText = showFollowSetText;
    this.tabLayout = tabLayout;
    this.tvSearchEmpty = tvSearchEmpty;
    this.vSearch = vSearch;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrActivityUserCenterFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no parent and no layout parameters
    // taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrActivityUserCenterFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout's root, which bind casts; the parent is
    // passed only so layout parameters match it.
    View root = inflater.inflate(R.layout.c_usr_activity_user_center_followed, parent, false);
    // Attaching depends on a non-null parent; a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrActivityUserCenterFollowedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks to the throw with id still set to that lookup. For
    // example, if the first five views are found but set_follow_show_layout is not, the message
    // names set_follow_show_layout and the last six ids are never searched.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.follow_list;
      RecyclerView followList = ViewBindings.findChildViewById(rootView, id);
      if (followList == null) {
        break missingId;
      }

      id = R.id.guideHintText;
      TextView guideHintText = ViewBindings.findChildViewById(rootView, id);
      if (guideHintText == null) {
        break missingId;
      }

      id = R.id.lin_search;
      ConstraintLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.set_follow_show_layout;
      RelativeLayout setFollowShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (setFollowShowLayout == null) {
        break missingId;
      }

      id = R.id.show_follow_set_icon;
      ImageView showFollowSetIcon = ViewBindings.findChildViewById(rootView, id);
      if (showFollowSetIcon == null) {
        break missingId;
      }

      id = R.id.show_follow_set_text;
      TextView showFollowSetText = ViewBindings.findChildViewById(rootView, id);
      if (showFollowSetText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      id = R.id.v_search;
      CommonSearchView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // Last lookup; the id viewpager differs from the view_pager id used by the group layout.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new CUsrActivityUserCenterFollowedBinding((CoordinatorLayout) rootView, appbarLayout,
          followList, guideHintText, linSearch, searchLayout, setFollowShowLayout, showFollowSetIcon,
          showFollowSetText, tabLayout, tvSearchEmpty, vSearch, viewpager);
    }
    // getResourceName gives the full package:type/name form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the id's name, not as an
    // inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
