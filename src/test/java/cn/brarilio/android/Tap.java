package cn.brarilio.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Taps a view as a person's finger does: the view must show (it and its parents visible, attached to a
 * window), have a size and lie on its window; a touch down and up at the centre of its visible part is
 * then dispatched through the window's root view (the activity's, a dialog's or a popup's), so a layer
 * drawn over the view takes the touch instead, and a disabled view takes it without a click.
 */
public final class Tap {

    private Tap() {
    }

    /** Taps the view at the centre of its visible part; fails when a person could not reach it. */
    public static void on(View view) {
        Rect visible = reachable(view);
        touch(view.getRootView(), visible.exactCenterX(), visible.exactCenterY());
    }

    /** Taps the point (x, y) of the view, in its own pixels; fails when a person could not reach it. */
    public static void at(View view, float x, float y) {
        Rect visible = reachable(view);
        int[] place = new int[2];
        view.getLocationInWindow(place);
        if (!visible.contains(Math.round(place[0] + x), Math.round(place[1] + y))) {
            throw new AssertionError("the point " + x + "," + y + " is off the visible part, cannot be tapped: " + describe(view));
        }
        touch(view.getRootView(), place[0] + x, place[1] + y);
    }

    private static Rect reachable(View view) {
        if (!view.isAttachedToWindow() || !view.isShown()) {
            throw new AssertionError("not shown, cannot be tapped: " + describe(view));
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("no size (" + view.getWidth() + "x" + view.getHeight() + "), cannot be tapped: " + describe(view));
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible) || visible.isEmpty()) {
            throw new AssertionError("off its window, cannot be tapped: " + describe(view));
        }
        return visible;
    }

    private static void touch(View root, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the text view under root that shows exactly this text and can be reached; false when none
     * shows yet (for waiting on it).
     */
    public static boolean text(View root, CharSequence text) {
        View view = find(root, text);
        if (view == null) {
            return false;
        }
        on(view);
        return true;
    }

    private static View find(View view, CharSequence text) {
        if (view instanceof TextView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && text.toString().contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = Integer.toHexString(view.getId());
            }
        }
        return view.getClass().getSimpleName() + " " + id
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
