/*
 * Exposes the app bar, navigation bar and RecyclerView of the c_ct_act_mp_list layout beside its
 * CoordinatorLayout root. The inflate overloads build the tree and delegate to bind, which checks
 * the three children in order and throws for the first missing one. Instances can only come from
 * bind, since the constructor is private.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActMpListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CommonNavigateBar commonNavBar;

  @NonNull
  public final RecyclerView list;

  private CCtActMpListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CommonNavigateBar commonNavBar,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.commonNavBar = commonNavBar;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActMpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActMpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root; a true flag then
    // adds it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.c_ct_act_mp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActMpListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup means the break leaves the first failing entry; with
      // appbar_layout present and common_nav_bar absent, the error names common_nav_bar.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.common_nav_bar;
      CommonNavigateBar commonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (commonNavBar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Only reached when all three children were found; the root must be a CoordinatorLayout or
      // the cast throws ClassCastException.
      return new CCtActMpListBinding((CoordinatorLayout) rootView, appbarLayout, commonNavBar,
          list);
    }
    // The resource name makes the NullPointerException text identify the id that the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
