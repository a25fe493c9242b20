/*
 * An overlay that inflates lyt_loading into itself and shows a message in its loading_msg
 * TextView. It consumes every touch so views beneath it cannot be tapped.
 */
package cn.syvefen.lib.sensetime.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.syvefen.lib.sensetime.R;

public class LoadingView extends FrameLayout {
    private TextView msgView;


    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor calls this, so msgView is set before setMsg can be used.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lyt_loading, this);
        msgView = findViewById(R.id.loading_msg);

    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21 on.
     */
    @TargetApi(21)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Returning true consumes every touch event that reaches this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
