package cn.quarolor.android.nawa.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns its pages by itself while it is on screen: the first turn comes after
 * firstDuration ms, then one every duration ms, going back to the first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {

    private long firstDuration = 3000;
    private long duration = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter == null || adapter.getCount() <= 1) return;
            int next = (getCurrentItem() + 1) % adapter.getCount();
            setCurrentItem(next, next != 0);
            postDelayed(this, duration);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstDuration(long firstDuration) {
        this.firstDuration = firstDuration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        restart();
    }

    /** Begins the automatic turns now (the first after firstDuration ms). */
    public void start(Activity activity) {
        removeCallbacks(turn);
        postDelayed(turn, firstDuration);
    }

    /** Stops the automatic turns; the current page stays. */
    public void stopAutoPlay() {
        removeCallbacks(turn);
    }

    /** Stops the turns and lets go of the pages. */
    public void release() {
        stopAutoPlay();
        super.setAdapter(null);
    }

    private void restart() {
        removeCallbacks(turn);
        if (isAttachedToWindow()) postDelayed(turn, firstDuration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
