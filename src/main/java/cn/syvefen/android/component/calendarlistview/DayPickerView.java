/*
 * A vertical RecyclerView that lists months through a SimpleMonthAdapter. Construction reads the
 * DayPickerView styled attributes, fills its parent and installs a linear layout manager and
 * scroll listener. The adapter is built only when setController or setValidDate is called; each
 * such call re-applies the start time and valid dates and, 500 ms later, scrolls to the last
 * month. setStartTime therefore has to come before those calls to take effect.
 */
package cn.syvefen.android.component.calendarlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.chat.R;

import java.util.List;

public class DayPickerView extends RecyclerView {
    private DatePickerController mController;
    protected SimpleMonthAdapter mAdapter;
    protected Context mContext;
    protected int mCurrentScrollState = 0;
    protected long mPreviousScrollPosition;
    protected int mPreviousScrollState = 0;
    private OnScrollListener onScrollListener;
    /**
     * Held for the view's lifetime and handed to every adapter built; it is not recycled here.
     */
    private TypedArray typedArray;
    private List<String> mValidDate = null;
    /**
     * Start of the first month shown, in milliseconds; zero or less is replaced by the current
     * time when the adapter is set up.
     */
    private long startTime = 0;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor preview none of this runs, so no layout manager, listener or styled
        // attributes exist there.
        if (!isInEditMode()) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.DayPickerView);
            // -1 is MATCH_PARENT for both width and height.
            LayoutParams frameLayoutParams = new LayoutParams(-1, -1);
            setLayoutParams(frameLayoutParams);
            init(context);
        }
    }

    protected DatePickerController getController() {
        return mController;
    }

    protected TypedArray getTypedArray() {
        return typedArray;
    }

    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        mContext = context;
        onScrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the first attached child is a SimpleMonthView.
                SimpleMonthView child = (SimpleMonthView) recyclerView.getChildAt(0);
                if (child == null) {
                    return;
                }
                // Stores the latest vertical delta, not an absolute scroll position.
                mPreviousScrollPosition = dy;
                mPreviousScrollState = mCurrentScrollState;
            }
        };
        setUpListView();
    }

    public void setController(DatePickerController controller) {
        // An adapter built before any controller existed is dropped so the new one receives the
        // controller. Once a controller is set, later calls keep the adapter, which keeps its
        // original controller.
        if (mAdapter != null && mController == null) mAdapter = null;
        mController = controller;
        setUpAdapter();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    protected void setUpAdapter() {
        if (mAdapter == null) {
            mAdapter = new SimpleMonthAdapter(getContext(), mController, typedArray);
            // The default time is written back, so later calls reuse the same start.
            if (startTime <= 0) startTime = System.currentTimeMillis();
            mAdapter.setStartDate(new CalendarDay(startTime));
            mAdapter.setValidDates(mValidDate);
            setAdapter(mAdapter);
        } else {
            if (startTime <= 0) startTime = System.currentTimeMillis();
            mAdapter.setStartDate(new CalendarDay(startTime));
            mAdapter.setValidDates(mValidDate);
            mAdapter.notifyDataSetChanged();
        }
        // With start March 2024 and the adapter's last day in June 2024 there are 4 items, so this
        // scrolls to position 3, the last month.
        postDelayed(() -> {
            //滚动到最后一项
            scrollToPosition(mAdapter.getItemCount() - 1);
        }, 500);
    }

    protected void setUpListView() {
        setVerticalScrollBarEnabled(false);
        // Replaces any listener previously set through this deprecated setter.
        setOnScrollListener(onScrollListener);
        setFadingEdgeLength(0);
    }

    public void setValidDate(List<String> validDate) {
        mValidDate = validDate;
        setUpAdapter();
    }

}
