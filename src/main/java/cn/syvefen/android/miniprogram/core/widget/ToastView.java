package cn.syvefen.android.miniprogram.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The toast of a mini program page (wx.showToast): a dark rounded box in the middle of the page
 * with a mark for success or error and the text. It hides by itself after DURATION ms.
 */
public class ToastView extends TextView {
    private static final long DURATION = 1500L;
    private final Runnable hideTask = this::hide;

    public ToastView(Context context) {
        this(context, null);
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        setPadding(padding, padding, padding, padding);
        setVisibility(GONE);
    }

    public void show(boolean success, String content) {
        removeCallbacks(hideTask);
        setText((success ? "\u2713 " : "\u2715 ") + (content == null ? "" : content));
        setVisibility(VISIBLE);
        bringToFront();
        postDelayed(hideTask, DURATION);
    }

    public void hide() {
        removeCallbacks(hideTask);
        setVisibility(GONE);
    }

    public void clearCallbacks() {
        removeCallbacks(hideTask);
    }
}
