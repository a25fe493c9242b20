/*
 * Chooses the title and body text for a new-message notification. Type-35 JSON messages are
 * matched by their messageType to fixed captions, and every other message falls back to the
 * sender's alias for the title and the message digest for the body.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

public class NotifierSetTitleAndTextUtil {
    /**
     * 通知标题：超级喜欢用固定文案，蒙面时隐藏昵称，否则用备注名
     *
     * @param message
     * @param isMasked
     * @return
     */
    public static String getNotifierTitle(ImMessage message,boolean isMasked) {
        // Type 35 content is cast to JsonMsg. If the content is of another class, the cast throws
        // a ClassCastException to the caller.
        if (message.getChatMessage().getMsgType() == 35) {

            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            if ("super_like".equals(jsonMsg.messageType)) {
                return "收到一份超级喜欢";
            }
        }
        // The sender id is passed through DataCenter.genUserIdEcpt before the alias lookup. This
        // lookup runs even when isMasked will discard its result.
        String alias = RingRouter.instance().service(MsgService.class).getImUserAliasByFromId(DataCenter.genUserIdEcpt(message.getFrom()));
        // The alias "Ringer" and an empty or null alias both end up as the same fixed placeholder
        // title.
        alias = "Ringer".equals(alias) ? "神秘聊伴" : alias;
        String usrName = !StringUtils.isEmpty(alias) ? alias : "神秘聊伴";
        // Masking takes priority over any resolved alias, so a masked chat never shows the
        // sender's name.
        return isMasked ? "蒙面Ringer" : usrName;
    }

    /**
     * 礼物/超级喜欢/蒙面玩法消息使用特定文案，其余使用消息摘要
     */
    public static String getNotifierTitleAndText(ImMessage message) {
        // Type-35 messages are checked against the known messageType values in order. An unmatched
        // value, such as an unknown JSON type, falls through to the digest below.
        if (message.getChatMessage().getMsgType() == 35) {

            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            if ("guard_prop_gift".equals(jsonMsg.messageType)) {
                return "[守护挂件]送你一份小惊喜";
            }else if ("gift_notify".equals(jsonMsg.messageType)) {
                return "[心动礼物]送你一份小惊喜";
            }else if ("gift_vip_notify".equals(jsonMsg.messageType)) {
                return "[超级星人]送你一份小惊喜";
            }else if ("super_like".equals(jsonMsg.messageType)) {
                return "快来看看Ta是谁吧";
            }else if ("MASK_MATCH_SYN".equals(jsonMsg.messageType)
                    || "MASK_MATCH_CHAT_FULL".equals(jsonMsg.messageType)
                    || "MASK_MATCH_INTERACT_FULL".equals(jsonMsg.messageType)
                    || "MASK_CONGRATULATION_TIPS".equals(jsonMsg.messageType)
                    || "MASK_MATCH_INTERACT_FULL_TIPS".equals(jsonMsg.messageType)
                    || "mask_unfull_chat".equals(jsonMsg.messageType)
                    || "mask_play_card".equals(jsonMsg.messageType)
                    || "mask_pia_chooserole".equals(jsonMsg.messageType)
                    || "mask_pia_selectedRoleInfo".equals(jsonMsg.messageType)
                    || "mask_bistro_topicInfo".equals(jsonMsg.messageType)
                    || "mask_notice".equals(jsonMsg.messageType)
                    || "MASK_MATCH_GUESS".equals(jsonMsg.messageType)
                    || "mask_question_select".equals(jsonMsg.messageType)) {
                return "系统玩法消息";
            }
        }
        // The digest comes from LastMsgUtils, the same summary used for the last message. An empty
        // result means the type has no summary, so a fixed "not supported in this version" text is
        // used instead.
        String plainDigest = LastMsgUtils.getMessageDigest(message);
        if (StringUtils.isEmpty(plainDigest)) {
            return "当前版本不支持该消息";
        }
        return plainDigest;
    }
}
