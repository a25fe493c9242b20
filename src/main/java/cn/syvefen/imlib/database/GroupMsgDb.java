/*
 * Holds a stored group chat message and builds one from an ImMessage. convert copies the envelope
 * fields, then, if a GroupMsg is attached, the group fields. Along the way it turns maps and uid
 * lists into JSON text. parseSessionId turns the group id string into the long session key,
 * falling back to 0. GroupMsgDbCursor writes these fields to the store.
 */
package cn.syvefen.imlib.database;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.imlib.utils.LogUtil;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class GroupMsgDb {
    @Id
    public long id;
    @Index
    public String msgId;
    @Index
    public long sessionId;//群聊时，会话id为群id
    /**
     * Copied from ImMessage.getAcceptedMsgId in convert.
     */
    public String acceptedMsgId;
    @Index
    public int msgStatus;

    public String senderId;
    public String receiverId;
    public long localTime;
    @Index
    public long serverTime;

    public String msgContent;
    public String text;
    public int msgType;
    public int isAck;
    public int offlinePush;
    /**
     * JSON object text built from GroupMsg.dataMap; null when that map was null or empty.
     */
    public String dataMap;
    /**
     * JSON object text built from GroupMsg.userInfoMap, under the same null or empty rule.
     */
    public String userInfoMap;
    public String toUids;//该群消息指定的uid，JSON数组
    public String excludeUids;//该群消息排除的uid，JSON数组
    public int showType;

    /**
     * If getGroupMsg returns null, sessionId, msgType, offlinePush and showType stay 0 and the
     * text and JSON fields stay null.
     */
    public static GroupMsgDb convert(ImMessage message) {
        GroupMsgDb groupMsgDb = new GroupMsgDb();
        groupMsgDb.msgId = message.getMsgId();
        groupMsgDb.msgStatus = message.getMsgStatus();
        groupMsgDb.localTime = message.getLocalTime();
        groupMsgDb.senderId = message.getFrom();
        groupMsgDb.receiverId = message.getTo();
        groupMsgDb.isAck = message.getIsAck();
        groupMsgDb.serverTime = message.getServerTime();
        groupMsgDb.acceptedMsgId = message.getAcceptedMsgId();
        GroupMsg groupMsg = message.getGroupMsg();
        if (groupMsg != null) {
            groupMsgDb.sessionId = parseSessionId(groupMsg.groupId);
            groupMsgDb.msgType = groupMsg.type;
            groupMsgDb.text = groupMsg.text;
            // An empty map stays null rather than becoming "{}", so the cursor skips the property
            // instead of storing an empty object.
            if (groupMsg.dataMap != null && !groupMsg.dataMap.isEmpty()) {
                groupMsgDb.dataMap = new JSONObject(groupMsg.dataMap).toString();
            }
            if (groupMsg.userInfoMap != null && !groupMsg.userInfoMap.isEmpty()) {
                groupMsgDb.userInfoMap = new JSONObject(groupMsg.userInfoMap).toString();
            }

            // Same rule for lists: null or empty leaves the field null; otherwise it holds JSON
            // array text.
            if (groupMsg.toUids != null && !groupMsg.toUids.isEmpty()) {
                groupMsgDb.toUids = new JSONArray(groupMsg.toUids).toString();
            }
            groupMsgDb.offlinePush = groupMsg.offlinePushType;
            if (groupMsg.excludeUids != null && !groupMsg.excludeUids.isEmpty()) {
                groupMsgDb.excludeUids = new JSONArray(groupMsg.excludeUids).toString();
            }
            groupMsgDb.showType = groupMsg.showType;
        }
        return groupMsgDb;
    }

    /**
     * Returns the parsed number, or 0 on any failure, after logging the message. For example,
     * "10086" gives 10086, while null, "abc" or a value beyond the long range gives 0. Callers
     * cannot tell a real group id 0 from a failed parse.
     */
    public static long parseSessionId(String groupId) {
        long sessionId = 0;
        try {
            sessionId = Long.parseLong(groupId);
        } catch (Exception e) {
            LogUtil.log("sessionId转long失败" + e.getMessage());
        }
        return sessionId;
    }
}
