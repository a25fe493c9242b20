/*
 * Draws a vertical index bar of the 26 capital letters plus "#" in equal-height rows and reports
 * which letter a finger is over. onSizeChanged splits the measured height into one cell per
 * letter, onDraw centers each letter in its cell, and onTouchEvent turns the touch y into a cell
 * index. The last reported index is kept in currentIndex, so the listener fires only when the
 * finger enters a different cell. Lifting or cancelling the touch clears that index.
 */
package cn.syvefen.android.component.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

/**
 * @describe 右侧索引栏
 */
public class ContactIndexBar extends View {
    /**
     * The array order sets the rows from top to bottom. Index i is both the row drawn and the
     * index the touch mapping produces, so the array length (27) is the cell count.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P"
            , "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};//显示的字母
    private float cellHeight;//每个字母的高度
    private Paint paint;
    private int cellWidth;
    /**
     * Holds the last index sent to the listener, or -1 while no touch is active. It is compared on
     * each DOWN and MOVE to suppress repeat callbacks.
     */
    int currentIndex = -1;//当前触摸点的字母
    private OnLetterUpdateListener listener;

    public ContactIndexBar(Context context) {
        this(context, null);
    }

    public ContactIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.color_2));
        paint.setTextSize(Dp2pxUtils.sp2px(context, 11));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            // Sets the left edge of the text so the letter is centered horizontally: half the view
            // width minus half the measured text width.
            float x = cellWidth / 2.0f - paint.measureText(letter) / 2.0f;
            Rect bounds = new Rect();
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            int textHeight = bounds.height();
            // Places the baseline at the middle of row i plus half the glyph height, so the glyph
            // sits vertically centered. For example, a cellHeight of 20 and a textHeight of 8 give
            // 14 for row 0 and 34 for row 1.
            float y = cellHeight / 2.0f + textHeight / 2.0f + i * cellHeight;
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Uses the measured height rather than h. For example, a height of 540 px shared by 27
        // letters gives a cellHeight of 20.
        cellHeight = getMeasuredHeight() * 1.0f / LETTERS.length;
        cellWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The cast truncates y divided by cellHeight to a row: y 45 with a cellHeight of
                // 20 gives 2, which is "C". The range check drops rows past "#".
                int actionDownIndex = (int) (event.getY() / cellHeight);
                if (actionDownIndex >= 0 && actionDownIndex < LETTERS.length) {
                    // Notifies only on a change of row, then records the new row.
                    if (actionDownIndex != currentIndex) {
                        if (listener != null) {
                            listener.onLetterUpdate(LETTERS[actionDownIndex]);
                        }
                        currentIndex = actionDownIndex;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the same mapping while dragging, so sliding within one row triggers nothing
                // and crossing into the next row reports its letter once.
                int actionMoveIndex = (int) (event.getY() / cellHeight);
                if (actionMoveIndex >= 0 && actionMoveIndex < LETTERS.length) {
                    if (actionMoveIndex != currentIndex) {
                        if (listener != null) {
                            listener.onLetterUpdate(LETTERS[actionMoveIndex]);
                        }
                        currentIndex = actionMoveIndex;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP and ACTION_CANCEL reset the index, so touching the same letter again
                // fires the callback.
                currentIndex = -1;
                break;
            default:
        }
        // Returning true for every action consumes the gesture, so this view keeps receiving the
        // MOVE and UP events that follow DOWN.
        return true;
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * 定义监听触摸事件的接口
     */
    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }
}
