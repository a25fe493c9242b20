/*
 * RecyclerView that hides the soft keyboard when a touch ends almost where it began while the
 * keyboard is flagged as shown. It records the down and latest Y of each gesture and always passes
 * the event on to RecyclerView, so scrolling is unaffected. init must supply the Activity and
 * setKeyboardShow must keep the flag current, because the view does not detect the keyboard
 * itself.
 */
package cn.syvefen.android.component.setting.assistant.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;

public class KeyboardRecyclerView extends RecyclerView {
    private float downY;
    private float curY;
    private boolean keyboardShow;
    private Activity activity;

    public KeyboardRecyclerView(@NonNull Context context) {
        super(context);
    }

    public KeyboardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(Activity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                curY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                curY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                //几乎没有滑动时视为点击，收起键盘
                if ((curY == 0 || Math.abs(downY - curY) < 30) && keyboardShow) {
                    KeyboardHelper.showKeyboard(activity, false);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    public void setKeyboardShow(boolean keyboardShow) {
        this.keyboardShow = keyboardShow;
    }
}
