/*
 * Generic message built on BaseEvent: an int action plus optional str, obj, index and source
 * slots. Each constructor sets only the fields it names, the others stay null or 0, and no
 * constructor sets source.
 */
package cn.syvefen.android.client.component.middle.platform.event;

/**
 * Description: 事件类
 */
public class EventMessage extends BaseEvent {
    public int action;
    public String str;
    public Object obj;
    public int index;
    public String source;

    public EventMessage() {
    }

    @Override
    public String toString() {
        return "CameraMessage{" +
                "action=" + action +
                ", str='" + str + '\'' +
                ", obj=" + obj +
                '}';
    }

    public EventMessage(int action) {
        this.action = action;
    }

    /**
     * A call such as new EventMessage(a, null) resolves here rather than to the Object overload,
     * because String is the more specific type.
     */
    public EventMessage(int action, String str) {
        this.action = action;
        this.str = str;
    }

    public EventMessage(int action, Object obj) {
        this.action = action;
        this.obj = obj;
    }

    public EventMessage(int action, String str, Object obj) {
        this.action = action;
        this.str = str;
        this.obj = obj;
    }

    public EventMessage(int action, int index, Object obj) {
        this.action = action;
        this.obj = obj;
        this.index = index;
    }

}
