/*
 * Seek bar that declines any touch starting away from its thumb, so the value changes only by
 * dragging the thumb, not by tapping the track. onTouchEvent checks the DOWN position with
 * isTouchInThumb and passes all accepted events to the standard handling.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class OnlyDragSeekBar extends AppCompatSeekBar {

    public OnlyDragSeekBar(Context context) {
        super(context);
    }

    public OnlyDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlyDragSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isTouchInThumb(MotionEvent event, Rect thumbBounds) {
        float eventX = event.getX();
        float eventY = event.getY();

        // Thumb bounds are relative to the padded progress area, so the thumb offset is removed
        // and the padding added before comparing with view coordinates.
        int thumbX = thumbBounds.left - getThumbOffset() + getPaddingLeft();
        int thumbXEnd = thumbX + thumbBounds.width();
        return eventX >= thumbX && eventX <= thumbXEnd &&
                eventY >= thumbBounds.top + getPaddingTop() && eventY <= thumbBounds.bottom + getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN is checked, and returning false there declines the whole gesture; once a drag
        // starts on the thumb, later events go to the normal handling even if they leave it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Drawable thumb = getThumb();
            Rect thumbBounds = thumb.getBounds();
            if (!isTouchInThumb(event, thumbBounds)) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}
