/*
 * Event with one int status. STATUS_START and STATUS_STOP name two of its values.
 */
package cn.syvefen.lib_input.event;

/**
 * 播放声音按钮
 */
public class RecordPlayEvent {

    public static final int STATUS_START=5;
    public static final int STATUS_STOP=3;
    public int status;


    public RecordPlayEvent(int status) {
        this.status = status;
    }
}
