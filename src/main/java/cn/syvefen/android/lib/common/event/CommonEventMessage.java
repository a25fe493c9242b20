/*
 * General message with an int action code and optional str, obj, index and source values; each
 * constructor sets action plus a different subset, leaving the rest null or 0.
 */
package cn.syvefen.android.lib.common.event;

public class CommonEventMessage extends BaseEvent {

    public int action;

    public String str;

    public Object obj;

    public int index;

    /**
     * No constructor sets source; it is filled only by direct assignment.
     */
    public String source;


    public CommonEventMessage() {
    }

    public CommonEventMessage(int action) {
        this.action = action;
    }

    public CommonEventMessage(int action, String str) {
        this.action = action;
        this.str = str;
    }

    public CommonEventMessage(int action, Object obj) {
        this.action = action;
        this.obj = obj;
    }

    public CommonEventMessage(int action, String str, Object obj) {
        this.action = action;
        this.str = str;
        this.obj = obj;
    }

    public CommonEventMessage(int action, int idx, Object obj) {
        this.action = action;
        this.obj = obj;
        this.index = idx;
    }

    @Override
    public String toString() {
        // Labelled CameraMessage and lists action, str and obj; index and source do not appear.
        return "CameraMessage{" +
                "action=" + action +
                ", str='" + str + '\'' +
                ", obj=" + obj +
                '}';
    }
}
