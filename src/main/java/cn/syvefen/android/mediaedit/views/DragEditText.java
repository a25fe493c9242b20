/*
 * Lays out a ParagraphBgEditText below an icon and moves the whole group by translation.
 * onInterceptTouchEvent records the down point and takes the gesture only after the finger passes
 * the touch slop, so taps still reach the text field. onTouchEvent then follows the finger,
 * reports the scaled edge distances through reportDrag and keeps the translation on ACTION_UP.
 * setScale and setBoardWidth supply values for the edge computation.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;

/**
 * The cover title of the video editor: a styled title field ({@link ParagraphBgEditText}) with
 * the style's icon beside it, which the user drags around the cover. While it moves, the listener
 * hears its distance to each edge of the parent (left, top, right, bottom); when the drag ends,
 * the position is kept as the last location. Taps still reach the text field.
 */
public class DragEditText extends ConstraintLayout {

    /**
     * onDrag receives pixel distances of the scaled title to each edge on every move. onDragCancel
     * is sent on every up and cancel that reaches onTouchEvent, whether or not the title moved.
     */
    public interface OnDragEventListener {
        void onDrag(int left, int top, int right, int bottom);

        void onDragCancel();
    }

    private final ParagraphBgEditText editText;
    private final ImageView ivIcon;
    private final int touchSlop;
    private OnDragEventListener onDragEventListener;
    /**
     * getLastLocation hands out this same array, so a later drag overwrites what callers hold.
     */
    private final float[] lastLocation = new float[2];
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    /**
     * Set once the slop is crossed in intercept, or on any move that onTouchEvent sees; only when
     * it is set does ACTION_UP save lastLocation.
     */
    private boolean dragging;
    private float scale = 1f;
    private int boardWidth;

    public DragEditText(Context context) {
        this(context, null);
    }

    public DragEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        editText = new ParagraphBgEditText(context);
        editText.setId(View.generateViewId());
        ivIcon = new ImageView(context);
        ivIcon.setId(View.generateViewId());
        ivIcon.setVisibility(GONE);

        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftToLeft = LayoutParams.PARENT_ID;
        textParams.rightToRight = LayoutParams.PARENT_ID;
        // The text sits under the icon and is centred across the parent; the icon's left edge is
        // tied to the text's left edge.
        textParams.topToBottom = ivIcon.getId();
        addView(editText, textParams);

        LayoutParams iconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.leftToLeft = editText.getId();
        iconParams.topToTop = LayoutParams.PARENT_ID;
        addView(ivIcon, iconParams);
    }

    public ParagraphBgEditText getEditText() {
        return editText;
    }

    /** Applies the title style unpacked at path (null or unreadable clears it). */
    public void setTitleStyle(String path) {
        editText.setTitleStyle(ivIcon, path);
    }

    public ThumbTitleStyle getStyle() {
        return editText.getStyle();
    }

    /** The cover's display scale; the title is drawn at the same scale. */
    public void setScale(float scale) {
        // Kept for reportDrag, because scaleX and scaleY leave getWidth unchanged; the visual size
        // there is the width times the scale.
        this.scale = scale;
        setScaleX(scale);
        setScaleY(scale);
    }

    /** Width of the cover frame the title moves in. */
    public void setBoardWidth(int boardWidth) {
        this.boardWidth = boardWidth;
    }

    /** Translation (x, y) where the last drag ended. */
    public float[] getLastLocation() {
        return lastLocation;
    }

    public void setOnDragEventListener(OnDragEventListener onDragEventListener) {
        this.onDragEventListener = onDragEventListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because, once a child has taken the down, a later intercept sends
                // the following moves to onTouchEvent without an ACTION_DOWN there.
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Passing the slop on either axis makes the gesture a drag; the text field then
                // gets a cancel, and the following moves come to onTouchEvent.
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                // Reached when no child took the down, for example a touch on the icon; returning
                // true keeps the rest of the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Raw screen coordinates are used because view-local ones shift as the view moves.
                // For example, a down at raw x 300 with a translation of 20 and a finger now at
                // 350 gives a translation of 70.
                setTranslationX(downTranslationX + event.getRawX() - downRawX);
                setTranslationY(downTranslationY + event.getRawY() - downRawY);
                reportDrag();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a real drag updates lastLocation; a tap leaves the earlier position in
                // place.
                if (dragging) {
                    lastLocation[0] = getTranslationX();
                    lastLocation[1] = getTranslationY();
                }
                dragging = false;
                if (onDragEventListener != null) {
                    onDragEventListener.onDragCancel();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (onDragEventListener != null) {
                    onDragEventListener.onDragCancel();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Tells the listener the title's distance to each edge of its parent. */
    private void reportDrag() {
        if (onDragEventListener == null || !(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        // boardWidth, when set, replaces the parent's width for the right edge only; the bottom
        // edge still uses the parent's height.
        int parentWidth = boardWidth > 0 ? boardWidth : parent.getWidth();
        float w = getWidth() * scale;
        float h = getHeight() * scale;
        // The centre in parent coordinates; with the default pivot at the view's centre, scaling
        // keeps the visual box centred here.
        float centerX = getLeft() + getWidth() / 2f + getTranslationX();
        float centerY = getTop() + getHeight() / 2f + getTranslationY();
        // Example: left 0, width 200, scale 0.5 and translation 30 give a centre of 130 and a
        // visual width of 100, so left is 80; with a parentWidth of 400, right is 400 - 180 = 220.
        int left = (int) (centerX - w / 2f);
        int top = (int) (centerY - h / 2f);
        int right = (int) (parentWidth - (centerX + w / 2f));
        int bottom = (int) (parent.getHeight() - (centerY + h / 2f));
        onDragEventListener.onDrag(left, top, right, bottom);
    }
}
