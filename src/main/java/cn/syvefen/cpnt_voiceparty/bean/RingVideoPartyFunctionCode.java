/*
 * Holder of int function-code constants, with one code defined as 1.
 */
package cn.syvefen.cpnt_voiceparty.bean;

public class RingVideoPartyFunctionCode {
    /**
     * 开启炸弹游戏
     */
    public static final int OPEN_BOMB_GAME = 1;
}
