/*
 * Shows a one-row prompt about a shared chat background, with two buttons that pass the user's
 * choice and the message to the IShareBgClick given to the constructor.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 共享背景
 */
public class RowShareBackground extends AbsChatSingleItem<RowShareBackground.ViewHolder> {

    /**
     * May be null, in which case both buttons do nothing.
     */
    private IShareBgClick iShareBgClick;

    public RowShareBackground(IShareBgClick iShareBgClick) {
        this.iShareBgClick = iShareBgClick;
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_share_chatbg;
    }

    @NonNull
    @Override
    public RowShareBackground.ViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new RowShareBackground.ViewHolder(itemView);
    }

    @Override
    protected void bindView1(@NonNull RowShareBackground.ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        // Status 2 selects the first prompt text, and any other status selects the second.
        if (message.getMsgStatus() == 2) {
            holder.tvContent.setText("对方向您共享了ta的聊天背景，是否更换？");
        } else {
            holder.tvContent.setText("要将新的聊天背景共享给对方么？");
        }
        // Listeners are set again on every bind, so a recycled row always reports the message it
        // currently shows.
        holder.ivSure.setOnClickListener(v -> {
            if (iShareBgClick != null) {
                iShareBgClick.onClick(true, message);
            }
        });
        holder.ivClose.setOnClickListener(v -> {
            if (iShareBgClick != null) {
                iShareBgClick.onClick(false, message);
            }
        });
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView tvContent;
        ImageView ivClose;
        ImageView ivSure;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = obtainView(R.id.tvContent);
            ivClose = obtainView(R.id.ivClose);
            ivSure = obtainView(R.id.ivSure);
        }
    }

    /**
     * sure is true for ivSure and false for ivClose.
     */
    public interface IShareBgClick {
        void onClick(boolean sure, ImMessage message);
    }
}
