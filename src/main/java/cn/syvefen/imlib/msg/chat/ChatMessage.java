package cn.syvefen.imlib.msg.chat;

import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.utils.GsonUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps typed content in a private map of Serializable values and string-only pass-through values
 * in extMap.
 */
public class ChatMessage implements Serializable {
    private HashMap<String, Object> maps = new HashMap<>();// message content map
    public String sessionId;
    public int msgType;
    public int snapChat;
    public String extString;
    public String notice;
    public Map<String, String> extMap = new HashMap<>();
    public long msgTime;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {
        int TXT = 1;
        int PIC = 2;
        int MULTI_PIC = 3;
        int VIDEO = 4;
        int AUDIO = 5;
        int REPOST = 6;
        int EXPRESSION = 7;
        int USER_EXPRESSION = 8;
        int RECALL = 9;
        int USER_CARD = 10;
        int REMARK = 11;
        int FINGER_GUESS = 12;
        int ROLL_DICE = 13;
        int CUSTOM = 14;
        int RINGMATE_CARD = 15;
        int FOLLOW_TOAST = 16;
        int CHAT_LONGCLICK_TIP = 17;
        int SHAREBG_INVITATION = 18;
        int PROMPT = 19;
        int ACTION_REPORT_USER = 20;
        int SENSITIVE_WORD = 21;
        int INPUTSTART = 22;
        int INPUTEND = 23;
        int READALL = 24;
        int READ = 25;
        int SNAPCHAT = 26;
        int INTIMACY_CARD = 27;
        int WARN = 28;


        int EXTMSG = 29;// extended message
        int VOICE_CHAT = 30;// voice chat

        int SHARE_TAG = 31;//  tag
        int POST = 32;// post
        int POSITION = 33;// Position sharing
        int MUSIC = 34;// Music sharing


        int JSON = 35;

        int GUIDE_WARNNING = 36;

        int DRAINAGE_NOTICE = 37;// Push notifications
        int VAUNT_WALL_TIP = 38;

        int MEDIACALL = 39;// Multimedia messages
        int GAME = 40;
        int CHAT_NICKNAME_PUSH = 41;// Nickname private chat side push
        int CHAT_POST_PUSH = 42;// Private chat page post topic management push
        int CHAT_RECOMMEND_POST = 43;// Private chat page shares post POST card

    }

    public ChatMessage() {
    }

    /**
     * The session id is the current user id joined directly to the peer id with no separator.
     */
    public static ChatMessage create(String singleTo) {
        ChatMessage message = new ChatMessage();
        String sessionId = createSessionId(singleTo);
        message.setSessionId(sessionId);
        return message;
    }

    /**
     * A local notice line (type PROMPT) showing text; it is never sent.
     */
    public static ChatMessage buildSystemMessage(String text) {
        ChatMessage message = new ChatMessage();
        message.setMsgType(MsgType.PROMPT);
        message.setMsgContent(new PromptMsg(text));
        return message;
    }

    public static String createSessionId(String singleTo) {
        return ImStaticHolder.getUserId() + singleTo;
    }

    public <T extends Serializable> void put(String key, T obj) {
        maps.put(key, obj);
    }

    /**
     * Set transparent channel Map
     */
    public void setTransExtMap(Map<String, String> transparentMap) {
        // A null map is ignored. Otherwise the given map replaces extMap and is not copied, so
        // later changes by the caller show up here.
        if (transparentMap != null) {
            this.extMap = transparentMap;
        }
    }

    /**
     * Obtain transparent through key channel node
     */
    public String getStringTransExt(String key) {
        return extMap.get(key);
    }

    /**
     * Get all transparent Maps
     */
    public Map<String, String> getTransExtMap() {
        return extMap;
    }

    /**
     * boolean type
     * Cannot distinguish boolean values and default values
     */
    public boolean getBooleanTransExt(String key) {
        try {
            return Boolean.parseBoolean(extMap.get(key));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * int type
     */
    public int getIntTransExt(String key) {
        // A missing or non-numeric value yields 0, so 0 cannot be told apart from "absent".
        int num = 0;
        try {
            num = Integer.parseInt(extMap.get(key));
        } catch (Exception e) {

        }
        return num;
    }

    /**
     * long type
     */
    public long getLongTransExt(String key) {
        // Parse failures, including a missing key, give 0L.
        long l = 0L;
        try {
            l = Long.parseLong(extMap.get(key));
        } catch (Exception e) {
        }
        return l;
    }

    /**
     * Add to the transparent channel Map
     */
    public void putAllTransExtMap(Map<String, String> map) {
        if (map != null) {
            extMap.putAll(map);
        }
    }

    public void putTransExt(String key, boolean message) {
        extMap.put(key, String.valueOf(message));
    }

    public void putTransExt(String key, int message) {
        extMap.put(key, String.valueOf(message));
    }

    public void putTransExt(String key, long message) {
        extMap.put(key, String.valueOf(message));
    }

    public void putTransExt(String key, String message) {
        extMap.put(key, message);
    }

    /**
     * get objects
     */
    public <T> T getObj(String key) {
        try {
            return (T) maps.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * put additional fields
     */
    public void putExt(String key, Serializable content) {
        put(key, content);
    }


    /**
     * Get additional fields
     * After taking it out, you need to force it to transfer to the specified type
     */
    public <T> T getExt(String key) {
        return getObj(key);
    }

    /**
     * Get the message content
     */
    public <T extends Serializable> T getMsgContent() {
        return getObj("MSGCONTENT");
    }

    /**
     * Get a message entity
     * The content is round-tripped through JSON and converted to the given class
     *
     * @param cls class file, cannot be mixed with generics
     */
    public <T extends Serializable> T getMsgContentNew(Class<T> cls) {
        // Round-tripping through JSON lets content stored as a different type, such as a map, come
        // back as cls. Any failure returns null.
        try {
            return GsonUtils.jsonToEntity(GsonUtils.entityToJson(maps.get("MSGCONTENT")), cls);
        } catch (Throwable e) {
            return null;
        }
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }

    public String getExtString() {
        return extString;
    }


    /**
     * set message text
     */
    public <T extends Serializable> void setMsgContent(T text) {
        // Uses the same "MSGCONTENT" key that getMsgContent and getMsgContentNew read.
        put("MSGCONTENT", text);
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getMsgType() {
        return msgType;
    }


    public void setSnapChat(int snaChat) {
        this.snapChat = snaChat;
    }

    public int getSnapChat() {
        return this.snapChat;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "maps=" + maps +
                ", sessionId='" + sessionId + '\'' +
                ", msgType=" + msgType +
                ", snapChat=" + snapChat +
                ", extString='" + extString + '\'' +
                ", notice='" + notice + '\'' +
                ", extMap=" + extMap +
                '}';
    }
}
