/*
 * Turns numeric IM message type and subtype codes into readable names for log output, and hands
 * log uploads off to a background IO thread. Two static lookup tables are filled once in the
 * static initializer and only read afterwards: one maps a message type to its name, the other maps
 * a message type to its own subtype table. Any code without an entry comes back as its decimal
 * string, so callers always get a non-null label.
 */
package cn.syvefen.imlib.utils;

import cn.quarolor.insight.log.core.SLogKt;

import java.util.HashMap;
import java.util.Map;

public class LogUtil {

    private static final String TAG = "ring_im";

    /**
     * Keyed by message type and read by getMsgTypeStr.
     */
    private static final Map<Integer, String> msgTypeMap = new HashMap<>();

    /**
     * The outer key is the message type; a type with no inner table has no named subtypes, so
     * every subtype under it prints as a plain number.
     */
    private static final Map<Integer /*msgType*/, Map<Integer /*subType*/, String>> msgSubTypeMapMap = new HashMap<>();

    static {
        msgTypeMap.put(0, "MSG");
        msgTypeMap.put(1, "SYNC");
        msgTypeMap.put(2, "PSH");
        msgTypeMap.put(3, "ACK");
        msgTypeMap.put(4, "FIN");
        msgTypeMap.put(5, "RESP");
        msgTypeMap.put(6, "NOTIFY");
        msgTypeMap.put(7, "PUSH");
        msgTypeMap.put(8, "SYNC_FIN");
        msgTypeMap.put(9, "MSG_FIN");
        msgTypeMap.put(10, "FIRST_SYNC");
        msgTypeMap.put(11, "TRANS_CMD");
        msgTypeMap.put(12, "REPORT");
        msgTypeMap.put(13, "ORDER");
        msgTypeMap.put(14, "CHAT_ROOM");
        msgTypeMap.put(15, "MAP");
        msgTypeMap.put(16, "ROAM");
        msgTypeMap.put(17, "GROUP");
        msgTypeMap.put(18, "GROUP_SYNC");
        msgTypeMap.put(19, "GROUP_FIN");
        msgTypeMap.put(20, "GROUP_ROAM");
        msgTypeMap.put(101, "LOGIN");

        // Subtypes for message type 0; code 31 has no entry here, so it would print as "31".
        Map<Integer, String> msgSubTypeMap = new HashMap<>();
        msgSubTypeMap.put(0, "TEXT");
        msgSubTypeMap.put(1, "PIC");
        msgSubTypeMap.put(2, "MULTI_PIC");
        msgSubTypeMap.put(3, "VIDEO");
        msgSubTypeMap.put(4, "VOICE");
        msgSubTypeMap.put(5, "REPOST");
        msgSubTypeMap.put(6, "EXPRESSION");
        msgSubTypeMap.put(7, "USER_EXPRESSION");
        msgSubTypeMap.put(8, "RECALL");
        msgSubTypeMap.put(9, "PROMPT");
        msgSubTypeMap.put(10, "USER_CARD");
        msgSubTypeMap.put(11, "FINGER_GUESS");
        msgSubTypeMap.put(12, "ROLL_DICE");
        msgSubTypeMap.put(13, "CUSTOM");
        msgSubTypeMap.put(14, "RINGMATE_CARD");
        msgSubTypeMap.put(15, "FOLLOW_TOAST");
        msgSubTypeMap.put(16, "SHAREBG_INVITATION");
        msgSubTypeMap.put(17, "SENSITIVE_WORD");
        msgSubTypeMap.put(18, "INPUTSTART");
        msgSubTypeMap.put(19, "INPUTEND");
        msgSubTypeMap.put(20, "READALL");
        msgSubTypeMap.put(21, "READ");
        msgSubTypeMap.put(22, "SNAPCHAT");
        msgSubTypeMap.put(23, "MATCH_CARD");
        msgSubTypeMap.put(24, "EXT_CMD");
        msgSubTypeMap.put(25, "VOICE_CHAT");
        msgSubTypeMap.put(26, "REPORT");
        msgSubTypeMap.put(27, "TAG");
        msgSubTypeMap.put(28, "POST");
        msgSubTypeMap.put(29, "POSITION");
        msgSubTypeMap.put(30, "MUSIC");
        msgSubTypeMap.put(32, "COMMON");
        msgSubTypeMap.put(33, "UNREADCOUNT");
        msgSubTypeMap.put(34, "MEDIACALL");

        msgSubTypeMapMap.put(0, msgSubTypeMap);


        Map<Integer, String> syncSubTypeMap = new HashMap<>();
        syncSubTypeMap.put(0, "SINGLECHAT");
        syncSubTypeMap.put(1, "ROOMCHAT");
        syncSubTypeMap.put(2, "ROAMINGCHAT");
        syncSubTypeMap.put(3, "VICE_UNREAD");
        syncSubTypeMap.put(4, "GROUPCHAT");
        syncSubTypeMap.put(5, "GROUPROAMINGCHAT");

        // Types 1 and 10 share one table instance, so subtype 4 under either type yields
        // "GROUPCHAT".
        msgSubTypeMapMap.put(1, syncSubTypeMap);
        msgSubTypeMapMap.put(10, syncSubTypeMap);

        Map<Integer, String> reportSubTypeMap = new HashMap<>();
        reportSubTypeMap.put(0, "LOGIN_REPORT");
        reportSubTypeMap.put(3, "RELATION_REPORT");

        // Only subtypes 0 and 3 are named for type 12; any other subtype falls back to digits.
        msgSubTypeMapMap.put(12, reportSubTypeMap);
    }

    /**
     * Looks up the type's table, then the subtype within it; a miss at either step gives the plain
     * number. For example, (2, 0) gives "0" because type 2 has no table, while (0, 1) gives "PIC".
     */
    public static String getMsgSubTypeStr(int msgType, int subType) {
        Map<Integer, String> subTypeMap = msgSubTypeMapMap.get(msgType);
        String subTypeStr;
        if (subTypeMap != null && (subTypeStr = subTypeMap.get(subType)) != null) {
            return subTypeStr;
        }
        return "" + subType;
    }

    /**
     * An unknown type such as 99 comes back as "99" rather than null.
     */
    public static String getMsgTypeStr(int msgType) {
        String msgTypeStr = msgTypeMap.get(msgType);
        return msgTypeStr != null ? msgTypeStr : "" + msgType;
    }

    public static void log(String content) {
    }

    /**
     * Returns at once while the upload runs on the IO thread; any exception there is only printed,
     * so the caller never learns of success or failure.
     */
    public static void upload(String traceId, long fromTime, long endTime) {
        AsyncUtils.runOnIoThread(() -> {
            try {
                SLogKt.SLogApi.proactiveUploadLog(traceId, fromTime, endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
