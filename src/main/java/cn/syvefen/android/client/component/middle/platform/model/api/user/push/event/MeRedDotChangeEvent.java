package cn.syvefen.android.client.component.middle.platform.model.api.user.push.event;

/** The red dot of the "me" tab is to be shown or hidden. */
public class MeRedDotChangeEvent {
    public final boolean show;

    public MeRedDotChangeEvent(boolean show) {
        this.show = show;
    }
}
