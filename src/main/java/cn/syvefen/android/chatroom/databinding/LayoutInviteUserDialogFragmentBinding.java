/*
 * Binds the layout_invite_user_dialog_fragment layout, a TouchSlideLinearLayout root with four
 * required children: a slide bar, a tab layout, a title and a ViewPager. The inflate overloads
 * inflate the layout detached, add it to the parent on request, and then call bind. bind either
 * returns a holder with all four views or throws, naming the first id that is missing.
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
public final class LayoutInviteUserDialogFragmentBinding implements ViewBinding {
    /**
     * Declared as TouchSlideLinearLayout to match the cast in bind, so the layout's root must be
     * of that class.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    /**
     * Exposed as a plain View, with no more specific widget type.
     */
    @NonNull
    public final View slideBar;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    private LayoutInviteUserDialogFragmentBinding(@NonNull TouchSlideLinearLayout rootView,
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
    public static LayoutInviteUserDialogFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The lookups follow the order slide_bar, tab_layout, tv_title, view_pager. If tab_layout
        // is missing, id ends as R.id.tab_layout and neither tv_title nor view_pager is looked up.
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

            // Reached only when all four children exist. The root cast still throws
            // ClassCastException for any other root class.
            return new LayoutInviteUserDialogFragmentBinding((TouchSlideLinearLayout) rootView,
                    slideBar, tabLayout, tvTitle, viewPager);
        }
        // Turns the failing id into its resource name so the exception identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutInviteUserDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteUserDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so the returned view is always the layout itself. A null
        // parent is valid only with attachToParent false, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_invite_user_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
