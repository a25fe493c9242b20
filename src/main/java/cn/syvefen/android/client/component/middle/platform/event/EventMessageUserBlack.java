/*
 * EventMessage subclass that fixes action to EventAction.ACTION_USER_BLACK and pairs the isBlacked
 * flag with userIdEcpt.
 */
package cn.syvefen.android.client.component.middle.platform.event;

import cn.syvefen.android.lib.common.event.EventAction;

public class EventMessageUserBlack extends EventMessage {
    /**
     * 是否被拉黑
     */
    public boolean isBlacked;
    public String userIdEcpt;

    public EventMessageUserBlack(boolean isBlacked, String userIdEcpt) {
        // Overrides the 0 left by the implicit super() call.
        action = EventAction.ACTION_USER_BLACK;
        this.isBlacked = isBlacked;
        this.userIdEcpt = userIdEcpt;
    }
}
