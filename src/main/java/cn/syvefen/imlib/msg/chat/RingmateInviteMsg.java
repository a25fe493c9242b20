package cn.syvefen.imlib.msg.chat;

/**
 * Content of a ringmate invitation card (chat type 15); status 0 is open, other values mean the
 * invitation was answered.
 */
public class RingmateInviteMsg extends TopChatMsg {
    public int status;

    public RingmateInviteMsg(int status) {
        this.status = status;
    }
}
