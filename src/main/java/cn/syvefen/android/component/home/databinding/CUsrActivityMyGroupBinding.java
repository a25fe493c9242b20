/*
 * Holds typed references to the ten named views of the c_usr_activity_my_group layout plus its
 * LinearLayout root. Both inflate methods end in bind, and callers with an already inflated root
 * can call bind directly. bind looks each view up by id and passes them all to the private
 * constructor, so a binding exists only when every view was found. Fields are final, so a binding
 * keeps the views that existed when bind ran.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CUsrActivityMyGroupBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView btnClick;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final ConstraintLayout linSearch;

  @NonNull
  public final LinearLayout llSearchEmpty;

  @NonNull
  public final CommonSearchView searchLayout;

  @NonNull
  public final TextView searchName;

  @NonNull
  public final IndicatorTabLayout tabLayout;

  @NonNull
  public final CommonSearchView vSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind after all ten lookups succeed; arguments are stored
   * without further checks.
   */
  private CUsrActivityMyGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView btnClick,
      @NonNull RecyclerView groupList, @NonNull ConstraintLayout linSearch,
      @NonNull LinearLayout llSearchEmpty, @NonNull CommonSearchView searchLayout,
      @NonNull TextView searchName, @NonNull IndicatorTabLayout tabLayout,
      @NonNull CommonSearchView vSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnClick = btnClick;
    this.groupList = groupList;
    this.linSearch = linSearch;
    this.llSearchEmpty = llSearchEmpty;
    this.searchLayout = searchLayout;
    this.searchName = searchName;
    this.tabLayout = tabLayout;
    this.vSearch = vSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so LayoutInflater returns the layout's own root rather than the
    // parent, which bind needs; the parent is still passed so the root's layout parameters are
    // built for it.
    View root = inflater.inflate(R.layout.c_usr_activity_my_group, parent, false);
    // Requires a non-null parent: with the one-argument inflate the parent is null but
    // attachToParent is false, so this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrActivityMyGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below and skips the return; lookups run in the order
    // shown and stop at the first miss. For example, if appbar_layout is found but btn_click is
    // not, id still holds R.id.btn_click when the block exits.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_click;
      TextView btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.group_list;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.lin_search;
      ConstraintLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_empty;
      LinearLayout llSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEmpty == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchName;
      TextView searchName = ViewBindings.findChildViewById(rootView, id);
      if (searchName == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_search;
      CommonSearchView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new CUsrActivityMyGroupBinding((LinearLayout) rootView, appbarLayout, btnClick,
          groupList, linSearch, llSearchEmpty, searchLayout, searchName, tabLayout, vSearch,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
