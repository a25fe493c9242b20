/*
 * Shows a gift tip centered above an anchor view and dismisses it on its own three seconds later.
 * setContent sets the tip text. setOnClickListener only stores a listener, which show then
 * attaches to the content view.
 */
package cn.syvefen.android.component.chat.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;

public class ChatGiftTipPopupWindow extends PopupWindow {
    private Context context;
    private TextView tvContent;
    private View.OnClickListener mOnClickListener;
    /**
     * The view the pending dismiss timer was posted on, kept so the next show can remove the timer
     * from that same view.
     */
    private View mDismissAnchor;
    private Runnable mDismissTask;

    public ChatGiftTipPopupWindow(Activity context) {
        super(context);
        this.context = context;
        setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer());
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View initContainer() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_conversationroom_gift_pop, null);
        tvContent = contentView.findViewById(R.id.tv_gift_pop);
        return contentView;
    }

    public void setContent(String content) {
        if (null != tvContent) {
            tvContent.setText(content);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void show(View view) {
        if (view == null) {
            return;
        }
        getContentView().measure(0, 0);
        int w = getContentView().getMeasuredWidth();

        // Centers the measured content on the anchor and lifts it 82dp above the anchor's bottom
        // edge. For example, a 200px anchor and 260px of content give an x offset of (200 - 260) /
        // 2 = -30.
        showAsDropDown(view, (view.getWidth() - w) / 2, -(int) ScreenUtils.dpToPx(82));
        // The timer is posted on the anchor view, so it only runs while that view is attached;
        // a new show cancels the timer of the previous one.
        if (mDismissAnchor != null) {
            mDismissAnchor.removeCallbacks(mDismissTask);
        }
        mDismissAnchor = view;
        mDismissTask = () -> {
            // Skips dismissing if the activity is finishing or the tip has already closed.
            if (!GlideUtils.isActivityFinished(context) && isShowing()) {
                dismiss();
            }
        };
        view.postDelayed(mDismissTask, 3000);

        // onclick
        getContentView().setOnClickListener(mOnClickListener);
    }
}
