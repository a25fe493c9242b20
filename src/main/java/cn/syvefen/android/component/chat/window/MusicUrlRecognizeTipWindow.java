/*
 * Shows a full-width, non-focusable popup with a music URL, dismisses it five seconds after it
 * appears, and hands the current URL to a listener when the popup is tapped. show() is the entry
 * point. It compares the URL with the last one saved in shared preferences under "COPY_MUSIC_URL",
 * so the same URL is not offered twice in a row. It then saves the URL, reads the anchor view's
 * position in its window and calls the overridden showAtLocation. That method does nothing once
 * the hosting Activity is destroyed.
 */
package cn.syvefen.android.component.chat.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.SPUtils;

public class MusicUrlRecognizeTipWindow extends PopupWindow {
    private Context context;
    private TextView text;
    private String url;
    OnContentClickListener onContentClickListener;

    public interface OnContentClickListener {
        public void onContentClick(String content);
    }

    public MusicUrlRecognizeTipWindow(Activity context, String url) {
        super(context);
        this.context = context;
        this.url = url;

        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer());
        // Not focusable, so the screen underneath keeps input focus; outside touches dismiss it,
        // with a non-null background set alongside.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

    }

    private View initContainer() {
        View root = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_music_url, null);
        text = root.findViewById(R.id.txt_url);
        text.setText(url);
        // The listener field is read at click time, so it may be set after construction; it
        // receives this.url, which setUrl may have replaced.
        root.setOnClickListener(v -> {
            if (onContentClickListener != null) {
                onContentClickListener.onContentClick(this.url);
            }
        });
        return root;
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    /**
     * The TextView is bound in the constructor, so this works any time after it; clicks then
     * report the new URL.
     */
    public void setUrl(String url){
        this.url = url;
        text.setText(url);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The cast relies on the constructor's Activity parameter type.
        if (((Activity) context).isDestroyed()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        // The Handler is tied to the calling thread's Looper; dismiss runs after 5000 ms even if
        // an outside touch already closed the popup.
        Handler handler = new Handler();
        handler.postDelayed(() -> dismiss(), 5000);
    }

    public void show(View view) {
        // url must be non-null here; if the stored value equals it, nothing is saved or shown.
        if (null != SPUtils.getString("COPY_MUSIC_URL") && url.equals(SPUtils.getString("COPY_MUSIC_URL"))){
            return;
        }
        // Saved before showAtLocation, so a URL skipped because the Activity is destroyed still
        // counts as shown.
        SPUtils.put("COPY_MUSIC_URL",url);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The top edge sits 92dp above the anchor's bottom: anchor y 1000, measured height 200,
        // density 3 (276 px) gives y = 924.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getMeasuredHeight() - Dp2pxUtils.dip2px(92));
    }
}
