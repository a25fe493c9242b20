/*
 * Binds a layout with a LinearLayout root holding a tab row, a divider view, a ViewPager2 and an
 * included title bar. bind looks up five ids in a fixed order and stops at the first one not
 * found. The included bar at top_bar is found as a plain View and passed to
 * CCtLayoutTitleBarFriendsPermissonBinding.bind, whose result is stored instead of the view. A
 * missing id makes bind throw a NullPointerException carrying the id's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.component.chat.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityHistoryMomentFriendsPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlParentTab;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Unlike the other fields, this holds a nested binding object rather than a View. Its own
     * views are reached through it.
     */
    @NonNull
    public final CCtLayoutTitleBarFriendsPermissonBinding topBar;

    @NonNull
    public final View vLine;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private; bind calls it only once all five lookups and the nested bind have returned.
     */
    private CCtActivityHistoryMomentFriendsPermissionBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlParentTab, @NonNull TabLayout tabLayout,
            @NonNull CCtLayoutTitleBarFriendsPermissonBinding topBar, @NonNull View vLine,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.rlParentTab = rlParentTab;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.vLine = vLine;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityHistoryMomentFriendsPermissionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityHistoryMomentFriendsPermissionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater hands back the layout's root rather than
        // parent, and attaching is done by the check below.
        View root = inflater.inflate(R.layout.c_ct_activity_history_moment_friends_permission, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityHistoryMomentFriendsPermissionBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which names it in the error below.
        int id;
        // The order of lookups decides which id is reported: with both tab_layout and view_pager
        // absent, the break happens at tab_layout.
        missingId: {
            id = R.id.rl_parent_tab;
            RelativeLayout rlParentTab = ViewBindings.findChildViewById(rootView, id);
            if (rlParentTab == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested bind runs before v_line and view_pager are looked up, so anything it
            // raises surfaces ahead of their checks.
            CCtLayoutTitleBarFriendsPermissonBinding binding_topBar = CCtLayoutTitleBarFriendsPermissonBinding.bind(topBar);

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; any other root type fails with a
            // ClassCastException after the lookups succeed.
            return new CCtActivityHistoryMomentFriendsPermissionBinding((LinearLayout) rootView,
                    rlParentTab, tabLayout, binding_topBar, vLine, viewPager);
        }
        // Reached only by a break, with id still holding the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
