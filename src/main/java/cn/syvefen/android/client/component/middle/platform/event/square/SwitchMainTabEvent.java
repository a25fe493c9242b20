/*
 * Event holding a tab position; TAB_DISCOVERY is −1, outside the 0–3 range of the other four
 * constants.
 */
package cn.syvefen.android.client.component.middle.platform.event.square;

public class SwitchMainTabEvent {
    public static final int TAB_MATCH = 0;
    public static final int TAB_SQUARE = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_ME = 3;
    public static final int TAB_DISCOVERY = -1;

    public SwitchMainTabEvent(int position) {
        this.position = position;
    }

    public int position;
}
