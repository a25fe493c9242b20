/*
 * Carries one showAll flag, set only through the constructor.
 */
package cn.syvefen.android.client.component.middle.platform.event;

public class SetFollowShowEvent {
    public SetFollowShowEvent(boolean showAll) {
        this.showAll = showAll;
    }

    public boolean showAll;
}
