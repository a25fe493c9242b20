/*
 * Serializable record of a render event delivered to OnEventListener taps. It carries a callback
 * id, a name, event and type strings, and a position array. toString prints every field, and the
 * position is printed element by element.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import java.io.Serializable;
import java.util.Arrays;

public class RenderEventResponse implements Serializable {
    public int callbackID;
    public String name;
    public String eventType;
    public String type;
    public float[] eventPosition;

    /**
     * Arrays.toString prints a null position as "null", so a response without a position still
     * formats without throwing.
     */
    @Override
    public String toString() {
        return "RenderEventResponse{" +
                "callbackID=" + callbackID +
                ", name='" + name + '\'' +
                ", eventType='" + eventType + '\'' +
                ", type='" + type + '\'' +
                ", eventPosition=" + Arrays.toString(eventPosition) +
                '}';
    }
}
