package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An edit field whose text can carry an outline (setStroke) and outer shadows (addOuterShadow),
 * drawn under the normal text: each shadow is one pass of the text with a shadow layer, the
 * outline one pass with a stroking paint in the outline colour, then the text itself.
 */
public class MagicTextView extends AppCompatEditText {

    private final List<float[]> outerShadows = new ArrayList<>();
    private float strokeWidth;
    private int strokeColor;
    private boolean hasStroke;
    /** While true, the colour changes made during drawing do not ask for another layout or draw. */
    private boolean frozen;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** An outline of the given width (px) and colour; a width of 0 or less removes it. */
    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        hasStroke = width > 0;
        invalidate();
    }

    /** Adds an outer shadow: blur radius, x/y offset (px) and colour. */
    public void addOuterShadow(float radius, float dx, float dy, int color) {
        if (radius == 0) {
            // A zero radius would draw no shadow layer at all.
            radius = 0.0001f;
        }
        outerShadows.add(new float[]{radius, dx, dy, color});
        invalidate();
    }

    public void clearOuterShadows() {
        outerShadows.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outerShadows.isEmpty() && !hasStroke) {
            super.onDraw(canvas);
            return;
        }
        frozen = true;
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();
        for (float[] shadow : outerShadows) {
            paint.setShadowLayer(shadow[0], shadow[1], shadow[2], (int) shadow[3]);
            super.onDraw(canvas);
        }
        paint.clearShadowLayer();
        if (hasStroke) {
            Paint.Style style = paint.getStyle();
            float width = paint.getStrokeWidth();
            Paint.Join join = paint.getStrokeJoin();
            setTextColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            super.onDraw(canvas);
            paint.setStyle(style);
            paint.setStrokeWidth(width);
            paint.setStrokeJoin(join);
            setTextColor(textColor);
        }
        super.onDraw(canvas);
        frozen = false;
    }

    @Override
    public void invalidate() {
        if (!frozen) {
            super.invalidate();
        }
    }

    @Override
    public void postInvalidate() {
        if (!frozen) {
            super.postInvalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!frozen) {
            super.requestLayout();
        }
    }
}
