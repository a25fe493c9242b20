/*
 * Keeps typed references to a follow-list layout rooted at a CoordinatorLayout. Its children are
 * an app bar, a tab layout, a ViewPager, a RecyclerView, two CommonSearchView instances, a search
 * container and an empty-result TextView. The inflate overloads create the tree from the layout
 * resource and delegate to bind. bind resolves all eight children by id in a fixed order and stops
 * at the first one it cannot find. Callers use the public fields after construction, and nothing
 * is looked up again later.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CUsrFraUserFollowNewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final RecyclerView followList;
    @NonNull
    public final ConstraintLayout linSearch;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    public final IndicatorTabLayout tabLayout;
    @NonNull
    public final TextView tvSearchEmpty;
    /**
     * A second CommonSearchView, resolved from R.id.v_search. That is a different id from
     * searchLayout, so the two fields refer to separate views.
     */
    @NonNull
    public final CommonSearchView vSearch;
    @NonNull
    public final ViewPager viewpager;

    private CUsrFraUserFollowNewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
                                        @NonNull RecyclerView followList, @NonNull ConstraintLayout linSearch, @NonNull CommonSearchView searchLayout,
                                        @NonNull IndicatorTabLayout tabLayout, @NonNull TextView tvSearchEmpty, @NonNull CommonSearchView vSearch,
                                        @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.followList = followList;
        this.linSearch = linSearch;
        this.searchLayout = searchLayout;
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
    public static CUsrFraUserFollowNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFraUserFollowNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. When attachToParent is true the root is added
        // through parent.addView instead, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_usr_fra_user_follow_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFraUserFollowNewBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, each null lookup breaks out with id still set to the failing
        // view's id, skipping the constructor. The return inside the block runs only when all
        // eight lookups succeed.
        missingId:
        {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.follow_list;
            RecyclerView followList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (followList == null) {
                break missingId;
            }

            id = R.id.lin_search;
            ConstraintLayout linSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (linSearch == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = (IndicatorTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_search_empty;
            TextView tvSearchEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmpty == null) {
                break missingId;
            }

            id = R.id.v_search;
            CommonSearchView vSearch = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (vSearch == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // rootView is cast to CoordinatorLayout. Binding a tree with a different root type
            // therefore throws ClassCastException rather than the missing-view error.
            return new CUsrFraUserFollowNewBinding((CoordinatorLayout) rootView, appbarLayout, followList, linSearch,
                    searchLayout, tabLayout, tvSearchEmpty, vSearch, viewpager);
        }
        // The local String reuses the label's name, which Java allows because labels and variables
        // live in separate namespaces. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
