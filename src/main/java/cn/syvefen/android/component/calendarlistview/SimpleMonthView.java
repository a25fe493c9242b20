/*
 * Draws one month as a custom View and maps taps back to days. setMonthParams sets the month and
 * asks for a new layout. onMeasure sizes the height from the number of week rows. onDraw and
 * getDayFromLocation use the same cell arithmetic through dayOffset, so a tapped point resolves to
 * the day drawn there. A lifted finger over a day goes to the listener as a new CalendarDay.
 */
package cn.syvefen.android.component.calendarlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * One month of the calendar list: a title row, a row of week-day names and the days in weeks of
 * seven. Today is drawn in its own color, the selected day on a filled circle, and days not in the
 * valid dates greyed; a tap on a day goes to the OnDayClickListener. The adapter sets the month with
 * setMonthParams ("year", "month", "week_start", "selected_day", "today").
 */
public class SimpleMonthView extends View {

    /**
     * Indexed from Sunday at 0, while Calendar.SUNDAY is 1, so weekStart - 1 gives the name of the
     * first column.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int DAYS_IN_WEEK = 7;
    private static final int COLOR_DAY = Color.parseColor("#282828");
    private static final int COLOR_INVALID_DAY = Color.parseColor("#BABABA");
    private static final int COLOR_TODAY = Color.parseColor("#25D4D0");
    private static final int COLOR_SELECTED_BG = Color.parseColor("#25D4D0");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar calendar = Calendar.getInstance();
    private final int rowHeight;
    private final int titleHeight;
    private List<String> validDates = new ArrayList<>();
    private OnDayClickListener onDayClickListener;
    private int year;
    private int month;
    /**
     * Uses the Calendar day-of-week constants (1 Sunday to 7 Saturday); setMonthParams keeps the
     * previous value when "week_start" is absent.
     */
    private int weekStart = Calendar.SUNDAY;
    private CalendarDay selectedDay;
    private CalendarDay today;

    public SimpleMonthView(Context context, TypedArray typedArray) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Heights are density-independent sizes turned into pixels.
        rowHeight = (int) (44 * density);
        titleHeight = (int) (48 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        circlePaint.setColor(COLOR_SELECTED_BG);
        reuse();
    }

    public void setValidDates(List<String> validDates) {
        // Null becomes an empty list, so the validity check in onDraw never receives null.
        this.validDates = validDates == null ? new ArrayList<>() : validDates;
    }

    /** Clears the month's parameters before the view is bound to another month. */
    public void reuse() {
        selectedDay = null;
        today = null;
        requestLayout();
    }

    public void setMonthParams(HashMap<String, Object> params) {
        // "year" and "month" must be present as Integers; a missing key fails the unboxing with a
        // NullPointerException.
        year = (Integer) params.get("year");
        month = (Integer) params.get("month");
        if (params.containsKey("week_start")) {
            weekStart = (Integer) params.get("week_start");
        }
        // Missing keys leave these null, and then no day gets the selected or today styling.
        selectedDay = (CalendarDay) params.get("selected_day");
        today = (CalendarDay) params.get("today");
        requestLayout();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    /** Columns that the first day of the month is shifted by from the week's start. */
    private int dayOffset() {
        calendar.set(year, month, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Adding seven keeps the result non-negative. With a Tuesday first (3) and a Monday start
        // (2), (3 - 2 + 7) % 7 = 1 column; with a Sunday first (1), it is 6.
        return (dayOfWeek - weekStart + DAYS_IN_WEEK) % DAYS_IN_WEEK;
    }

    private int weekRows() {
        int cells = dayOffset() + CalendarUtils.getDaysInMonth(month, year);
        // Ceiling division: an offset of 6 plus 31 days is 37 cells, so (37 + 6) / 7 = 6 rows.
        return (cells + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The extra row holds the week-day names; the width is whatever the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), titleHeight + rowHeight * (weekRows() + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) DAYS_IN_WEEK;
        // Ascent is negative, so subtracting this half-sum centres the text's glyphs vertically on
        // the target y.
        float textShift = (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(COLOR_DAY);
        textPaint.setFakeBoldText(true);
        canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, titleHeight / 2f - textShift, textPaint);
        textPaint.setFakeBoldText(false);
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // With weekStart 2, the first column reads 一 and 日 wraps to the last column.
            canvas.drawText(WEEK_DAYS[(weekStart - 1 + i) % DAYS_IN_WEEK], cellWidth * (i + 0.5f),
                    titleHeight + rowHeight / 2f - textShift, textPaint);
        }
        int offset = dayOffset();
        int days = CalendarUtils.getDaysInMonth(month, year);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float x = cellWidth * (cell % DAYS_IN_WEEK + 0.5f);
            // The extra 1.5 rows skip the week-day row and centre the text in the day's row.
            float y = titleHeight + rowHeight * (cell / DAYS_IN_WEEK + 1.5f);
            // Selected takes precedence over today, and today over the validity check.
            if (CalendarUtils.isSelectedDay(year, month, day, selectedDay)) {
                canvas.drawCircle(x, y, Math.min(cellWidth, rowHeight) * 0.4f, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else if (CalendarUtils.isToday(year, month, day, today)) {
                textPaint.setColor(COLOR_TODAY);
            } else if (CalendarUtils.isValid(year, month, day, validDates)) {
                textPaint.setColor(COLOR_DAY);
            } else {
                textPaint.setColor(COLOR_INVALID_DAY);
            }
            canvas.drawText(String.valueOf(day), x, y - textShift, textPaint);
        }
    }

    /** The day under the given point, or null outside the days. */
    public CalendarDay getDayFromLocation(float x, float y) {
        // Subtracting one skips the week-day row, so points in the title or name rows give a
        // negative row.
        int row = (int) ((y - titleHeight) / rowHeight) - 1;
        if (row < 0 || x < 0 || x >= getWidth()) {
            return null;
        }
        int column = (int) (x * DAYS_IN_WEEK / getWidth());
        // With an offset of 3, row 0 and column 0 give day -2, which is rejected; column 3 gives
        // day 1.
        int day = row * DAYS_IN_WEEK + column - dayOffset() + 1;
        if (day < 1 || day > CalendarUtils.getDaysInMonth(month, year)) {
            return null;
        }
        return new CalendarDay(year, month, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CalendarDay day = getDayFromLocation(event.getX(), event.getY());
            if (day != null && onDayClickListener != null) {
                onDayClickListener.onDayClick(this, day);
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what lets the later ACTION_UP
        // reach this view.
        return true;
    }

    public interface OnDayClickListener {
        void onDayClick(SimpleMonthView view, CalendarDay day);
    }
}
