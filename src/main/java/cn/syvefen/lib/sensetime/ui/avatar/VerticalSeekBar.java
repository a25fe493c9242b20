/*
 * Lays out, draws and drives a seek bar vertically by swapping width and height in layout and
 * rotating the canvas ninety degrees when drawing. Touch handling is replaced entirely: the
 * vertical touch position sets progress. The seek bar listener is kept in this class and notified
 * directly rather than through the base class.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {

    //define on seek bar change listener
    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //swap width and height so the bar is laid out vertically
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The base class measures the bar as horizontal; swapping the measured sizes makes the
        // view tall, and onSizeChanged swaps them back so the base lays out its drawables along
        // its own long axis.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    //set progress of vertical seek bar
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the size logic after each change so the base recomputes its drawable bounds for
        // the new progress within the swapped size.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    //draw progress bar
    @Override
    protected void onDraw(Canvas c) {
        //rotate canvas ninety degrees
        c.rotate(90);
        //shift coordinates for ninety degree rotation
        c.translate(0, -getWidth());
        super.onDraw(c);
    }

    //detect event
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled bar returns false, so the touch is left for parent views.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                onStartTrackingTouch();
                break;

            case MotionEvent.ACTION_MOVE:
                // The listener is told before setProgress below, so it receives the progress from
                // before this move. Progress is the touched fraction of the height times max: with
                // max 100 and height 400, y 100 gives 25; the top edge gives 0 and the bottom edge
                // gives max.
                onProgressChanged();
                setPressed(true);
                //set progress according to moving on Y axis
                setProgress((int) (getMax() * event.getY() / getHeight()));
                break;

            case MotionEvent.ACTION_UP:
                // UP and CANCEL both end tracking, so the listener sees one stop for each start.
                onStopTrackingTouch();
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                onStopTrackingTouch();
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mOnSeekBarChangeListener) {
        // Kept here instead of passed to super, so only the private helpers below call it, each
        // checking for null first.
        this.mOnSeekBarChangeListener = mOnSeekBarChangeListener;
    }

    //define the tracking method
    private void onProgressChanged() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(this, getProgress(), true);
        }
    }

    private void onStartTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    private void onStopTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }
}
