/*
 * A clickable span on a game-invite text message. On click it parses the message's JSON content
 * into a GameReachStrategyTextBean. If the bean is missing or already used, it shows a toast on
 * how to invite again. Otherwise it marks the bean used, writes it back into the message, saves
 * the message through its conversation and posts refresh and game events. A click event is
 * recorded in every case, even when the message is not a JsonMsg.
 */
package cn.syvefen.android.component.chat.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.bean.GameReachStrategyTextBean;
import cn.syvefen.android.component.chat.event.MaskGameFloatChangeEvent;
import cn.syvefen.android.component.chat.event.MaskGameGuideShowEvent;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.widget.toast.MateToast;

public class TextReachStrategyClick extends ClickableSpan {
    public String mColor;
    public String toChatUserId;
    public ImMessage mMessage;

    public TextReachStrategyClick(String color, String toUserId, ImMessage message) {
        mColor = color;
        toChatUserId = toUserId;
        mMessage = message;
    }

    @Override
    public void onClick(View widget) {
        if (mMessage != null && mMessage.getChatMessage() != null
                && mMessage.getChatMessage().getMsgContent() instanceof JsonMsg) {
            JsonMsg jsonMsg = (JsonMsg) mMessage.getChatMessage().getMsgContent();
            GameReachStrategyTextBean bean = GsonUtils.jsonToEntity(jsonMsg.content, GameReachStrategyTextBean.class);
            if (bean == null || !bean.getCanClick()) {
                // The two toasts differ only in which bottom corner of the chat box holds the
                // invite icon, chosen by ChatMaskUtil.isChatGuessNew.
                if (ChatMaskUtil.isChatGuessNew()) {
                    MateToast.showToast("点击对话框左下角「猜拳邀请」图标，可再次邀Ta猜拳");
                } else {
                    MateToast.showToast("点击对话框右下角「猜拳邀请」图标，可再次邀Ta猜拳");
                }
            } else {
                // Setting canClick to false and writing the JSON back into the same message object
                // sends any later click to the toast branch.
                bean.setCanClick(false);
                jsonMsg.content = GsonTool.entityToJson(bean);
                Conversation conversation = ChatManager.getInstance().getConversation(toChatUserId);
                // With no conversation for this user, only the in-memory message changes; the
                // events below are still posted.
                if (conversation != null) {
                    conversation.updateMessage(mMessage);
                }
                MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
                MartianEvent.post(new MaskGameFloatChangeEvent(true, true, toChatUserId));
                // The guide is shown only for the older layout.
                if (!ChatMaskUtil.isChatGuessNew()) {
                    MartianEvent.post(new MaskGameGuideShowEvent(true));
                }
            }
        }
        PlatformUBTRecorder.onClickEvent("Fistguessingtouch_Click");
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        // An empty colour falls back to #25D4D0; any other value must be a string Color.parseColor
        // accepts, such as #RRGGBB.
        tp.setColor(Color.parseColor(TextUtils.isEmpty(mColor) ? "#25D4D0" : mColor));
        tp.setUnderlineText(false);
    }

}
