/*
 * Gives typed, non-null access to the tab strip, title, touch_close view and ViewPager of the
 * c_vp_dialog_seat_apply layout, whose root is a TouchSlideLinearLayout. The inflate overloads
 * create the view tree and pass its root to bind. bind looks up each required child by id and
 * builds the binding through the private constructor, so each field is assigned once from that one
 * tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogSeatApplyBinding implements ViewBinding {
    /**
     * Root of the layout, exposed through getRoot. bind casts the given view to
     * TouchSlideLinearLayout, so any other root type throws ClassCastException.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    /**
     * <p>左右切换tab</p>
     */
    @NonNull
    public final IndicatorTabLayout tabLayout;

    /**
     * <p>标题文本</p>
     */
    @NonNull
    public final TextView title;

    /**
     * <p>占位控件，可触摸关闭</p>
     */
    @NonNull
    public final View touchClose;

    /**
     * <p>tab下的数据容器</p>
     */
    @NonNull
    public final ViewPager viewPager;

    private CVpDialogSeatApplyBinding(@NonNull TouchSlideLinearLayout rootView, @NonNull IndicatorTabLayout tabLayout, @NonNull TextView title, @NonNull View touchClose, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.title = title;
        this.touchClose = touchClose;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves tab_layout, title, touch_close and view_pager in that order and jumps out of the
     * labeled block on the first null. The exception then names that id: with tab_layout and
     * view_pager both absent, only tab_layout is reported.
     */
    @NonNull
    public static CVpDialogSeatApplyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = (IndicatorTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.touch_close;
            // Kept as a plain View with no cast, so any widget type declared under touch_close is
            // accepted.
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Runs only when all four views were found.
            return new CVpDialogSeatApplyBinding((TouchSlideLinearLayout) rootView, tabLayout, title, touchClose, viewPager);
        }
        // Looks up the resource name of the id that failed so the NullPointerException identifies
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the returned root is not attached anywhere.
     */
    @NonNull
    public static CVpDialogSeatApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false even when a parent is given, so bind always receives the inflated
     * root itself rather than the parent. attachToParent true with a null parent throws at
     * addView.
     */
    @NonNull
    public static CVpDialogSeatApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_seat_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
