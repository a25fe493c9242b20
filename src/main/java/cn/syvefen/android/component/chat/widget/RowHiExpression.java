/*
 * Renders a chat row for the hi-expression message, using the same layout for sent and received
 * messages. Both bind paths go through bind, which loads a fixed icon and reads the message's JSON
 * content to decide whether the tappable text shows. It also wires that text to send a hi
 * expression back to the other party, notify the row listener and record a click event. Bubble
 * taps are passed on to the listener with the given position.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.HiExpressionInfo;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class RowHiExpression extends SimpleRowChatDualLayoutItem {

    public static final String MESSAGE_LOTTIE = "https://assets.example/app-source-prod/app-1/50/hi_expression_lottie.zip";
    private static final String MESSAGE_ICON = "https://images.example/admin/2023-02-28/1d614235-69e4-4ce2-a64c-4a0f80b24154.png";


    public RowHiExpression(@Constraint int type, ImUserBean chatUser, OnRowChatItemClickListener listener, OnRowChatItemClickListener vmListener) {
        super(type, chatUser, listener);
    }

    private void bind(ImMessage message, ViewHolder holder) {
        RoundImageView imageView = holder.obtainView(R.id.image);
        TextView textView = holder.obtainView(R.id.tv_send_hi);
        Glide.with(context).load(MESSAGE_ICON).into(imageView);
        // The cast assumes the content is a JsonMsg. When the content is null, or its content
        // string is empty, isShow stays false and the text stays hidden.
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        //控制show
        boolean isShow = false;
        if (jsonMsg != null) {
            if (!TextUtils.isEmpty(jsonMsg.content)) {
                HiExpressionInfo hiExpressionInfo = new Gson().fromJson(jsonMsg.content, HiExpressionInfo.class);
                // Only the exact string "1" counts as shown. A missing field or any other value,
                // such as "0" or "true", keeps the text hidden.
                isShow = "1".equals(hiExpressionInfo.showHi);
            }
        }
        // The layout type must also be 0, so any other layout type hides the text whatever the
        // content says.
        if (mLayoutType == 0 && isShow) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setOnClickListener(v -> {

            String imChatId = message.getOtherId();
            // The hi goes to the other party's id taken from the message. The listener then gets
            // position 0, not the row's adapter position.
            MessageSender.sendHiExpression(imChatId, false);
            OnRowChatItemClickListener listener = this.mListener;
            if (listener != null) {
                listener.onBubbleClick(v, message, 0);
            }

            //埋点
            HashMap<String, Object> hashMap = new HashMap<>();
            // The click event carries the current user's id as uid and the chat partner's id as
            // tuid.
            hashMap.put("uid", DataCenter.getUserId());
            hashMap.put("tuid", imChatId);
            RingAnalyticsV2.getInstance().onEvent("clk", "MeetToday_HiClick", hashMap);
        });
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_private_chat_hi_expression;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_private_chat_hi_expression;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }

    @Override
    protected boolean onBubbleClick(View v, ImMessage message, int position) {
        if (mListener != null) {
            mListener.onBubbleClick(v, message, position);
        }
        return true;
    }

}
