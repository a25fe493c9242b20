/*
 * Renders a single full-width card from a JSON payload in the message content: background image,
 * button icon, text and button label, with a fixed default background when none is given. Tapping
 * the button sends a hi expression to the other user and plays it in the open conversation
 * fragment when there is one. It then removes the card message from its conversation and logs a
 * click. An exposure event is logged on the first bind this row instance handles.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ReCallNewsBean;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.bumptech.glide.Glide;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RowReCallNews extends AbsChatSingleItem<RowReCallNews.ViewHolder> {
    /**
     * Set on the first bind, so the exposure event is sent at most once per RowReCallNews
     * instance, not once per message.
     */
    private boolean hasReportExposure = false;
    /**
     * One rounded-corner transform, built with argument 16, reused for every background load.
     */
    private GlideRoundTransform glideRoundTransform = new GlideRoundTransform(16);
    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_recall_news;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View v) {
        return new ViewHolder(v);
    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage message, ViewHolder holder) {
        if (message.getChatMessage() != null) {
            JsonMsg msgContent = (JsonMsg) message.getChatMessage().getMsgContent();
            if (!TextUtils.isEmpty(msgContent.content)) {
                ReCallNewsBean reCallNewsBean = GsonUtils.jsonToEntity(msgContent.content, ReCallNewsBean.class);
                // A fixed background URL is used when the payload's bgUrl is empty.
                String bgUrl = TextUtils.isEmpty(reCallNewsBean.getBgUrl())?"https://img.cdn.example/app-source-prod/app-1/38/c_ic_recall_news.webp":reCallNewsBean.getBgUrl();
                Glide.with(context).load(bgUrl).transform(glideRoundTransform).into(holder.bgImage);
                Glide.with(context).load(reCallNewsBean.getButtonUrl()).into(holder.linkIcon);
                holder.text.setText(reCallNewsBean.getContent());
                holder.linkText.setText(reCallNewsBean.getButtonShow());
                // The listener captures this message, so a recycled view acts on the message it
                // was last bound to.
                holder.linkButton.setOnClickListener((View.OnClickListener) v -> clickButton(message));
            }
            // Night mode dims the whole card to 0.6 alpha. The else branch resets the alpha to 1
            // so a recycled view does not stay dimmed.
            if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                holder.rootView.setAlpha(0.6F);
            } else {
                holder.rootView.setAlpha(1F);
            }
        }
        if (!hasReportExposure) {
            hasReportExposure = true;
            Map<String, Object> extMap = new HashMap<>();
            extMap.put("uid", DataCenter.getUserId());
            extMap.put("tuid", message.getOtherId());
            RingAnalyticsV2.getInstance().onEvent("exp","MeetToday_CardExp",extMap);
        }

    }

    /**
     * Order of a tap: send the hi expression, play it locally, delete the card, then log with uid
     * and tuid.
     */
    private void clickButton(ImMessage message) {
        String otherId = message.getOtherId();
        MessageSender.sendHiExpression(otherId, true);
        // The local animation plays only when the context is a ConversationActivity whose fragment
        // passes the check. In every other case the expression is still sent and the card still
        // deleted.
        if (context != null && context instanceof ConversationActivity && ((ConversationActivity) context).getConversationFragment() instanceof BaseConversationFragment) {
            ConversationFragment fragment = (ConversationFragment) ((ConversationActivity) context).getConversationFragment();
            fragment.playHiExpressionUrl();
        }
        deleteThisMessage(message, otherId);
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("uid", DataCenter.getUserId());
        extMap.put("tuid", otherId);
        RingAnalyticsV2.getInstance().onEvent("clk", "MeetToday_SayHelloClick", extMap);
    }

    private void deleteThisMessage(ImMessage msg, String otherId) {
        // Looks up the conversation by the other id with type 0. If none exists, the message is
        // left in place and no refresh is posted.
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(otherId, 0);
        if (conversation != null) {
            conversation.removeMessage(msg.msgId);
            MartianEvent.post(new EventRefreshChat());
        }

    }

    /**
     * Caches the card's views once per inflated item, for bind to fill on each reuse.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        View linkButton;
        TextView text;
        View rootView;
        TextView linkText;
        ImageView linkIcon;
        ImageView bgImage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = obtainView(R.id.recall_news_root);
            text = (TextView) obtainView(R.id.text);
            linkButton = obtainView(R.id.link_button);
            linkText = (TextView) obtainView(R.id.link_text);
            linkIcon=(ImageView) obtainView(R.id.link_icon);
            bgImage=(ImageView) obtainView(R.id.recall_news_bg);
        }
    }
}
