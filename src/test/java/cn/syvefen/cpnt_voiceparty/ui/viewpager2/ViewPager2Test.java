/*
 * Builds a vertical pager of three full-size text pages in a Robolectric activity, turns fling
 * off, replays a short upward swipe as raw touch events, then drives the main looper until the
 * pager reports idle. roomPager must attach and lay out the pager before quickSwipeUp runs,
 * because the swipe coordinates come from the pager's on-screen place and size. The final check
 * reaches the inner RecyclerView and expects the current page's top to be 0, so the pages did not
 * stop part-way between two rooms.
 */
package cn.syvefen.cpnt_voiceparty.ui.viewpager2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * The room pager with fling turned off (as the room screen does while a room is open): a quick
 * swipe moves the pages only as far as the finger went, and they then settle on one room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ViewPager2Test {

    /**
     * Sets orientation and adapter before attaching, makes the pager the activity's content, then
     * idles the main looper so the first layout has run and width, height and location are known.
     */
    private static ViewPager2 roomPager() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager2 pager = new ViewPager2(host);
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView room = new TextView(parent.getContext());
                // Each page matches the pager in both directions, because ViewPager2 throws when a
                // page does not fill it.
                room.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(room) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("room " + position);
            }

            @Override
            public int getItemCount() {
                // Three pages, so from page 0 there is a page below to swipe up to.
                return 3;
            }
        });
        host.setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    /** A finger swipes up over the pager, from 70% to 40% of its height, in 40 ms. */
    private static void quickSwipeUp(ViewPager2 pager) {
        // Events go in at the root view, so normal dispatch routes them to the pager by
        // hit-testing window coordinates.
        View root = pager.getRootView();
        int[] place = new int[2];
        pager.getLocationInWindow(place);
        float x = place[0] + pager.getWidth() / 2f;
        // For example, with the pager at the window's top and 1000 px tall, from is 700 and to is
        // 400: a 300 px drag, 30% of a page.
        float from = place[1] + pager.getHeight() * 0.7f;
        float to = place[1] + pager.getHeight() * 0.4f;
        long down = SystemClock.uptimeMillis();
        send(root, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        // Four moves 10 ms apart, each a quarter of the way; at 1000 px tall they land at 625,
        // 550, 475 and 400.
        for (int step = 1; step <= 4; step++) {
            send(root, MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 4, 0));
        }
        send(root, MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x, to, 0));
    }

    private static void send(View root, MotionEvent event) {
        root.dispatchTouchEvent(event);
        // Each event is used only for this one dispatch, so it goes back to the pool right away.
        event.recycle();
    }

    @Test
    public void aQuickSwipeWithFlingOffSettlesOnARoom() {
        ViewPager2 pager = roomPager();
        pager.setDisableFling(true);

        quickSwipeUp(pager);
        // the pages move on frame by frame; wait until the pager comes to rest (or clearly won't)
        for (int frame = 0; frame < 500 && pager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE; frame++) {
            // Each pass runs the tasks queued so far and moves the fake clock along, which plays
            // the frames posted for the settle; 500 passes bound the wait.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        }

        assertEquals(ViewPager2.SCROLL_STATE_IDLE, pager.getScrollState());
        // The pager's first child is a ViewGroup whose own first child is the RecyclerView that
        // holds the pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        View shown = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        // A top of 0 means the shown page lines up with the pager instead of resting between two
        // pages.
        assertEquals(0, shown.getTop());
    }
}
