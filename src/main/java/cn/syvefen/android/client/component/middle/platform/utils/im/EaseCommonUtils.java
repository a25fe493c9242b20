/*
 * Decides whether an incoming IM message should be treated as silent. A message is silent when it
 * came from sync, or when it is a type-4 push whose push payload is missing or whose offlinePush
 * flag is not true.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im;

import cn.syvefen.imlib.handler.PushHandler;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.push.PushMsg;

public class EaseCommonUtils {

    /**
     * 同步来的消息，或未开启离线推送的推送消息，视为静默消息
     * @param message
     * @return
     */
    public static boolean isSilentMessage(ImMessage message) {
        // Any exception, such as a null message, is logged and the method falls through to return
        // false, so the message is treated as not silent.
        try {
            if (message.getMsgType() == 4) {
                if (message.getBooleanExt(PushHandler.KEY_IS_FROM_SYNC)) {
                    return true;
                }

                final PushMsg pushMessage = message.getPushMessage();
                if (pushMessage == null) {
                    return true;
                }
                // parseBoolean is true only for "true" in any case. A missing offlinePush ext
                // (null) or "false" therefore makes the message silent.
                return !Boolean.parseBoolean(pushMessage.getExt("offlinePush"));
            }

            // This sync check applies to every other message type. Without sync those types are
            // never silent.
            if (message.getBooleanExt(PushHandler.KEY_IS_FROM_SYNC)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
