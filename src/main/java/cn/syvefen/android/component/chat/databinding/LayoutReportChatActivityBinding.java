/*
 * Gives typed access to the search view, tab layout and ViewPager of the
 * layout_report_chat_activity layout, whose root is a LinearLayout. inflate builds the layout and
 * passes its root to bind. bind finds the three children in a fixed order: searchLayout, then
 * tab_layout, then view_pager. It builds the instance only when all three are present and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutReportChatActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    public final IndicatorTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    private LayoutReportChatActivityBinding(@NonNull LinearLayout rootView,
            @NonNull CommonSearchView searchLayout, @NonNull IndicatorTabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReportChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReportChatActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, while a non-null parent still supplies layout
        // params. attachToParent true requires a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.layout_report_chat_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReportChatActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break carries the failed id to the
        // message. For example, a layout lacking both tab_layout and view_pager reports only
        // tab_layout, because the search stops there.
        missingId: {
            id = R.id.searchLayout;
            CommonSearchView searchLayout = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // A view found under this id with a different type causes ClassCastException here, not
            // the missing-id exception.
            IndicatorTabLayout tabLayout = (IndicatorTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new LayoutReportChatActivityBinding((LinearLayout) rootView, searchLayout,
                    tabLayout, viewPager);
        }
        // Reached only after a break. getResourceName turns the numeric id into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
