/*
 * Dialog fragment with a leave button and a say-hello button, created through build() with tapping
 * empty space set to dismiss it. Each tap goes to the Callback first, and the boolean the Callback
 * returns decides whether the default dismissal runs.
 */
package cn.syvefen.android.component.chat.dialog;

import android.view.View;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.dialog.BaseDialogFragment;

public class LeaveOnChatContentEmptyDialog extends BaseDialogFragment {
    public static final String TAG = "LeaveOnChatContentEmptyDialog";
    private Callback callback;


    public LeaveOnChatContentEmptyDialog() {
    }

    /**
     * 创建一个 LeaveOnChatContentEmptyDialog 实例
     */
    public static LeaveOnChatContentEmptyDialog build() {
        LeaveOnChatContentEmptyDialog dialog = new LeaveOnChatContentEmptyDialog();
        dialog.setClickSpaceDismiss(true);
        return dialog;
    }


    @Override
    protected int getContentView() {
        return R.layout.c_ct_layout_dialog_im_leave_on_chat_content_empty;
    }

    @Override
    protected void init(View rootView) {
        // Both buttons use the fragment itself as their click listener, and onClick tells them
        // apart by view id.
        this.rootView.findViewById(R.id.tv_leave).setOnClickListener(this);
        this.rootView.findViewById(R.id.tv_say_hello).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_leave) {
            // Dismisses unless a callback exists and returns true; for example, with no callback,
            // or with one that returns false, the dialog closes. dismissAllowingStateLoss avoids
            // an IllegalStateException when the state has already been saved.
            if (callback == null || !callback.onClickLeaveBtn(this)) {
                dismissAllowingStateLoss();
            }
        } else if (v.getId() == R.id.tv_say_hello) {
            if (callback == null || !callback.onClickSayHiBtn(this)) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 设置回调
     */
    public LeaveOnChatContentEmptyDialog setCallback(Callback callback) {
        // Returns this so that build().setCallback(...) can be chained. The callback is a plain
        // field and is lost if the fragment is recreated.
        this.callback = callback;
        return this;
    }

    public interface Callback {
        /**
         * 点击了离开按钮
         *
         * @return true表示自行处理，不要使用默认逻辑，如果不自行处理，则关闭dialog
         */
        boolean onClickLeaveBtn(LeaveOnChatContentEmptyDialog leaveDialog);

        /**
         * 点击了打个招呼按钮
         *
         * @return true表示自行处理，不要使用默认逻辑，如果不自行处理，则关闭dialog
         */
        boolean onClickSayHiBtn(LeaveOnChatContentEmptyDialog leaveDialog);
    }
}
