/*
 * Renders a chat row where one user answered a question. Both send and receive bindings wrap the
 * holder in the local ViewHolder and share one bind routine. That routine fills the bubble,
 * question and answer text from the JSON message's extras. For messages with status 2 it also
 * drives a like heart. An un-liked message gets a click handler that plays a Lottie animation,
 * marks and saves the message as liked, and when the animation ends sends a fixed reply, posts a
 * chat refresh event and logs an analytics click.
 */
package cn.syvefen.android.component.chat.widget;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.helper.BubbleHelper;
import cn.syvefen.android.component.tracks.ChatAnalyticsV2Const;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.square.R;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.List;

public class RowQuestionAnswer extends SimpleRowChatDualLayoutItem {

    /**
     * Night-mode flag read once when the row object is built and passed to the bubble styling on
     * every bind, so this instance does not see a later mode change.
     */
    private boolean isNight = SPUtils.getBoolean(R.string.sp_night_mode);
    /**
     * Key of the transient message extra that records a like; any value above 0 counts as liked,
     * and the click path stores 1.
     */
    private static final String HEART_FLAT = "heart_flat";

    public RowQuestionAnswer(int entryCategory, ImUserBean mToUser, AbsChatDualItem.OnRowChatItemClickListener mListener) {
        super(entryCategory, mToUser, mListener);
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        // Both directions go through the same bind, which needs the tv_question, tv_answer and
        // cc_content ids to exist in both the send and the receive layout.
        bind(message, new ViewHolder(holder));
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, new ViewHolder(holder));
    }

    /**
     * Bubble style comes from the "bubble" transient extra; the outgoing flag passed to
     * BubbleHelper is true when the current user id equals message.from.
     */
    private void bind(ImMessage message, ViewHolder holder) {
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        String bubble = message.getChatMessage().getStringTransExt("bubble");
        BubbleHelper.setBubble(holder.content, bubble, DataCenter.getUserId().equals(message.from), isNight);
        if (msg != null) {
            String question = (String) msg.getExt("question");
            // Empty question or answer clears the text view, so a recycled view does not keep
            // the previous message's text.
            if (!TextUtils.isEmpty(question)) {
                // The question is shown after a fixed prefix, while the answer is shown as sent.
                holder.tv_question.setText("我回答了问题：" + question);
            } else {
                holder.tv_question.setText("");
            }
            String answer = (String) msg.getExt("answer");
            if (!TextUtils.isEmpty(answer)) {
                holder.tv_answer.setText(answer);
            } else {
                holder.tv_answer.setText("");
            }
            // Like handling applies only to messages whose status equals 2; other statuses leave
            // the heart views as they are.
            if (message.getMsgStatus() == 2) {
                ImageView imgHeartState = holder.itemView.findViewById(cn.syvefen.android.component.chat.R.id.img_heart_state);
                LottieAnimationView imgClickHeart = holder.itemView.findViewById(cn.syvefen.android.component.chat.R.id.img_click_heart);
                // The animation view is hidden on each bind, so only the static heart shows until
                // a click starts the animation.
                imgClickHeart.setVisibility(View.GONE);
                // Already liked: show the filled heart and no click handling
                if ((message.getChatMessage().getIntTransExt(HEART_FLAT) > 0)) {
                    imgHeartState.setImageResource(cn.syvefen.android.component.chat.R.drawable.c_ct_topic_heart);
                    imgClickHeart.cancelAnimation();
                    holder.itemView.findViewById(cn.syvefen.android.component.chat.R.id.bg_heart).setOnClickListener(null);
                } else {
                    imgHeartState.setImageResource(cn.syvefen.android.component.chat.R.drawable.c_ct_un_topic_heart);
                    imgHeartState.setVisibility(View.VISIBLE);
                    // The click hides the static heart and removes its own listener first, so a
                    // second tap during the animation cannot start another like.
                    holder.itemView.findViewById(cn.syvefen.android.component.chat.R.id.bg_heart).setOnClickListener(v -> {
                        imgHeartState.setVisibility(View.GONE);
                        holder.itemView.findViewById(cn.syvefen.android.component.chat.R.id.bg_heart).setOnClickListener(null);
                        imgClickHeart.setVisibility(View.VISIBLE);
                        imgClickHeart.setAnimation("chat_topic_heart.zip");
                        // Listeners are cleared before one is added, so a view reused across binds
                        // does not also run an end callback registered for an earlier message.
                        imgClickHeart.removeAllAnimatorListeners();
                        imgClickHeart.addAnimatorListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation, boolean isReverse) {
                                imgClickHeart.cancelAnimation();
                                imgClickHeart.setVisibility(View.GONE);
                                imgHeartState.setImageResource(cn.syvefen.android.component.chat.R.drawable.c_ct_topic_heart);
                                imgHeartState.setVisibility(View.VISIBLE);
                                MessageSender.sendTextMessage("这个回答好棒耶！", message.from);
                                MartianEvent.post(new EventRefreshChat());
                                clickTopic(message, question);
                            }
                        });
                        imgClickHeart.playAnimation();
                        // The liked flag is written at click time, not at animation end, so any
                        // later bind of this message takes the liked branch.
                        message.getChatMessage().putTransExt(HEART_FLAT, 1);
                        // Saving needs the peer user; when mToUser is null the flag stays only on
                        // the in-memory message.
                        if (mToUser != null) {
                            ImManager.getInstance().getChatManager().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt)).updateMessage(message);
                        }
                    });
                }
            }
        }
    }

    /**
     * Logs the like: the model map gets message.to converted by genUserIdEcpt, and the second map
     * gets the question text, action "1" and message.from converted the same way.
     */
    private void clickTopic(ImMessage cimMessage, String question) {
        if (cimMessage == null) return;
        HashMap<String, Object> modelMapV2 = new HashMap<>();
        modelMapV2.put("tUid", DataCenter.genUserIdEcpt(cimMessage.getTo()));
        HashMap<String, Object> modelMap = new HashMap<>();
        modelMap.put("content", question);
        modelMap.put("action", "1");
        modelMap.put("tuid", DataCenter.genUserIdEcpt(cimMessage.getFrom()));

        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_ContentLike",
                ChatAnalyticsV2Const.INSTANCE.getChatDetail_Main(), modelMapV2, modelMap);
    }

    @Override
    protected int getReceiveContentLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_row_answer_question;
    }

    @Override
    protected int getSendContentLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_row_send_answer_question;
    }

    /**
     * Wraps the dual-item holder's item view and caches the three views bind writes to.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        private TextView tv_answer ;
        private TextView tv_question ;
        private View content ;

        public ViewHolder(@NonNull AbsChatDualItem.ViewHolder holder) {
            super(holder.itemView);
            tv_answer = (TextView) obtainView(cn.syvefen.android.component.chat.R.id.tv_answer);
            tv_question = (TextView) obtainView(cn.syvefen.android.component.chat.R.id.tv_question);
            content = obtainView(cn.syvefen.android.component.chat.R.id.cc_content);
        }
    }
}
