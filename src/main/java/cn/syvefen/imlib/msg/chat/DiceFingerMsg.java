/*
 * Carries a number for dice or finger-guess messages, plus an optional looked value.
 */
package cn.syvefen.imlib.msg.chat;

public class DiceFingerMsg extends TopChatMsg {
    public int number;
    public int looked;

    public DiceFingerMsg(int number, int looked) {
        this.number = number;
        this.looked = looked;
    }

    /**
     * Leaves looked at 0.
     */
    public DiceFingerMsg(int number) {
        this.number = number;
    }

}
