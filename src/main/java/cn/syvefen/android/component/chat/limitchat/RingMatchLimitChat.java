/*
 * Shows a countdown for a time-limited chat and ends the chat when it runs out. doAction takes an
 * absolute end time in milliseconds, records it once in the conversation's ext info, and hides the
 * banner if that time has passed. Otherwise it replaces any running CountDownTimer with one that
 * ticks each second and shows the remaining hours and minutes. When the timer finishes, it clears
 * the ext entry, deletes the conversation with the other user, logs an event and finishes the
 * hosting Activity.
 */
package cn.syvefen.android.component.chat.limitchat;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;

import java.util.HashMap;

public class RingMatchLimitChat {

    private View llChatLimitChat;
    private TextView tvChatLimitChatHour;
    private TextView tvChatLimitChatMinute;
    private TextView tvChatLimitChatDesc;

    private Conversation conversation;

    /**
     * The -1 values can never match a real hour or minute, so the first tick always writes both
     * text views.
     */
    private long mLimitChatHours = -1;
    private long mLimitChatMinutes = -1;

    /**
     * Holds the running timer; non-null here also means the exposure event was already sent.
     */
    public CountDownTimer mChatLimitTime = null;

    public RingMatchLimitChat(View llChatLimitChat , TextView tvChatLimitChatHour,
                              TextView tvChatLimitChatMinute , TextView tvChatLimitChatDesc ,
                              Conversation conversation) {
        this.llChatLimitChat = llChatLimitChat;
        this.tvChatLimitChatHour = tvChatLimitChatHour;
        this.tvChatLimitChatMinute = tvChatLimitChatMinute;
        this.tvChatLimitChatDesc = tvChatLimitChatDesc;
        this.conversation = conversation;
    }

    public void updateDescStr(String descStr){
        if(tvChatLimitChatDesc != null){
            tvChatLimitChatDesc.setText(descStr);
        }
    }

    public void doAction(long limitChatTime) {
        // The desc view is not required; only the banner, both number views and the conversation
        // are.
        if (llChatLimitChat == null
                || tvChatLimitChatHour == null
                || tvChatLimitChatMinute == null
                || conversation == null) {
            return;
        }
        // An end time of zero or less does nothing, leaving the banner and any timer as they are.
        if (limitChatTime > 0) {
            long now = System.currentTimeMillis();
            // The first stored end time is kept; a later call with another time does not overwrite
            // it, but the timer still uses the value passed in.
            if (conversation.getLongExt("chat_limit_time") <= 0) {
                conversation.putExtInfo("chat_limit_time", limitChatTime);
            }
            // Expired: the banner is hidden and any timer is cancelled, but the field still holds
            // it.
            if (limitChatTime <= now) {
                llChatLimitChat.setVisibility(View.GONE);
                if (mChatLimitTime != null) {
                    mChatLimitTime.cancel();
                }
                return;
            }

            // 先把之前的计时器取消
            if (mChatLimitTime != null) {
                // Exposure is logged only when no timer exists yet, either on first use or after
                // cancelCountDown has nulled it.
                mChatLimitTime.cancel();
            } else {
                // 曝光埋点上报
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("TUID", conversation.getToUserId());
                RingAnalyticsV2.getInstance().onEvent("exp", "PrivateChat_LimitedTimeExp", hashMap);
            }

            llChatLimitChat.setVisibility(View.VISIBLE);
            mLimitChatHours = -1;
            mLimitChatMinutes = -1;
            // Runs from now until the end time and ticks every 1000 ms.
            mChatLimitTime = new CountDownTimer(limitChatTime - now, 1000) {
                @Override
                public void onTick(long l) {
                    // The +1 counts a partial minute as a whole one, e.g. 3,725,000 ms → 62 min +
                    // 1 = 63 → hour 1, min 3, shown as "01" and "03".
                    long restMinutes = l / 1000 / 60 + 1;
                    long hour = restMinutes / 60;
                    long min = restMinutes % 60;
                    // Each number view is rewritten only when its value changes.
                    if (mLimitChatHours != hour) {
                        tvChatLimitChatHour.setText(hour > 9 ? String.valueOf(hour) : String.format("0%d", hour));
                        mLimitChatHours = hour;
                    }
                    if (mLimitChatMinutes != min) {
                        tvChatLimitChatMinute.setText(min > 9 ? String.valueOf(min) : String.format("0%d", min));
                        mLimitChatMinutes = min;
                    }

                }

                @Override
                public void onFinish() {
                    mLimitChatHours = -1;
                    mLimitChatMinutes = -1;
                    llChatLimitChat.setVisibility(View.GONE);
                    // The ext entry is removed before the conversation with the other user is
                    // deleted.
                    conversation.removeExtInfo("chat_limit_time");
                    String userId = conversation.getToUserId();
                    ImManager.getInstance().getChatManager().deleteConversationByTo(userId);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("TUID", userId);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PrivateChat_ChatDisappear", hashMap);
                    //倒计时结束，会话消失
                    if (llChatLimitChat.getContext() != null && llChatLimitChat.getContext() instanceof Activity){
                        ((Activity) llChatLimitChat.getContext()).finish();
                    }

                }
            };
            mChatLimitTime.start();
        }
    }

    /**
     * Hides the banner only; the timer keeps running, and onFinish still fires.
     */
    public void goneView(){
        if(llChatLimitChat != null){
            llChatLimitChat.setVisibility(View.GONE);
        }
    }

    /**
     * 取消计时器
     */
    public void cancelCountDown(){
        if(mChatLimitTime != null){
            mChatLimitTime.cancel();
            // Nulling the field makes the next doAction send the exposure event again.
            mChatLimitTime = null;
        }
    }

}
