package cn.syvefen.android.client.component.middle.platform.model.api.user.push.event;

/** Something about the user's accounts changed; type names what (e.g. "EVENT_ACCOUNT_UNREAD_MSG"). */
public class AccountChangeEvent {
    public final String type;
    /** Whether the account switcher's red dot shows; set false once the switcher has been opened. */
    public boolean showRedPoint = true;

    public AccountChangeEvent(String type) {
        this.type = type;
    }
}
