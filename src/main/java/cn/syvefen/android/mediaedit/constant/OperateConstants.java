/*
 * Shared constants: corner codes numbered 1 to 4 clockwise from the top left, a default
 * text-sticker prompt, and two string keys.
 */
package cn.syvefen.android.mediaedit.constant;

public class OperateConstants {

    public static final int LEFTTOP = 1;
    public static final int RIGHTTOP = 2;
    public static final int RIGHTBOTTOM = 3;
    public static final int LEFTBOTTOM = 4;

    public static final String KEY_TEXT_STICKER_DEFAULT = "点击输入文字";

    public static final String FACE_BY = "by3500";
    public static final String FACE_BYGF = "bygf3500";
}
