/*
 * Shows a full-width music link guide just above an anchor view and removes it three seconds
 * later.
 */
package cn.syvefen.android.component.chat.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.chat.R;

public class MusicUrlGuideWindow extends PopupWindow {

    private Context context;

    public MusicUrlGuideWindow(Activity context) {
        super(context);
        this.context = context;
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer());
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View initContainer() {
        return LayoutInflater.from(context).inflate(R.layout.c_ct_layout_music_guide, null);
    }

    public void show(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // x is 0 because the window spans the full width; y puts the window's top 45dp above the
        // anchor's top in window coordinates.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] - Dp2pxUtils.dip2px(45));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // The dismiss is posted to the calling thread's looper on every showAtLocation call,
        // including the one made by show().
        new Handler().postDelayed(() -> {
            dismiss();
        }, 3000);
    }
}
