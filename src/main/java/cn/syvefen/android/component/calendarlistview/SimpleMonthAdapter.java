/*
 * Supplies one SimpleMonthView per month from startDay through lastDay inclusive and tracks the
 * selected day. Each bind turns the position into a year and month offset from startDay and passes
 * them, with today, the selection, the calendar's first weekday and the valid-date list, to the
 * view as drawing parameters. Day clicks come back from the views through OnDayClickListener. A
 * tap always reports to the controller but moves the selection only when the date is in the valid
 * list.
 */
package cn.syvefen.android.component.calendarlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.chat.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> implements
        SimpleMonthView.OnDayClickListener {

    protected static final int MONTHS_IN_YEAR = 12;

    /**
     * Used only for its first day of the week.
     */
    private final Calendar calendar;
    private final Context mContext;
    private final DatePickerController mController;
    private CalendarDay selectedDate;
    private CalendarDay startDay = null;
    private CalendarDay lastDay = null;
    private final TypedArray typedArray;
    private CalendarDay today;
    /**
     * Replaced wholesale by setValidDates; it must not be null when a day is tapped, since
     * CalendarUtils.isValid uses it unguarded.
     */
    private List<String> mValidDates = new ArrayList<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller, TypedArray typedArray) {
        this.typedArray = typedArray;
        calendar = Calendar.getInstance();
        // selectedDate, lastDay and today all start as the same CalendarDay built from the current
        // time.
        selectedDate = new CalendarDay(System.currentTimeMillis());
        lastDay = selectedDate;
        today = selectedDate;
        // The default range starts one month back; January rolls to December (11) of the previous
        // year. setStartDate replaces this start.
        if (today.month == 0) {
            startDay = new CalendarDay(today.year - 1, 11, today.day);
        } else {
            startDay = new CalendarDay(today.year, today.month - 1, today.day);
        }
        mContext = context;
        mController = controller;
        init();
    }

    public CalendarDay getSelectedDay() {
        return selectedDate;
    }

    protected void init() {
        // When currentDaySelected is true, today is selected without calling the controller.
        if (this.typedArray.getBoolean(R.styleable.DayPickerView_currentDaySelected, false)) {
            onDayTapped(false, new CalendarDay(System.currentTimeMillis()));
        }
    }

    @Override
    public void onDayClick(SimpleMonthView view, CalendarDay day) {
        if (day != null) {
            onDayTapped(day);
        }
    }

    protected void onDayTapped(CalendarDay day) {
        onDayTapped(true, day);
    }

    public void setRangerDate(CalendarDay startDay, CalendarDay lastDay) {
        this.startDay = startDay;
        this.lastDay = lastDay;
    }

    public void setSelectedDay(CalendarDay day) {
        selectedDate = day;
        notifyDataSetChanged();
    }

    public void setStartDate(CalendarDay startDay) {
        this.startDay = startDay;
    }

    public void setValidDates(List<String> mValidDates) {
        this.mValidDates = mValidDates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Inclusive month count, so lastDay must not precede startDay. From November 2023 (month
        // 10) to February 2024 (month 1): 1*12 + (1 - 10) + 1 = 4.
        return (lastDay.year - startDay.year) * MONTHS_IN_YEAR + (lastDay.month - startDay.month) + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SimpleMonthView v = holder.simpleMonthView;
        final HashMap<String, Object> drawingParams = new HashMap<>();
        int month = startDay.month;
        int year = startDay.year;
        // Position 3 from November 2023 gives (3 + 10) % 12 = 1 and 2023 + 13 / 12 = 2024, so
        // February 2024.
        int currentMonth = (position + month) % MONTHS_IN_YEAR;
        int currentYear = (position + month) / MONTHS_IN_YEAR + year;
        if (this.selectedDate != null) {
            drawingParams.put("selected_day", this.selectedDate);
        }
        if (this.today != null) {
            drawingParams.put("today", this.today);
        }
        v.setValidDates(mValidDates);
        v.reuse();
        drawingParams.put("year", currentYear);
        drawingParams.put("month", currentMonth);
        // These string keys must match what SimpleMonthView.setMonthParams reads.
        drawingParams.put("week_start", calendar.getFirstDayOfWeek());
        v.setMonthParams(drawingParams);
        v.invalidate();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final SimpleMonthView v = new SimpleMonthView(mContext, typedArray);
        return new ViewHolder(v, this);
    }

    protected void onDayTapped(boolean shouldCallControllerCb, CalendarDay day) {
        if (day == null) {
            return;
        }
        if (shouldCallControllerCb) {
            // Every tapped day reaches the controller, valid or not. mController must be non-null
            // here, yet DayPickerView can build this adapter before any controller is set.
            mController.onDayOfMonthSelected(day.year, day.month, day.day);
            if (CalendarUtils.isValid(day.year, day.month, day.day, mValidDates)) {
                setSelectedDay(day);
            }
        } else {
            // Selection made from init bypasses both the controller and the validity check.
            setSelectedDay(day);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final SimpleMonthView simpleMonthView;

        public ViewHolder(final View itemView, SimpleMonthView.OnDayClickListener onDayClickListener) {
            super(itemView);
            simpleMonthView = (SimpleMonthView) itemView;
            // -1 makes the month view fill both dimensions.
            simpleMonthView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
            simpleMonthView.setClickable(true);
            // The adapter itself is the listener, so each click lands in onDayClick.
            simpleMonthView.setOnDayClickListener(onDayClickListener);
        }
    }
}
