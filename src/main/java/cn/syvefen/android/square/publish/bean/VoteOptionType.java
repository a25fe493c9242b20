/*
 * Kind codes for a single vote option: 1 to 4 for text, picture, video and audio, and -1 for an
 * undefined kind.
 */
package cn.syvefen.android.square.publish.bean;

public class VoteOptionType {
    /**
     * 文字
     */
    public static final int TEXT = 1;
    /**
     * 图片
     */
    public static final int PICTURE = 2;
    /**
     * 视频
     */
    public static final int VIDEO = 3;
    /**
     * 音频
     */
    public static final int AUDIO = 4;

    /**
     * 未定义类型
     */
    public static final int UNDEFINED = -1;

}
