/*
 * Lays out a row of equal-width RenderSeekProgressView segments and plays their fill animations
 * one index at a time. callRenderSeek creates the segments, and onMeasure works out the shared
 * segment width perWidth again from the measured width. onLayout then places the segments left to
 * right. stepCurrentIndex starts the segment at an index and records it in currentIndex. When the
 * last segment finishes, the earlier segments are cleared down to segment 1, and reset() empties
 * every segment and puts currentIndex back to -1.
 */
package cn.syvefen.android.mediaedit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RenderSeek extends FrameLayout {
    private int perWidth;
    /**
     * Gap in pixels between neighbouring segments, subtracted count - 1 times from the usable
     * width.
     */
    private int perSpace = 10;
    private int windowHeight;
    private int windowWidth;
    List<RenderSeekProgressView> seekProgressViewList;
    /**
     * -1 means no segment has been started since creation or the last reset().
     */
    int currentIndex = -1;

    public RenderSeek(@NonNull Context context) {
        this(context, null);
    }

    public RenderSeek(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderSeek(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        seekProgressViewList = new ArrayList<>();
    }

    // Resets the progress views from the given index down to index 1.
    private void stepReset(int index) {
        for (int i = index; i > 0; i--) {
            seekProgressViewList.get(i).resetProgress();
        }
    }

    public void callRenderSeek(int count) {
        if (count == 0) {
            return;
        }
        // The width left after the gaps and horizontal padding is split evenly with integer
        // division, e.g. windowWidth 1000, count 3, no padding: (1000 - 20) / 3 = 326.
        int totalSpace = perSpace * (count - 1);
        perWidth = (windowWidth - totalSpace - getPaddingStart() - getPaddingEnd()) / count;
        // Before the first measure windowWidth is 0, so this width is provisional; onMeasure
        // writes a fresh width into each child's layout params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(perWidth, getMeasuredHeight());
        seekProgressViewList.clear();
        for (int i = 0; i < count; i++) {
            RenderSeekProgressView progressView = new RenderSeekProgressView(getContext());
            seekProgressViewList.add(progressView);
            addView(progressView, layoutParams);
        }
        requestLayout();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skips placement until a measure pass has given a nonzero width and height.
        if (windowWidth == 0 || windowHeight == 0) {
            return;
        }

        for (int i = 0; i < seekProgressViewList.size(); i++) {
            RenderSeekProgressView seekProgressView = seekProgressViewList.get(i);
            int verticalPadding = 0;
            // Each segment starts one stride of perWidth + perSpace after the previous one and
            // ends where the next begins, e.g. perWidth 326, perSpace 10: segment 1 spans 336 to
            // 672, with a fixed height of 40 px from the top.
            int dynamicPadding = (perWidth + perSpace) * i;
            seekProgressView.layout(getPaddingStart() + dynamicPadding, verticalPadding,
                    getPaddingStart() + (perWidth + perSpace) * (i + 1), 40 + verticalPadding);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 returns the spec size for AT_MOST and EXACTLY and 0 when the spec
        // is unspecified.
        windowWidth = getDefaultSize(0, widthMeasureSpec);
        // Segments set up before the first measure got their width from 0, so it is taken again
        // from the measured width before the children are measured.
        int count = seekProgressViewList.size();
        if (count > 0) {
            perWidth = (windowWidth - perSpace * (count - 1) - getPaddingStart() - getPaddingEnd()) / count;
            for (RenderSeekProgressView progressView : seekProgressViewList) {
                progressView.getLayoutParams().width = perWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        windowHeight = getDefaultSize(0, heightMeasureSpec);
    }

    /**
     * Unlike stepReset, this also clears segment 0.
     */
    public synchronized void reset() {
        if (seekProgressViewList != null && seekProgressViewList.size() > 0) {
            for (RenderSeekProgressView progressView : seekProgressViewList) {
                progressView.resetProgress();
            }
        }
        currentIndex = -1;
    }

    public synchronized void stepCurrentIndex(int index) {
        if (currentIndex >= seekProgressViewList.size()) {
            return;
        }
        // Calling again with the running index does not restart its animation.
        if (currentIndex == index) {
            return;
        }
        currentIndex = index;
        RenderSeekProgressView progressView = seekProgressViewList.get(index);
        // A lone segment fills over 150000 ms; with several, each one fills in 1000 ms.
        progressView.setDuration(seekProgressViewList.size() == 1 ? 150000 : 1000);
        progressView.start(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The captured index is compared, so only the completion of the last segment
                // clears the others.
                if (index == seekProgressViewList.size() - 1){
                    stepReset(index);
                }
                super.onAnimationEnd(animation);
            }
        });
    }


}
