/*
 * Event carrying one flag that tells receivers whether to show the shadow.
 */
package cn.syvefen.lib_input.event;

public class EventShadowShow {
    public boolean show;

    public EventShadowShow(boolean show) {
        this.show = show;
    }
}
