package cn.syvefen.android.client.component.middle.platform.event;

/** Shows or hides the main page's bottom bar. */
public class BottomBarUpdateEvent extends BaseEvent {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
