/*
 * Carries one playback status code set in the constructor; the STATUS_ constants number the states
 * 1 through 7 in hex form, so 0 matches none of them.
 */
package cn.syvefen.android.lib.common.event;

/**
 * 播放状态event
 */

public class HeadPlayEvent {

    public static final int STATUS_PLAY = 0X0001;
    public static final int STATUS_PAUSE = 0X0002;
    public static final int STATUS_STOP = 0X0003;

    public static final int STATUS_ERROR = 0X0004;
    public static final int STATUS_START = 0X0005;
    public static final int STATUS_PREPARE = 0X0006;
    public static final int STATUS_COMPLETION = 0X0007;

    public int status;

    public  HeadPlayEvent(int status){
        this.status = status;
    }
}
