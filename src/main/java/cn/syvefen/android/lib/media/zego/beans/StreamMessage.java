/*
 * Serializable message record. The two constants give the type values this class names. Every
 * field, timestamps and durations included, is a String, so the reader must parse numbers.
 */
package cn.syvefen.android.lib.media.zego.beans;

import java.io.Serializable;

public class StreamMessage implements Serializable {
    public static final String TYPE_CUSTOM = "custom";
    public static final String TYPE_PLAY_STATUS = "playStatus";

    public String audioDelay; //音频延迟
    public String audioUniId;
    public String currentDuration; //实际播放时间戳
    public String currentTimeStamp; //播放时间戳
    public String data;
    public String duration;
    public String playerState;
    public String type;
}
