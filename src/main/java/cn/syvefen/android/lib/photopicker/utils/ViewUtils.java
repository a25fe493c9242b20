/*
 * Enlarges a view's touch area by given pixel margins. It waits until layout is done, grows the
 * view's hit rectangle on each side, and installs a TouchDelegate on the parent so touches in that
 * larger area reach the view.
 */
package cn.syvefen.android.lib.photopicker.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ViewUtils {
    /**
     * 根据pixel扩大tuch范围
     * @param v
     * @param pixelLeft
     * @param pixelTop
     * @param pixelRight
     * @param pixelBottom
     */
    public static void setInterestTouchDelegate(final View v, final int pixelLeft, final int pixelTop, final int pixelRight, final int pixelBottom){
        if(v == null){
            return;
        }
        // Posted so it runs after layout; for example, a hit rect of (10,10,50,50) with margins of
        // 20 on every side becomes (-10,-10,70,70) in parent coordinates.
        v.post(() -> {
            Rect rect = new Rect();
            v.getHitRect(rect);
            rect.bottom += pixelBottom;
            rect.right += pixelRight;
            rect.top -= pixelTop;
            rect.left -= pixelLeft;
            TouchDelegate touchDelegate = new TouchDelegate(rect, v);
            // Only a View parent can take a delegate, and it holds just one, so a later call for a
            // sibling replaces this one.
            if(View.class.isInstance(v.getParent())){
                ((View)v.getParent()).setTouchDelegate(touchDelegate);
            }


        });
    }

}
