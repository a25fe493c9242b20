/*
 * Serializable event holding an event type string and a position array.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import java.io.Serializable;

public class RenderEvent implements Serializable {
    public String eventType;
    public float[] position;
}
