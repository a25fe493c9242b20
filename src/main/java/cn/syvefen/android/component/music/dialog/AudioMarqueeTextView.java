/*
 * A single-line marquee text view that widens the blank gap between one pass of the scrolling text
 * and the next. On each invalidate it first runs a reflective step. That step finds TextView's
 * nested Marquee class and its live instance, recomputes the ghost start, max scroll, ghost offset
 * and max fade scroll from the line width, the content width and a custom gap, and writes them
 * back. Whether the view counts as focused comes from its own flag set through setFocused, not
 * from real focus.
 */
package cn.syvefen.android.component.music.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;

public class AudioMarqueeTextView extends AppCompatTextView {
    /**
     * Extra gap, in pixels, added after the end of the text before the repeated copy starts.
     */
    private float mCustomGap = 20f;

    /**
     * Time of the last adjustment attempt, used to throttle reflection to at most one try per
     * second.
     */
    private long mLastSetTime;

    private void reflectToChangeGap() {
        try {
            // The timestamp below is set once the class search finishes, even when nothing is
            // found, and again in the catch. So failed attempts also wait a full second.
            if (System.currentTimeMillis() - mLastSetTime < 1000) return;

            Class<?> marqueeClass = null;
            for (Class<?> clazz : TextView.class.getDeclaredClasses()) {
                if ("Marquee".equals(clazz.getSimpleName()))
                    marqueeClass = clazz;
            }

            mLastSetTime = System.currentTimeMillis();

            if (marqueeClass == null) {
                return;
            }

            // 通过反射获取相关参数变量
            Field mGhostStart = FieldUtils.getDeclaredField(marqueeClass,
                    "mGhostStart",
                    true);
            if (mGhostStart == null) return;

            int TextViewWidth = (getWidth() - getCompoundPaddingLeft()
                    - getCompoundPaddingRight());

            // Before the first layout getLayout() returns null; the resulting exception lands in
            // the catch, which restarts the one-second wait.
            float lineWidth = getLayout().getLineWidth(0);

            // Example: line width 500, content width 300, gap 20 gives ghostStart 220, maxScroll
            // 520, ghostOffset 520, and maxFadeScroll 220 + 1000 = 1220.
            float ghostStart = lineWidth - TextViewWidth + mCustomGap;

            float maxScroll = ghostStart + TextViewWidth;

            float ghostOffset = lineWidth + mCustomGap;

            float maxFadeScroll = ghostStart + lineWidth + lineWidth;

            Field mMarquee = FieldUtils.getDeclaredField(TextView.class, "mMarquee", true);

            if (mMarquee == null) return;

            Object mMarqueeObject = mMarquee.get(this);
            if (mMarqueeObject == null) return;

            // 间距已是目标值时不再重复设置
            if ((float) mGhostStart.get(mMarqueeObject) == ghostStart) {
                return;
            }

            Field mMaxScroll = FieldUtils.getDeclaredField(marqueeClass,
                    "mMaxScroll",
                    true);
            Field mGhostOffset = FieldUtils.getDeclaredField(marqueeClass,
                    "mGhostOffset",
                    true);
            Field mMaxFadeScroll = FieldUtils.getDeclaredField(marqueeClass,
                    "mMaxFadeScroll",
                    true);

            if (mMaxScroll == null ||
                    mGhostOffset == null ||
                    mMaxFadeScroll == null) return;

            // 通过反射重新设置相关参数
            mGhostStart.set(mMarqueeObject, ghostStart);

            mMaxScroll.set(mMarqueeObject, maxScroll);

            mGhostOffset.set(mMarqueeObject, ghostOffset);

            mMaxFadeScroll.set(mMarqueeObject, maxFadeScroll);
        } catch (Exception e) {
            mLastSetTime = System.currentTimeMillis();
            e.printStackTrace();
        }
    }

    /**
     * Adjusting before super.invalidate lets the redraw that follows use the new gap.
     */
    @Override
    public void invalidate() {
        reflectToChangeGap();
        super.invalidate();
    }

    private boolean focused = false;

    @Override
    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focus) {
        this.focused = focus;
    }

    public AudioMarqueeTextView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Sets single line, marquee ellipsizing, focusability and a repeat limit of -1, which repeats
     * without end; all of these are needed for scrolling.
     */
    public AudioMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
    }



    /**
     * This constructor calls only super, so views made through it skip the single-line and marquee
     * setup above.
     */
    public AudioMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
