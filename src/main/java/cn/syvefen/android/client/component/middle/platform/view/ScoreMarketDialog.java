/*
 * Rating dialog that collects a star score and forwards it to a listener. The constructor styles
 * the window, onCreate inflates the layout and wires the buttons and rating bar, and show and
 * dismiss register and unregister key 6 with DialogManager. Confirm passes the score on only when
 * it is above zero, and the confirm button's look changes with the rating.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.utils.DialogManager;

import com.syvefen.android.client.component.middle.platform.R;

/**
 * 评分弹框
 */
public class ScoreMarketDialog extends Dialog {
    private OnScoreClickListener mOnCLickListener;
    /**
     * Kept to load the confirm button's drawables and colours when the rating changes.
     */
    private Context mContext;
    private TextView tvCancel;
    private TextView tvConfirm;
    private RatingBar scoreRating;

    public ScoreMarketDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // Window features must be requested before the content is set, so styling happens in the
        // constructor.
        setDialogTheme();
    }

    private void initView() {
        tvCancel = findViewById(R.id.cancel);
        tvConfirm = findViewById(R.id.send_score_market);
        scoreRating = findViewById(R.id.score_rate);
        tvCancel.setOnClickListener(v -> {
            if (mOnCLickListener != null) {
                mOnCLickListener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            // With no stars chosen, confirm does nothing, not even dismissing the dialog.
            if (mOnCLickListener != null && scoreRating.getRating() > 0) {
                mOnCLickListener.onConfirm(scoreRating.getRating());
            }
        });

        // The bar's rating is read back instead of the callback value; any rating above zero gives
        // the active blue style, and zero restores the cancel style.
        scoreRating.setOnRatingBarChangeListener((RatingBar ratingBar, float v, boolean b) -> {
            if(scoreRating.getRating() > 0){
                tvConfirm.setBackground(mContext.getDrawable(R.drawable.shape_rect_blue));
                tvConfirm.setTextColor(mContext.getResources().getColor(R.color.color_5));
            }else{
                tvConfirm.setBackground(mContext.getDrawable(R.drawable.shape_rect_cancel));
                tvConfirm.setTextColor(mContext.getResources().getColor(R.color.color_3));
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
        setContentView(R.layout.dialog_score_market);
        // The back key still cancels even though outside touches do not.
        setCanceledOnTouchOutside(false);//触摸外部不会消失
        setCancelable(true);
        initView();
    }

    public void setOnScoreCLickListener(OnScoreClickListener onClickListener) {
        mOnCLickListener = onClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Paired with show so DialogManager's entry for key 6 follows the dialog's visibility.
        DialogManager.INSTANCE.removeDialog(6);
    }

    @Override
    public void show() {
        super.show();
        DialogManager.INSTANCE.addDialog(6);
    }

    public interface OnScoreClickListener {
        void onConfirm(float score);

        void onCancel();
    }
}
