/*
 * Shows a gift-guard tip row whose button reports taps to a Callback. One shared click listener
 * reads the current callback field at tap time. As a result, a callback replaced through
 * setCallback after binding still receives later taps.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 会话框提示消息  送礼物守护
 *
 */
public class RowToastGiftGivingTips extends AbsChatSingleItem<RowToastGiftGivingTips.ViewHolder> {


    /**
     * This field may be null, and the shared listener then ignores taps. It is replaced by the
     * constructor or by setCallback.
     */
    private Callback callback;

    private View.OnClickListener onViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onClickGuardBtn();
            }
        }
    };

    public RowToastGiftGivingTips(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_layout_view_im_row_toast_gift_giving_tips;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage chatMessage, final int position, @NonNull List<Object> payloads) {
        // Every bind reattaches the same listener instance, so no per-message state is captured.
        holder.guardBtn.setOnClickListener(onViewClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public interface Callback {
        void onClickGuardBtn(); // 点击守护按钮
    }


    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView guardBtn;

        public ViewHolder(@NonNull View view) {
            super(view);
            guardBtn = obtainView(R.id.tv_guard_btn);
        }
    }
}
