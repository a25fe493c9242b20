/*
 * Shows a single-column guide tip parsed from the message's JSON content: a title alone, or a
 * title followed by a clickable link text and an arrow icon. Tapping the link turns on a per-user
 * message-box setting by storing 1 under a per-user key and showing a toast. On first enable, it
 * may also mark the partner conversation's chatMsgSource. A click event is logged on every tap,
 * and an exposure event is logged once per item instance through the hasExposure flag.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.chatroom.utils.SpanUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.CommonTipTextBean;
import cn.syvefen.android.component.chat.helper.ChatAnalyticsUtils;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowMsgBoxGuideTextLink extends AbsChatSingleItem<RowMsgBoxGuideTextLink.ViewHolder> {
    /**
     * Instance-level flag: once any bind reaches the exposure step, later binds through this item
     * log no further exposure events.
     */
    private boolean hasExposure = false;

    public RowMsgBoxGuideTextLink() {
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        ImageView imgHead;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
            imgHead = obtainView(R.id.img_head);
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link_new;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new ViewHolder(itemView);
    }


    @SuppressLint("CheckResult")
    private void bind(ImMessage message, ViewHolder holder) {
        // Hidden on every bind before any early return, so this row type never shows the head
        // image.
        holder.imgHead.setVisibility(View.GONE);
        // A missing chat message returns before the exposure step, so such a row does not count as
        // seen.
        if (message.getChatMessage() == null) {
            return;
        }
        final JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (!TextUtils.isEmpty(jsonMsg.content)) {
            // The tip's title and link text come from a JSON string nested inside the message
            // content.
            CommonTipTextBean tipTextBean = GsonUtils.jsonToEntity(jsonMsg.content, CommonTipTextBean.class);
            // An empty link text shows the title as plain text with no click target and no arrow.
            if (!TextUtils.isEmpty(tipTextBean.getUrlText())) {
                SpanUtils.with(holder.text)
                        .append(tipTextBean.getTitle())
                        .append("  ")
                        .append(tipTextBean.getUrlText())
                        .setClickSpan(context.getResources().getColor(R.color.color_s_01), false, v -> {
                            //检查是否已开启，已开启就toast
                            int state = SKVExt.getIntWithUser("chat_msg_box_state", 0);
                            if (state == 1) {
                                MateToast.showToast("已成功开启");
                            } else {
                                SKVExt.putIntWithUser("chat_msg_box_state", 1);
                                MateToast.showToast("开启成功");
                                final String otherId = message.getOtherId();
                                final Conversation conversation = ChatManager.getInstance().getConversation(otherId);
                                if (conversation != null) {
                                    // Both conversation values must be below 1 before
                                    // chatMsgSource is set to 1. For example, roundCount 0 and
                                    // chatMsgSource 0 leads to it being set, while roundCount 3
                                    // leaves it unchanged, as does an existing chatMsgSource of 1
                                    // or more. A missing conversation is skipped.
                                    if (conversation.getIntExt("roundCount") < 1 && conversation.getIntExt("chatMsgSource") < 1) {
                                        conversation.putExtInfo("chatMsgSource", 1);
                                    }
                                }
                            }
                            // Sits outside the if/else, so the click is logged whether the tap
                            // enabled the setting or found it already on.
                            ChatAnalyticsUtils.onClickEvent("FunctionGuidance_clk");
                        })
                        .appendImage(R.drawable.c_ct_icon_arrow, ImageSpan.ALIGN_CENTER)
                        .create();
            } else {
                holder.text.setText(tipTextBean.getTitle());
            }
        }
        if (!hasExposure) {
            hasExposure = true;
            ChatAnalyticsUtils.onExposureEvent("FunctionGuidance_exp");
        }
    }
}
