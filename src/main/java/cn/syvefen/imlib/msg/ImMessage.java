/*
 * Holds an IM message of any kind, with msgType telling which one payload field is set. The static
 * factories build every message in one of two ways. createSend gives a fresh id, the current user
 * as sender, status 1 and the server clock. createReceive gives status 2 and takes the id from the
 * incoming command. Each factory then attaches its payload and overrides from, to or the time.
 * Every time change goes through setServerTime, which also refreshes the day string in date.
 * getOtherId picks the conversation id from the type and the two parties, and the typed getters
 * read back the local ext map.
 */
package cn.syvefen.imlib.msg;

import cn.syvefen.imlib.GlobalParams;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.imlib.msg.map.MapMsg;
import cn.syvefen.imlib.msg.notify.NotifyMsg;
import cn.syvefen.imlib.msg.order.OrderCmdMsg;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.msg.report.ReportCmdMsg;
import cn.syvefen.imlib.msg.resp.RespCmdMsg;
import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.msg.sync.SyncCmdMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.imlib.utils.DataUtils;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.RespCommand;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One IM message of any kind. msgType tells which payload is set:
 * 1 chat, 2 resp, 3 notify, 4 push, 5 trans command, 6 order, 7 report, 8 room, 9 map, 10 group,
 * 11 sync. msgStatus: 1 sending, 2 received, 4 sent, 5 failed.
 * The ext map is local only (never sent); it carries flags such as the retry count.
 */
public class ImMessage implements Serializable, Cloneable {

    /**
     * Receives status changes of this message. The field that holds it is transient, so a
     * serialized message loses its listener.
     */
    public interface MsgStatusCallBack {
        void onStatusChange(int status, String text);
    }

    public String msgId;
    public String from;
    public String to;
    public int msgType;
    public int msgStatus;
    public int msgReceiveStatus;
    public int isAck;
    public long localTime;
    public long serverTime;
    public String date;
    public int msgSource;
    public String acceptedMsgId;
    public ImMessage quoteMsg;

    /**
     * Payload fields: each factory sets only the one that matches the msgType it gives, and the
     * others stay null.
     */
    public ChatMessage chatMessage;
    public GroupMsg groupMessage;
    private RoomMsg roomMsg;
    private PushMsg pushMessage;
    private NotifyMsg notifyMessage;
    private TransCmdMsg transCmd;
    private MapMsg mapMessage;
    private OrderCmdMsg orderCmd;
    private ReportCmdMsg reportCmd;
    private RespCmdMsg respCmd;
    private SyncCmdMsg syncCmdMsg;

    /**
     * Transient, so Java serialization skips it; after deserialization it is null until set again.
     */
    public transient MsgStatusCallBack msgStatusCallBack;
    /**
     * Initialised here so putExt and the typed getters never meet a null map; shallowCopy gives
     * each copy its own map.
     */
    private HashMap<String, Object> extMap = new HashMap<>();

    public ImMessage() {
    }

    // ---- factories ----

    private static ImMessage createSend(int msgType, String to) {
        ImMessage message = new ImMessage();
        message.msgType = msgType;
        message.msgId = DataUtils.generateMsgId();
        message.from = ImStaticHolder.getUserId();
        message.to = to;
        message.msgStatus = 1;
        message.localTime = System.currentTimeMillis();
        message.setServerTime(GlobalParams.getServerTime());
        return message;
    }

    /**
     * serverTime starts equal to localTime. The chat, group and trans-command factories then
     * replace it with the command's timestamp, while room, push, notify, map, report and resp
     * messages keep the local time.
     */
    private static ImMessage createReceive(int msgType, CommandMessage command) {
        ImMessage message = new ImMessage();
        message.msgType = msgType;
        message.msgStatus = 2;
        message.localTime = System.currentTimeMillis();
        // With a null command, msgId stays null unless the factory sets it; createReportMsg leaves
        // it null.
        if (command != null) {
            message.msgId = command.getCmdId();
            message.acceptedMsgId = command.getAcceptedMsgId();
        }
        message.setServerTime(message.localTime);
        return message;
    }

    /**
     * Sets only the type and times; msgId, from, to and msgStatus stay null or 0 for the caller to
     * fill in.
     */
    public static ImMessage createChatMsg() {
        ImMessage message = new ImMessage();
        message.msgType = 1;
        message.localTime = System.currentTimeMillis();
        message.setServerTime(GlobalParams.getServerTime());
        return message;
    }

    public static ImMessage createChatSendMsg(ChatMessage chatMessage, String to) {
        ImMessage message = createSend(1, to);
        message.chatMessage = chatMessage;
        return message;
    }

    /**
     * An outgoing message with a given id, e.g. a command (read mark, snap-chat mark) about the
     * message that has this id.
     */
    public static ImMessage createChatSendMsg(ChatMessage chatMessage, String to, String msgId) {
        // The generated id from the two-argument factory is replaced by the given one.
        ImMessage message = createChatSendMsg(chatMessage, to);
        message.msgId = msgId;
        return message;
    }

    /**
     * An outgoing message synced back from the server: keeps the server's id and time.
     */
    public static ImMessage createChatSendMsg(ChatMessage chatMessage, String to, String msgId, long timestamp) {
        // Both the id and the time come from the caller; setServerTime recomputes date from the
        // given timestamp.
        ImMessage message = createChatSendMsg(chatMessage, to);
        message.msgId = msgId;
        message.setServerTime(timestamp);
        return message;
    }

    /**
     * Unlike createReceive, this dereferences command directly, so command must not be null.
     */
    public static ImMessage createChatReceiveMsg(ChatMessage chatMessage, CommandMessage command) {
        ImMessage message = createReceive(1, command);
        message.chatMessage = chatMessage;
        message.from = command.getMsgCommand().getFrom();
        message.to = command.getMsgCommand().getTo();
        message.setServerTime(command.getMsgCommand().getTimestamp());
        return message;
    }

    /**
     * A message made on this device that shows as received from fromUserId.
     */
    public static ImMessage createChatReceiveMsg(ChatMessage chatMessage, String fromUserId) {
        // There is no command, so the id is made here. Setting to to the current user makes
        // getOtherId return fromUserId.
        ImMessage message = createReceive(1, null);
        message.msgId = DataUtils.generateMsgId();
        message.chatMessage = chatMessage;
        message.from = fromUserId;
        message.to = ImStaticHolder.getUserId();
        message.setServerTime(GlobalParams.getServerTime());
        return message;
    }

    /**
     * Mutates the passed GroupMsg: groupId is overwritten with the target, and a missing userId
     * becomes the sender.
     */
    public static ImMessage createGroupSendMsg(GroupMsg groupMsg, String groupId) {
        ImMessage message = createSend(10, groupId);
        if (groupMsg != null) {
            groupMsg.groupId = groupId;
            if (groupMsg.userId == null) {
                groupMsg.userId = message.from;
            }
        }
        message.groupMessage = groupMsg;
        return message;
    }

    /**
     * from and to are read from groupMsg, so groupMsg and command must both be non-null.
     */
    public static ImMessage createGroupReceiveMsg(GroupMsg groupMsg, CommandMessage command) {
        ImMessage message = createReceive(10, command);
        message.groupMessage = groupMsg;
        message.from = groupMsg.userId;
        message.to = groupMsg.groupId;
        message.setServerTime(command.getGroupCommand().getTimestamp());
        return message;
    }

    /**
     * A local placeholder for a gap in a group's history; its dataMap gets the ids around the gap.
     */
    public static ImMessage createGroupGapMsg(String groupId, long timestamp) {
        GroupMsg groupMsg = new GroupMsg();
        groupMsg.groupId = groupId;
        groupMsg.type = GroupMsg.TYPE_GAP;
        groupMsg.userId = "";
        // createReceive with null leaves msgId empty, so the gap message needs a generated id and
        // the caller's timestamp to sit in the history.
        ImMessage message = createReceive(10, null);
        message.msgId = DataUtils.generateMsgId();
        message.groupMessage = groupMsg;
        message.from = "";
        message.to = groupId;
        message.setServerTime(timestamp);
        return message;
    }

    /**
     * The room flag goes into the local ext map, so it is never sent with the message.
     */
    public static ImMessage createRoomSendMsg(RoomMsg roomMsg, String roomId) {
        ImMessage message = createSend(8, roomId);
        message.roomMsg = roomMsg;
        message.putExt("KEY_IS_ROOMMSG", true);
        return message;
    }

    /**
     * Only to is set from the room; from stays null, and getOtherId returns to for type 8 anyway.
     */
    public static ImMessage createRoomReceiveMsg(RoomMsg roomMsg, CommandMessage command) {
        ImMessage message = createReceive(8, command);
        message.roomMsg = roomMsg;
        message.to = roomMsg.roomId;
        return message;
    }

    public static ImMessage createPushReceiveMsg(PushMsg pushMsg, CommandMessage command) {
        ImMessage message = createReceive(4, command);
        message.pushMessage = pushMsg;
        message.from = "0";
        return message;
    }

    public static ImMessage createNotifyReceiveMsg(NotifyMsg notifyMsg, CommandMessage command) {
        ImMessage message = createReceive(3, command);
        message.notifyMessage = notifyMsg;
        return message;
    }

    public static ImMessage createSendTransCmd(TransCmdMsg transCmdMsg, String to) {
        ImMessage message = createSend(5, to);
        message.transCmd = transCmdMsg;
        return message;
    }

    public static ImMessage createReceiveTransCmd(CommandMessage command) {
        ImMessage message = createReceive(5, command);
        message.transCmd = TransCmdMsg.convert(command.getTransCommand());
        message.from = command.getTransCommand().getFrom();
        message.to = command.getTransCommand().getTo();
        message.setServerTime(command.getTransCommand().getTimestamp());
        return message;
    }

    public static ImMessage createMapSendMsg(MapMsg mapMsg) {
        // A map message is addressed to the current user, the same id that createSend puts in
        // from.
        ImMessage message = createSend(9, ImStaticHolder.getUserId());
        message.mapMessage = mapMsg;
        return message;
    }

    public static ImMessage createMapReceiveMsg(MapMsg mapMsg, CommandMessage command) {
        ImMessage message = createReceive(9, command);
        message.mapMessage = mapMsg;
        return message;
    }

    public static ImMessage createReportMsg() {
        return createReceive(7, null);
    }

    public static ImMessage createReportSendMsg(ReportCmdMsg reportCmdMsg, String msgId) {
        // The message is sent with to null; the generated id is kept unless a msgId is given.
        ImMessage message = createSend(7, null);
        message.reportCmd = reportCmdMsg;
        if (msgId != null) {
            message.msgId = msgId;
        }
        return message;
    }

    public static ImMessage createReceiveRespCmd(RespCommand respCommand, String cmdId) {
        // msgId is taken from cmdId rather than generated.
        ImMessage message = createReceive(2, null);
        message.msgId = cmdId;
        message.respCmd = RespCmdMsg.convert(respCommand);
        return message;
    }

    // ---- copies ----

    public ImMessage shallowCopy() {
        // Object.clone copies every field, so payload objects, quoteMsg and the callback stay
        // shared with the original. Only extMap is duplicated, so putExt on the copy leaves the
        // original's ext untouched.
        try {
            ImMessage copy = (ImMessage) super.clone();
            copy.extMap = new HashMap<>(extMap);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot occur in practice because the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    // ---- the other party ----

    /**
     * The id of the conversation this message belongs to: the group id for group messages,
     * the room id for room messages, else whoever of from/to is not the current user.
     */
    public String getOtherId() {
        // For example, with current user "u1", from "u1" and to "u2" the result is "u2". A group
        // message returns its groupId, or to when the payload or its groupId is null.
        if (msgType == 10) {
            return groupMessage != null && groupMessage.groupId != null ? groupMessage.groupId : to;
        }
        if (msgType == 8) {
            return to;
        }
        String me = ImStaticHolder.getUserId();
        if (from != null && from.equals(me)) {
            return to;
        }
        if (to != null && to.equals(me)) {
            return from;
        }
        // Neither party matches the current user, for example when the user id is null. A received
        // message (status 2) then yields from, and any other status yields to.
        return msgStatus == 2 ? from : to;
    }

    // ---- local ext map ----

    public void putExt(String key, Object value) {
        extMap.put(key, value);
    }

    public Object getExt(String key) {
        return extMap.get(key);
    }

    /**
     * Returns "" for a missing key, so callers need no null check; other values go through
     * String.valueOf.
     */
    public String getStringExt(String key) {
        Object value = extMap.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * A stored Boolean is returned as is. Anything else is true only if its string form is "true",
     * ignoring case, so null, "1" or "yes" give false.
     */
    public boolean getBooleanExt(String key) {
        Object value = extMap.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    /**
     * Numbers are narrowed with intValue, so a Long 4294967301 becomes 5. Strings are parsed, so
     * "12" gives 12, while "1.5", "abc" or a missing key give 0.
     */
    public int getIntExt(String key) {
        Object value = extMap.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same rules as getIntExt but with long: "1.5" or a missing key give 0.
     */
    public long getLongExt(String key) {
        Object value = extMap.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // ---- getters and setters ----

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgReceiveStatus() {
        return msgReceiveStatus;
    }

    public void setMsgReceiveStatus(int msgReceiveStatus) {
        this.msgReceiveStatus = msgReceiveStatus;
    }

    public int getIsAck() {
        return isAck;
    }

    public void setIsAck(int isAck) {
        this.isAck = isAck;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * This overload always refreshes date; use the two-argument form to keep a date loaded from
     * storage.
     */
    public void setServerTime(long serverTime) {
        setServerTime(serverTime, true);
    }

    /**
     * @param updateDate also set date (the day string the history is grouped by); false keeps a
     *                   date that was read from the database.
     */
    public void setServerTime(long serverTime, boolean updateDate) {
        this.serverTime = serverTime;
        if (updateDate) {
            this.date = DataUtils.convert2DateStr(serverTime);
        }
    }

    public int getMsgSource() {
        return msgSource;
    }

    public void setMsgSource(int msgSource) {
        this.msgSource = msgSource;
    }

    public String getAcceptedMsgId() {
        return acceptedMsgId;
    }

    public void setAcceptedMsgId(String acceptedMsgId) {
        this.acceptedMsgId = acceptedMsgId;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public GroupMsg getGroupMsg() {
        return groupMessage;
    }

    public void setGroupMessage(GroupMsg groupMessage) {
        this.groupMessage = groupMessage;
    }

    public RoomMsg getRoomMsg() {
        return roomMsg;
    }

    public PushMsg getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(PushMsg pushMessage) {
        this.pushMessage = pushMessage;
    }

    public NotifyMsg getNotifyMessage() {
        return notifyMessage;
    }

    public TransCmdMsg getTransCmd() {
        return transCmd;
    }

    public MapMsg getMapMessage() {
        return mapMessage;
    }

    public OrderCmdMsg getOrderCmd() {
        return orderCmd;
    }

    public ReportCmdMsg getReportCmd() {
        return reportCmd;
    }

    public void setReportMsg(ReportCmdMsg reportCmd) {
        this.reportCmd = reportCmd;
    }

    public RespCmdMsg getRespCmd() {
        return respCmd;
    }

    public SyncCmdMsg getSyncCmdMsg() {
        return syncCmdMsg;
    }

    public MsgStatusCallBack getMsgStatusCallBack() {
        return msgStatusCallBack;
    }

    public void setMsgStatusCallBack(MsgStatusCallBack msgStatusCallBack) {
        this.msgStatusCallBack = msgStatusCallBack;
    }
}
