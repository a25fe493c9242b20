/*
 * Keeps typed references to a group-list layout rooted at a CoordinatorLayout. Its children are an
 * app bar, a clickable TextView, a FrameLayout container, a RecyclerView, a search container, an
 * empty-result LinearLayout, two CommonSearchView instances and a name TextView. Inflating goes
 * through the three-argument inflate, which hands the root to bind. bind resolves the nine
 * children by id in declaration order. It either returns a complete holder or throws naming the
 * first view not found. Every field is final and non-null once construction succeeds.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class CUsrFraUserGroupNewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    /**
     * Resolved from R.id.btn_click. The cast in bind requires that view to be a TextView or a
     * subclass of it.
     */
    @NonNull
    public final TextView btnClick;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final RecyclerView followList;
    @NonNull
    public final ConstraintLayout linSearch;
    @NonNull
    public final LinearLayout llSearchEmpty;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    public final TextView searchName;
    /**
     * Distinct from searchLayout: this field is resolved from R.id.v_search rather than
     * R.id.searchLayout.
     */
    @NonNull
    public final CommonSearchView vSearch;

    private CUsrFraUserGroupNewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
                                       @NonNull TextView btnClick, @NonNull FrameLayout flContainer, @NonNull RecyclerView followList, @NonNull ConstraintLayout linSearch,
                                       @NonNull LinearLayout llSearchEmpty, @NonNull CommonSearchView searchLayout, @NonNull TextView searchName,
                                       @NonNull CommonSearchView vSearch) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.btnClick = btnClick;
        this.flContainer = flContainer;
        this.followList = followList;
        this.linSearch = linSearch;
        this.llSearchEmpty = llSearchEmpty;
        this.searchLayout = searchLayout;
        this.searchName = searchName;
        this.vSearch = vSearch;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFraUserGroupNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the returned root carries no container-derived layout params and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFraUserGroupNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is always told not to attach. A true attachToParent then adds the root via
        // addView, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.c_usr_fra_user_group_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFraUserGroupNewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after any break, it identifies the view
        // that came back null. Checks run in the order below, so when several views are absent the
        // earliest one is reported.
        missingId:
        {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.btn_click;
            TextView btnClick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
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

            id = R.id.ll_search_empty;
            LinearLayout llSearchEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSearchEmpty == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.searchName;
            TextView searchName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchName == null) {
                break missingId;
            }

            id = R.id.v_search;
            CommonSearchView vSearch = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (vSearch == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view. The root is cast to
            // CoordinatorLayout, so any other root type throws ClassCastException.
            return new CUsrFraUserGroupNewBinding((CoordinatorLayout) rootView, appbarLayout, btnClick, flContainer,
                    followList, linSearch, llSearchEmpty, searchLayout, searchName, vSearch);
        }
        // getResourceName converts the id to its full resource name for the message. It itself
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
