/*
 * Holds a START or END status; its 0 initializer equals END and the constructor always replaces
 * it.
 */
package cn.syvefen.android.client.component.middle.platform.event.planet;

public class BellSpeedEvent {

    public static final int END = 0;
    public static final int START = 1;
    public int status = 0;

    public BellSpeedEvent(int status) {
        this.status = status;
    }

}
