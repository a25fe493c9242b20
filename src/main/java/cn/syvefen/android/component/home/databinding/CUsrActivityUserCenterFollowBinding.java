/*
 * Binds the eleven named views of the c_usr_activity_user_center_follow layout, whose root is a
 * CoordinatorLayout, to final fields. The inflate overloads inflate the layout, optionally add it
 * to a parent, and hand the root to bind. bind resolves each id in a fixed order and either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 * Ids such as appbar_layout, lin_search, searchLayout and v_search also appear in other layouts of
 * this package; each bind searches only under the root it is given.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.home.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CUsrActivityUserCenterFollowBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout; bind casts its argument to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView followList;

  @NonNull
  public final TextView hintText;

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
  public final TextView tvSearchEmpty;

  @NonNull
  public final CommonSearchView vSearch;

  /**
   * Only bind calls this, after all eleven views were found, so no field here is ever null.
   */
  private CUsrActivityUserCenterFollowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout container,
      @NonNull RecyclerView followList, @NonNull TextView hintText,
      @NonNull ConstraintLayout linSearch, @NonNull CommonSearchView searchLayout,
      @NonNull RelativeLayout setFollowShowLayout, @NonNull ImageView showFollowSetIcon,
      @NonNull TextView showFollowSetText, @NonNull TextView tvSearchEmpty,
      @NonNull CommonSearchView vSearch) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.container = container;
    this.followList = followList;
    this.hintText = hintText;
    this.linSearch = linSearch;
    this.searchLayout = searchLayout;
    this.setFollowShowLayout = setFollowShowLayout;
    this.showFollowSetIcon = showFollowSetIcon;
    this.showFollowSetText = showFollowSetText;
    this.tvSearchEmpty = tvSearchEmpty;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrActivityUserCenterFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a parent; the caller must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrActivityUserCenterFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; with attach true LayoutInflater
    // would return the parent, which is not this layout's CoordinatorLayout.
    View root = inflater.inflate(R.layout.c_usr_activity_user_center_follow, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrActivityUserCenterFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return to the throw, with id left at the id that failed.
    // For example, when appbar_layout is found but container is missing, the message names
    // container and follow_list through v_search are not searched.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.follow_list;
      RecyclerView followList = ViewBindings.findChildViewById(rootView, id);
      if (followList == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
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

      // Runs only after every lookup succeeded; a root that is not a CoordinatorLayout throws
      // ClassCastException.
      return new CUsrActivityUserCenterFollowBinding((CoordinatorLayout) rootView, appbarLayout,
          container, followList, hintText, linSearch, searchLayout, setFollowShowLayout,
          showFollowSetIcon, showFollowSetText, tvSearchEmpty, vSearch);
    }
    // The numeric id is turned into its resource name so the message shows which view is missing
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
