/*
 * Wraps the layout_group_share_dialog_fragment layout, whose root must be a
 * TouchSlideLinearLayout. The layout holds four required children: a slide bar, an
 * IndicatorTabLayout, a title TextView and a ViewPager. The inflate overloads inflate the layout
 * detached, attach it on request, and then call bind. bind looks up the four children in field
 * order and builds the holder only when all of them exist. Otherwise it throws, naming the first
 * id that is absent.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Provides access to the View with the ID that
 * matches the name of the variable in the layout.
 **/
public final class LayoutGroupShareDialogFragmentBinding implements ViewBinding {
    /**
     * Typed as TouchSlideLinearLayout, and bind casts the root to that class, so a layout with a
     * different root class fails in bind.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    /**
     * Typed only as a plain View, so callers get no widget-specific methods without a cast of
     * their own.
     */
    @NonNull
    public final View slideBar;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    private LayoutGroupShareDialogFragmentBinding(@NonNull TouchSlideLinearLayout rootView,
            @NonNull View slideBar, @NonNull IndicatorTabLayout tabLayout,
            @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.slideBar = slideBar;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGroupShareDialogFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order is slide_bar, tab_layout, tv_title, view_pager. For example, with only
        // view_pager absent, id ends as R.id.view_pager and the three views already found are
        // discarded.
        missingId: {
            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Every child has been found by this point, so only the cast of the root can still
            // fail.
            return new LayoutGroupShareDialogFragmentBinding((TouchSlideLinearLayout) rootView,
                    slideBar, tabLayout, tvTitle, viewPager);
        }
        // Runs only after a break, so id is always the id of a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutGroupShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGroupShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view returned here is always the layout root, whether or not it is added afterwards.
        // A null parent is allowed only together with attachToParent false.
        View root = inflater.inflate(R.layout.layout_group_share_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
