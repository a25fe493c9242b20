/*
 * Event carrying one URL string in a public, mutable field.
 */
package cn.syvefen.android.component.chat.event;

public class PropSelectedEvent {
    public PropSelectedEvent(String url) {
        this.url = url;
    }

    public String url;
}
