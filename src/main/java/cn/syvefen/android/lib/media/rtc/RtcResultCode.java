/*
 * Code and message pair handed to onLoginEventOccur, built by RingRtcEngine from the room's
 * ResultCode; no setters exist, so values are fixed at construction.
 */
package cn.syvefen.android.lib.media.rtc;

public class RtcResultCode {

    private int mCode;
    private String mMsg;

    public RtcResultCode(int code, String msg) {
        this.mCode = code;
        this.mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    /**
     * Only code 0 counts as success.
     */
    public boolean isSuccess() {
        return mCode == 0;
    }

    @Override
    public String toString() {
        return "ResultCode{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}
