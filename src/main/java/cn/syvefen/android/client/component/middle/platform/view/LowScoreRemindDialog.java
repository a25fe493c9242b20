/*
 * Dialog that asks a user who gave a low score whether to send feedback. The constructor sets the
 * window style, onCreate inflates the layout and wires the two buttons, and each button only
 * forwards to the optional OnClickListener.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvefen.android.client.component.middle.platform.R;

/**
 * 低分弹窗，提醒用户反馈
 */
public class LowScoreRemindDialog extends Dialog {

    private OnClickListener mOnCLickListener;

    public LowScoreRemindDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before the content is set, so styling happens here,
        // ahead of onCreate.
        setDialogTheme();
    }

    /**
     * Runs from onCreate after setContentView, so the ids resolve; neither button dismisses the
     * dialog, which is left to the listener.
     */
    private void initView() {
        TextView tvReject = findViewById(R.id.later_handler);
        TextView tvConfirm = findViewById(R.id.send_feedback);
        tvReject.setOnClickListener(v -> {
            if (mOnCLickListener != null) {
                mOnCLickListener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            if (mOnCLickListener != null) {
                mOnCLickListener.onConfirm();
            }
        });
    }

    private void setDialogTheme() {
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.dialog_animation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_low_score_market);
        setCanceledOnTouchOutside(false);//触摸外部不会消失
        // The back key still cancels even though outside touches do not.
        setCancelable(true);
        initView();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnCLickListener = onClickListener;
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
