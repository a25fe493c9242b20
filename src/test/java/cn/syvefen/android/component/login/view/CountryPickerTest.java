/*
 * Tests the country picker's two views without its activity. The QuickIndexBar is laid out by hand
 * and fed raw touch events, and the CountryAdapter is given a sorted list and asked for the view
 * of each row.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.syvefen.android.component.login.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Picking the country code on the login page (CountryActivity): the list of countries under letter
 * headers, and the letter bar beside it that jumps the list to a letter.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {

    /**
     * Builds one event at x 10 and the given y, then calls onTouchEvent directly, skipping
     * dispatch. It returns whatever the bar reports as handled.
     */
    private static boolean touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10f, y, 0);
        return view.onTouchEvent(event);
    }

    @Test
    public void slidingReportsEachNewLetterOnceAndIgnoresTouchesOffTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickIndexBar bar = new QuickIndexBar(activity);
        // 27 rows ("#", A..Z) of 20 px each
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        // A layout of 40 by 540 gives 540 / 27 = 20 px per row.
        bar.layout(0, 0, 40, 540);
        List<String> letters = new ArrayList<>();
        bar.setOnLetterUpdateListener(letters::add);

        // With 20 px rows, y 5 is row 0 "#". y 25 and y 39 both fall in row 1 "A", so the second
        // is not reported again. y 535 is row 26 "Z", and y 600 lies below the bar and is ignored.
        touch(bar, MotionEvent.ACTION_DOWN, 5f);
        touch(bar, MotionEvent.ACTION_MOVE, 25f);
        touch(bar, MotionEvent.ACTION_MOVE, 39f);
        touch(bar, MotionEvent.ACTION_MOVE, 535f);
        touch(bar, MotionEvent.ACTION_MOVE, 600f);
        touch(bar, MotionEvent.ACTION_UP, 600f);
        assertEquals(List.of("#", "A", "Z"), letters);

        // After the lift the bar starts over, so touching "Z" again reports it again.
        touch(bar, MotionEvent.ACTION_DOWN, 535f);
        assertEquals(List.of("#", "A", "Z", "Z"), letters);
    }

    @Test
    public void theListShowsEachLetterOnceAboveItsCountriesWithThePlusCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as CountryActivity.bindData builds it: the pinned entries first, then by pinyin
        List<CountryItem> items = new ArrayList<>();
        items.add(new CountryItem("中国", "86", "最热地区"));
        items.add(new CountryItem("香港(中国)", "852", "最热地区"));
        items.add(new CountryItem("英国", "44"));
        items.add(new CountryItem("阿根廷", "54"));
        items.add(new CountryItem("爱尔兰", "353"));
        // Collections.sort uses CountryItem's own ordering. The three-argument entries carry
        // "最热地区" as their group and are expected first.
        Collections.sort(items);
        CountryAdapter adapter = new CountryAdapter(items);
        FrameLayout parent = new FrameLayout(activity);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, parent);
            TextView index = row.findViewById(R.id.country_tv_index);
            TextView name = row.findViewById(R.id.country_tv_name);
            TextView number = row.findViewById(R.id.country_tv_number);
            rows.add((index.getVisibility() == View.VISIBLE ? "[" + index.getText() + "] " : "")
                    + name.getText() + " " + number.getText());
        }
        // Only the first row of each group shows its header, and each number is shown with a
        // leading plus.
        assertEquals(List.of("[最热地区] 中国 +86", "香港(中国) +852", "[A] 阿根廷 +54", "爱尔兰 +353", "[Y] 英国 +44"), rows);
    }
}
