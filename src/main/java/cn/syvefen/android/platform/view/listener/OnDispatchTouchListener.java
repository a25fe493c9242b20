package cn.syvefen.android.platform.view.listener;

import android.view.MotionEvent;

/** Sees every touch event a HandleDispatch* layout dispatches, before its children do. */
public interface OnDispatchTouchListener {
    void onDispatchTouchEvent(MotionEvent event);
}
