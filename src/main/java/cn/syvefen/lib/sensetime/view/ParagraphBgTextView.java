/*
 * Paints a solid rectangle of paragraphBgColor behind each layout line, then lets the superclass
 * draw the text over them.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ParagraphBgTextView extends AppCompatTextView {
    /**
     * Opaque ARGB value; the class has no setter, so every instance uses it.
     */
    private int paragraphBgColor = 0xFFFFFF00;


    public ParagraphBgTextView(Context context) {
        super(context);
    }

    public ParagraphBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParagraphBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        int lineCount = getLayout().getLineCount();
        Rect rect = new Rect();
        // A new Paint on each draw keeps the default fill style, so the rectangles are solid.
        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(paragraphBgColor);
        for (int i = 0; i < lineCount; ) {
            rect.left = (int) getLayout().getLineLeft(i);
            rect.top = getLayout().getLineTop(i);
            rect.right = (int) getLayout().getLineRight(i) + getPaddingLeft() + getPaddingRight();
            // The post-increment leaves i as the count of lines done, so i == lineCount marks the
            // last line, which keeps the layout's added spacing; every line gets both vertical
            // paddings.
            rect.bottom = (int) (getLayout().getLineBottom(i++) - (i == lineCount ? 0 : getLayout().getSpacingAdd()))
                    + getPaddingTop() + getPaddingBottom();
            canvas.drawRect(rect, paint);
        }
        super.draw(canvas);
    }
}
