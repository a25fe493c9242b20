/*
 * Binds the c_ct_act_search_history_by_date layout: a LinearLayout root with a DayPickerView
 * calendar, a LinearLayout for the week row and a CommonNavigateBar title bar. inflate creates the
 * tree and passes it to bind. bind finds the three children by id in a fixed order and throws on
 * the first one absent, so a returned binding has all three fields set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.calendarlistview.DayPickerView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActSearchHistoryByDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DayPickerView dpCalendar;
    @NonNull
    public final LinearLayout llWeek;
    @NonNull
    public final CommonNavigateBar titleBar;

    private CCtActSearchHistoryByDateBinding(@NonNull LinearLayout rootView,
            @NonNull DayPickerView dpCalendar, @NonNull LinearLayout llWeek,
            @NonNull CommonNavigateBar titleBar) {
        this.rootView = rootView;
        this.dpCalendar = dpCalendar;
        this.llWeek = llWeek;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActSearchHistoryByDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActSearchHistoryByDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the inflater returns this layout's root, which bind needs. The
        // parent still shapes the root's layout parameters and must be non-null if attachToParent
        // is true.
        View root = inflater.inflate(R.layout.c_ct_act_search_history_by_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActSearchHistoryByDateBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Checks run in the order dp_calendar, ll_week, title_bar. If the calendar is missing, the
        // error names dp_calendar even when the other two are also absent.
        missingId: {
            id = R.id.dp_calendar;
            DayPickerView dpCalendar = ViewBindings.findChildViewById(rootView, id);
            if (dpCalendar == null) {
                break missingId;
            }

            id = R.id.ll_week;
            LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
            if (llWeek == null) {
                break missingId;
            }

            id = R.id.title_bar;
            CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CCtActSearchHistoryByDateBinding((LinearLayout) rootView, dpCalendar, llWeek,
                    titleBar);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
