/*
 * Binds a layout with a LinearLayout root containing a tab row, a divider view, a ViewPager2 and
 * an included title bar, and exposes them as final fields. Both inflate methods end in bind, which
 * checks five ids in order and returns an instance only if all are present. The view found under
 * top_bar is passed to CCtLayoutTitleBarFriendsMomentBinding.bind, and the field keeps that nested
 * binding. The first absent id ends binding with a NullPointerException naming it.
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

public final class CCtActivityHistoryMomentSelectFriendsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlParentTab;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Holds the nested binding for the included bar rather than the bar's root view.
     */
    @NonNull
    public final CCtLayoutTitleBarFriendsMomentBinding topBar;

    @NonNull
    public final View vLine;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only bind calls this, after every lookup has produced a non-null view and the nested binding
     * has been created.
     */
    private CCtActivityHistoryMomentSelectFriendsBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlParentTab, @NonNull TabLayout tabLayout,
            @NonNull CCtLayoutTitleBarFriendsMomentBinding topBar, @NonNull View vLine,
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
    public static CCtActivityHistoryMomentSelectFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityHistoryMomentSelectFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs, while
        // parent contributes only layout params.
        View root = inflater.inflate(R.layout.c_ct_activity_history_moment_select_friends, parent, false);
        // A true attachToParent needs a non-null parent, since addView is invoked on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityHistoryMomentSelectFriendsBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which names it in the error below.
        int id;
        // Lookups stop at the first null result. If rl_parent_tab is absent, id is still
        // R.id.rl_parent_tab on exit, and no later id is checked.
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
            // Runs between the top_bar and v_line checks, so the nested binding is built before
            // the remaining two views are confirmed.
            CCtLayoutTitleBarFriendsMomentBinding binding_topBar = CCtLayoutTitleBarFriendsMomentBinding.bind(topBar);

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

            // rootView is cast to LinearLayout, so a root of another type fails with a
            // ClassCastException once all lookups pass.
            return new CCtActivityHistoryMomentSelectFriendsBinding((LinearLayout) rootView,
                    rlParentTab, tabLayout, binding_topBar, vLine, viewPager);
        }
        // Only a break reaches this line; id names the failed lookup, and getResourceName gives
        // its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
