/*
 * Draws a rounded, filled background behind the text that follows the ragged outline of its lines.
 * On each draw, one box is computed per layout line, widened by extraPadding and line spacing,
 * then nudged by the neighbour tests that compare a line with the lines above and below. The
 * boxes' left corners run top to bottom and their right corners bottom to top into one Path, which
 * the shared paint fills before the superclass draws the text. Length-changing edits invalidate
 * the view, so the shape is rebuilt from the new layout.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.melvono.syvefen.lib.lib_anisurface.utils.Utils;
import cn.syvefen.lib.sensetime.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParagraphBgEditText extends AppCompatEditText {

    /**
     * Base margin in pixels around each line's box; half of it is used at the first line's top,
     * the last line's bottom and beside blank lines.
     */
    int extraPadding = (int) Utils.dpToPx(5f);
    private int  paragraphBgColor = Color.WHITE;

    public ParagraphBgEditText(Context context) {
        super(context);
        init();
    }

    public ParagraphBgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParagraphBgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Rebuilt on every draw: each line adds its top corner and then its bottom corner, so index 2k
     * is line k's top and 2k+1 its bottom.
     */
    List<Point> leftPoints = new ArrayList<>();
    List<Point> rightPoints = new ArrayList<>();
    Paint paint = new Paint();
    private void init() {
        // Rounds every corner of the polygon with a 20 px radius.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(20);
        paint.setPathEffect(cornerPathEffect);
        paint.setStrokeCap(Paint.Cap.ROUND);//用于在线段端点时重绘成圆角
        paint.setStrokeJoin(Paint.Join.ROUND);//同上
        paint.setStrokeWidth(0.5f);
        // Text given in XML is already applied by the super constructor here, so a field that
        // starts empty gets a transparent fill until setParagraphBgColor is called.
        if(TextUtils.isEmpty(getText())){
            paint.setColor(getResources().getColor(R.color.transparent));
        }else{
            paint.setColor(paragraphBgColor);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int lineCount = getLayout().getLineCount();
        Point startPoint = new Point();
        leftPoints.clear();
        rightPoints.clear();
        Rect rect = new Rect();
        for (int i = 0; i < lineCount; i++) {
            if(isNone(i)) {
                rect.left = (int) getLayout().getLineLeft(i) + getPaddingLeft();
                rect.top = getLayout().getLineTop(i) + getPaddingTop();
                rect.right = (int) getLayout().getLineRight(i) + getPaddingLeft();
                rect.bottom = (int) (getLayout().getLineBottom(i) - ((i + 1) == lineCount ? 0 : getLayout().getSpacingAdd())) + getPaddingTop() +(int) getLineSpacingExtra();
                // A blank line becomes a zero-width box at its centre, which the path walk later
                // treats as a break point.
                rect.left = rect.right = (rect.left+rect.right)/2;
            }else {
                // A text line widens by extraPadding plus half the extra line spacing on each
                // side, and its bottom reaches down by the spacing extra, or by half extraPadding
                // on the last line.
                rect.left = (int) getLayout().getLineLeft(i) + getPaddingLeft()-extraPadding - (int)getLineSpacingExtra()/2;
                rect.top = getLayout().getLineTop(i) + getPaddingTop()-(i==0?extraPadding/2:0);
                rect.right = (int) getLayout().getLineRight(i) + getPaddingLeft()+ extraPadding+(int)getLineSpacingExtra()/2;
                rect.bottom = (int) (getLayout().getLineBottom(i) - ((i + 1) == lineCount ? 0 : getLayout().getSpacingAdd())) + getPaddingTop() +((i == getLineCount() - 1 ? extraPadding/2 : (int) getLineSpacingExtra()));
            }
            // Next to blank lines: text above a blank line grows down by half extraPadding, a
            // blank line below text moves its top down by half, a blank line above text loses
            // extraPadding at the bottom, and text below a blank line gains extraPadding at the
            // top.
            if (isAfter(i)) {
                rect.bottom += extraPadding/2;
            }
            if (isBefore(i)) {
                rect.top += extraPadding/2;
            }
            if (isAfterPlus(i)) {
                rect.bottom -= extraPadding;
            }
            if (isBeforePlus(i)) {
                rect.top -= extraPadding;
            }
            // With extraPadding 10 and spacing extra 4, a line narrower than the next has its
            // bottom raised by 7 px; isUpShort raises a wider line's top by the same amount.
            if (isDownLong(i)) {
                rect.bottom -= (extraPadding + (int) getLineSpacingExtra()) / 2;
            }
            if (isUpShort(i)) {
                rect.top -= (extraPadding + (int) getLineSpacingExtra()) / 2;
            }
            if (i == 0) {
                startPoint.x = (rect.left + rect.right) / 2;
                startPoint.y = rect.top;
            }
            leftPoints.add(new Point(rect.left, rect.top));
            leftPoints.add(new Point(rect.left, rect.bottom));
            rightPoints.add(new Point(rect.right, rect.top));
            rightPoints.add(new Point(rect.right, rect.bottom));
        }
        // After reversing, the right corners run from the last line's bottom up to the first
        // line's top, so the path goes down the left side and back up the right.
        Collections.reverse(rightPoints);
        Path pathBig = new Path();
        pathBig.moveTo(startPoint.x, startPoint.y);
        for (int j = 0; j < leftPoints.size(); j++) {
            Point leftPoint = leftPoints.get(j);
            // Index size-1-j in the reversed list is the same line and corner as leftPoints j, so
            // equal x means a blank line's zero-width box.
            Point rightPoint = rightPoints.get(leftPoints.size() - 1 - j);
            pathBig.lineTo(leftPoints.get(j).x, leftPoints.get(j).y);
            if (leftPoint.x == rightPoint.x) {
                // moveTo starts a new contour at the blank line, so the outline is not carried
                // across it.
                pathBig.moveTo(leftPoints.get(j).x, leftPoints.get(j).y);
            }
        }
        for (int j = 0; j < rightPoints.size(); j++) {
            if (j != rightPoints.size() - 1) {
                Point leftPoint = leftPoints.get(rightPoints.size() - 1 - j);
                Point rightPoint = rightPoints.get(j);
                pathBig.lineTo(rightPoints.get(j).x, rightPoints.get(j).y);
                if (leftPoint.x == rightPoint.x) {
                    pathBig.moveTo(rightPoints.get(j).x, rightPoints.get(j).y);
                }
            } else {
                pathBig.lineTo(rightPoints.get(j).x, rightPoints.get(j).y);
            }
        }
        pathBig.lineTo(startPoint.x, startPoint.y);
        // The paint keeps the default fill style, so each contour is filled, and drawing before
        // super.draw keeps the text on top.
        canvas.drawPath(pathBig, paint);
        pathBig.close();
        super.draw(canvas);
    }

    public float getlinewidth(int i) {
        return getLayout().getLineRight(i) - getLayout().getLineLeft(i);
    }

    public boolean isAfter(int i) {
        return ((i + 1) < getLineCount() && isNone(i + 1) && !isNone(i));
    }

    public boolean isAfterPlus(int i) {
        return isNone(i) && (i + 1) < getLineCount() && isNone(i) && !isNone(i + 1);
    }

    public boolean isBefore(int i) {
        return isNone(i) && (i - 1 >= 0 && isNone(i) && !isNone(i - 1));
    }

    public boolean isBeforePlus(int i) {
        return !isNone(i) && (i - 1 >= 0 && !isNone(i) && isNone(i - 1));
    }

    public boolean isDownLong(int i) {
        return (i + 1) < getLineCount() && !isNone(i + 1) && !isNone(i) && getlinewidth(i) < getlinewidth(i + 1);
    }

    public boolean isDownShort(int i) {
        return (i + 1) < getLineCount() && !isNone(i + 1) && !isNone(i) && getlinewidth(i) > getlinewidth(i + 1);
    }

    /**
     * A line counts as blank when its width is under 10 px; for example, a line holding only a
     * line break has width 0.
     */
    public boolean isNone(int i) {
        float offset = getLayout().getLineRight(i) - getLayout().getLineLeft(i);
        return offset < 10;
    }

    public boolean isUpLong(int i) {
        return (i - 1 >= 0 && !isNone(i - 1) && !isNone(i)) && getlinewidth(i) < getlinewidth(i - 1);
    }

    public boolean isUpShort(int i) {
        return (i - 1 >= 0 && !isNone(i - 1) && !isNone(i)) && getlinewidth(i) > getlinewidth(i - 1);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only edits that change length request a redraw of the background from the current
        // layout; the text, caret and composing state are left untouched.
        if (lengthBefore != lengthAfter) {
            try {
                ParagraphBgEditText.this.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overrides the paint colour, including the transparent one chosen for empty text; the view is
     * not invalidated, so the change shows on the next draw.
     */
    public void setParagraphBgColor(int  paragraphBgColor) {
        this.paragraphBgColor = paragraphBgColor;
        paint.setColor(paragraphBgColor);
    }
}
