/*
 * Decides whether a 1v1 message should play the per-user alert sound, skipping chat tips guide
 * messages and conversations that are already open.
 */
package cn.syvefen.android.component.chat.helper;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.imlib.msg.ImMessage;

public class ImConcernHelper {
    /**
     * True only for message type 19 whose ext type is "chatTipsGuide"; a message with no
     * ChatMessage gives false.
     */
    public static boolean isChatTipsGuide(ImMessage imMessage){
        return imMessage.getChatMessage() != null && imMessage.getChatMessage().getMsgType()== 19
                &&"chatTipsGuide".equals(imMessage.getChatMessage().getStringTransExt("type"));
    }
    /**
     * 1v1播放提醒音
     */
    public static void processSoundMsg(ImMessage imMessage, String cIMUserId){
        if(TextUtils.isEmpty(cIMUserId))
            return;
        if(isChatTipsGuide(imMessage)){
            return;
        }
        if(!ConcernAlertUtils.isConversationState(cIMUserId)){//只有未打开对话窗口时，才有提示声
            // The alert is looked up by the id from DataCenter.genUserIdEcpt, not by the raw user
            // id.
            SoundManager.getInstance().playSpecialAlert(ConcernAlertUtils.getUserAlert(DataCenter.genUserIdEcpt(cIMUserId)));
        }
    }
}
