/*
 * Holds int and String constants for the mask game: game stages numbered 0 to 4, session states
 * from -1 to 1, status values 0 to 2, and two message type strings.
 */
package cn.syvefen.android.component.chat.constant;

/**
 * @Description 面具游戏常量
 */
public class MaskGameConst {
    public static final int GAME_INIT = 0;
    public static final int GAME_INVITED = 1;
    public static final int GAME_2JOIN = 2;
    public static final int GAME_QUESTION = 3;
    public static final int GAME_SEND_QUESTION = 4;

    /**
     * The session states start at -1, so an int field left at its default of 0 reads as
     * SESSION_CONNECTING, not as closed.
     */
    public static final int SESSION_CLOSE = -1;
    public static final int SESSION_CONNECTING = 0;
    public static final int SESSION_CONNECTED = 1;

    /**
     * STATUS_FINISH is 0, so a zero default also reads as finished.
     */
    public static final int STATUS_FINISH = 0;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_UNLOCK = 2;


    public static final String MSG_SYN = "SYN";
    public static final String MSG_SYN_ACK = "SYN_ACK";
}
