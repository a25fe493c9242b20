/*
 * Shows a fixed-size popup above an anchor view that holds one emotion image loaded from a URL, on
 * a background chosen by the stored night-mode flag. The image and background are set once while
 * the window is built. show only positions the window, and release dismisses it.
 */
package cn.syvefen.android.component.chat.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;

import com.bumptech.glide.Glide;

public class ChatFastReplyEmotionWindow extends PopupWindow {
    /**
     * Window size in pixels: 104dp wide and 109dp high.
     */
    private final int SIZE_104 = Dp2pxUtils.dip2px(104f);
    private final int SIZE_109 = Dp2pxUtils.dip2px(109f);
    private Context context;
    private ImageView ivEmotion;
    private FrameLayout flEmotion;
    private String imageUrl;

    public ChatFastReplyEmotionWindow(Context context, String imageUrl) {
        super(context);
        this.context = context;
        // imageUrl must be assigned before setContentView, because initContainer reads it to start
        // the image load; an empty URL leaves the image view unloaded.
        this.imageUrl = imageUrl;
        setWindowLayoutMode(SIZE_104, SIZE_109);
        setWidth(SIZE_104);
        setHeight(SIZE_109);
        setContentView(initContainer());
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View initContainer() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.c_ct_layout_fast_reply_emotion_pop, null);
        ivEmotion = contentView.findViewById(R.id.iv_emotion);
        flEmotion = contentView.findViewById(R.id.fl_emotion);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).centerCrop().into(ivEmotion);
        }
        if (SPUtils.getBoolean(R.string.sp_night_mode)) {
            flEmotion.setBackgroundResource(R.drawable.c_ct_bg_pop_fast_reply_emotion_night);
        } else {
            flEmotion.setBackgroundResource(R.drawable.c_ct_bg_pop_fast_reply_emotion);
        }
        return contentView;
    }

    public void release() {
        // Dismisses only while the window is showing and the activity is not finishing.
        if (!GlideUtils.isActivityFinished(context) && isShowing()) {
            dismiss();
        }
    }

    public void show(View view) {
        if (view == null) {
            return;
        }
        getContentView().measure(0, 0);
        int w = getContentView().getMeasuredWidth();

        // The x offset centers the measured content on the anchor. For example, a 300px anchor and
        // 312px of content give (300 - 312) / 2 = -6. The y offset lifts the window 196dp above
        // the anchor's bottom edge.
        showAsDropDown(view, (view.getWidth() - w) / 2, -(int) ScreenUtils.dpToPx(196));
    }
}
