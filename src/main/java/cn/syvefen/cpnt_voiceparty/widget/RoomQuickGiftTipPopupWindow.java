/*
 * Shows a small non-focusable tip bubble with a text line and a close icon above an anchor view.
 * show waits until the anchor is laid out, places the bubble with a horizontal offset and closes
 * it after three seconds. The close icon dismisses it and notifies an optional listener. Both
 * posted actions skip an activity that is finishing.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.utils.ScreenUtils;

public class RoomQuickGiftTipPopupWindow extends PopupWindow {

    private Activity context;
    View contentView;
    private TextView tvContent;
    OnDismissClickListener onDismissClickListener;

    public RoomQuickGiftTipPopupWindow(Activity context) {
        super(context);
        this.context = context;
        // Wrap-content sizing lets measure(0, 0) in show report the bubble's natural width.
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer());
        // Neither focusable nor touchable outside, so taps outside the bubble do not dismiss it.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());// 设置背景透明
    }

    @SuppressLint("InflateParams")
    private View initContainer() {
        contentView = LayoutInflater.from(context).inflate(R.layout.c_vp_layout_conversationroom_quick_gift_pop, null);
        tvContent = contentView.findViewById(R.id.tv_gift_pop);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        // Dismisses first, then notifies the listener if one is set.
        ivClose.setOnClickListener(v -> {
            this.dismiss();
            if (onDismissClickListener != null) {
                onDismissClickListener.onDismissClick();
            }
        });
        return contentView;
    }

    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void show(View anchorView) {
        if (contentView == null || anchorView == null) {
            return;
        }

        // Posted so the anchor is laid out and getWidth returns its real size; a bubble already
        // showing is closed and reopened at the new spot.
        anchorView.post(() -> {
            contentView.measure(0, 0);
            int width = contentView.getMeasuredWidth();
            // Example: a 200 px anchor and a 160 px bubble give (200 − 80) / 2 = 60 px, minus
            // 10dp.
            int offset = (anchorView.getWidth() - width / 2) / 2 - (int) ScreenUtils.dpToPx(10);

            if (context != null && !context.isFinishing()) {
                if (isShowing()) {
                    this.dismiss();
                }
                // The negative y offset of 85dp lifts the bubble from below the anchor to above
                // its bottom edge.
                showAsDropDown(anchorView, offset, -(int) ScreenUtils.dpToPx(85));
            }
        });
        //3秒之后自动消失
        anchorView.postDelayed(() -> {
            // Runs 3000 ms after the call, whether or not the close icon was tapped first.
            if (context != null && !context.isFinishing()) {
                dismiss();
            }
        }, 3000);
    }

    public void setOnDismissClickListener(OnDismissClickListener onDismissClickListener) {
        this.onDismissClickListener = onDismissClickListener;
    }

    public interface OnDismissClickListener {
        void onContentClick();

        /**
         * Called after the close icon has dismissed the window.
         */
        void onDismissClick();
    }
}
