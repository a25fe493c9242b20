/*
 * Listens for IM send-status callbacks and turns some outcomes into "pef" analytics events plus a
 * debug log line. init builds one shared static listener on first use and registers it with
 * ImManager. Each callback first fills a missing failure text from the message's "errorMsg" extra.
 * It then sends "chat_send_msg_fail" unless a remote config switch turns that off. Only when the
 * experiment value is 'a' and the chat type is not 22 or 23 does it go on to send a success or
 * fail event. uploadMessageSendStatus keeps only messages with msgType 1 and builds the parameter
 * map, which logMessageStatus then prints.
 */
package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import cn.daldedex.android.config.SConfiger;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.component.chat.game.ChatGuessGameHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.abtest.ExpCompact;

import java.util.HashMap;
import java.util.Map;

public class ChatSendStatusUploadHelper {
    /**
     * Built once by init and reused, so later calls to init register this same instance rather
     * than a new lambda.
     */
    private static SendStatusListener mSendStatusListener;
    //是否关闭消息发送数据上报
    private static String KEY_CLOSE_SEND_CHAT_STATUS = "key_close_send_chat_status";
    //是否开启消息发送数据上报A/B  A是上报 B是不上报
    private static String KEY_AB_SEND_CHAT_STATUS = "211473";

    public static void init() {
        if (mSendStatusListener == null) {
            mSendStatusListener = (imMessage, sendStatus, errorMsg) -> {
                // For status 5 (reported below as a failure), an empty errorMsg falls back to the
                // text stored in the message's "errorMsg" extra.
                if (sendStatus == 5 && TextUtils.isEmpty(errorMsg)) {
                    errorMsg = (String) imMessage.getExt("errorMsg");
                }
                if (sendStatus == 5 && TextUtils.isEmpty(errorMsg)) {
                    errorMsg = (String) imMessage.getExt("errorMsg");
                }
                // The switch defaults to false, so this failure event is sent unless the config
                // sets it to true. It runs before the experiment check and does not depend on it.
                if (!SConfiger.getBoolean(KEY_CLOSE_SEND_CHAT_STATUS, false)) {
                    if (sendStatus == 5) {
                        uploadMessageSendStatus("chat_send_msg_fail", imMessage, errorMsg);
                    }
                }
                // Any experiment value other than 'a' ends the callback here. With 'a', a failed
                // send yields both "chat_send_msg_fail" and "chat_send_message_fail".
                if (ExpCompact.getValue(KEY_AB_SEND_CHAT_STATUS, char.class) != 'a') {
                    return;
                }
                // The type filter applies only when a chat message is attached; without one,
                // control falls through to the status checks.
                if (imMessage != null && imMessage.getChatMessage() != null) {
                    //消息类型 22、23 不上报
                    int msgType = imMessage.getChatMessage().getMsgType();
                    if (msgType == 22 || msgType == 23) {
                        return;
                    }
                }
                // Status 4 is reported as success and status 5 as failure; any other status sends
                // nothing.
                if (sendStatus == 4) {
                    uploadMessageSendStatus("chat_send_message_success", imMessage, errorMsg);
                } else if (sendStatus == 5) {
                    uploadMessageSendStatus("chat_send_message_fail", imMessage, errorMsg);
                }
            };
        }
        // Registration runs on every call, including calls that reuse the existing listener.
        ImManager.getInstance().addSendStatusListener(mSendStatusListener);
    }

    private static void logMessageStatus(String param, HashMap<String, Object> map) {
        // A null or empty map logs only the event name.
        if (map == null || map.isEmpty()) {
            SLogKt.SLogApi.d(ChatGuessGameHelper.getCHAT_LOG(), "logMessageStatus: " + param);
            return;
        }
        StringBuilder s = new StringBuilder();
        // Builds "key=value," pairs in HashMap iteration order, not insertion order, e.g.
        // "type=1,msgId=...,".
        for (String k : map.keySet()) {
            s.append(k).append("=").append(map.get(k)).append(",");
        }
        // The map is non-empty here, so the builder ends with at least one comma, and dropping the
        // last character removes it.
        String pe = s.substring(0, s.length() - 1);
        SLogKt.SLogApi.d(ChatGuessGameHelper.getCHAT_LOG(), "logMessageStatus: " + param + "====" + pe);
    }

    /**
     * 上报消息发送状态
     */
    private static void uploadMessageSendStatus(String param, ImMessage imMessage, String errMsg) {
        if (imMessage == null || TextUtils.isEmpty(param)) {
            return;
        }
        //只上报 msgType 为 1 的消息
        if (imMessage.msgType != 1) {
            return;
        }
        HashMap<String, Object> param2 = new HashMap<>();
        param2.put("type", imMessage.msgType);
        param2.put("msgId", imMessage.msgId);
        param2.put("from", imMessage.from);
        param2.put("to", imMessage.to);
        // The "errMsg" key is present only when there is failure text.
        if (!TextUtils.isEmpty(errMsg)) {
            param2.put("errMsg", errMsg);
        }
        if (imMessage.getChatMessage() != null) {
            ChatMessage chatMessage = imMessage.getChatMessage();
            int msgType = chatMessage.msgType;
            param2.put("msgType", msgType);
            //JSON 消息上报其 messageType
            if (msgType == 35 && chatMessage.getMsgContent() != null) {
                param2.put("messageType", ((JsonMsg) imMessage.getChatMessage().getMsgContent()).messageType);
            } else if (msgType == 8) {
                //从 extMap 的 type 字段取 messageType
                Map<String, String> extMap = chatMessage.extMap;
                // For chat type 8, messageType is reported only when extMap exists and has a
                // "type" entry.
                if (extMap != null && extMap.containsKey("type")) {
                    param2.put("messageType", imMessage.getChatMessage().extMap.get("type"));
                }
            }
        }
        // The event id is param (success or fail name) under the "pef" category, sent with the
        // built map.
        RingAnalyticsV2.getInstance().onEvent("pef", param, param2);
        logMessageStatus(param, param2);
    }
}
