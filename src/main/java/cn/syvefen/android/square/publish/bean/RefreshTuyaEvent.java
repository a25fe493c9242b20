/*
 * Immutable event with one flag, fixed at construction, telling receivers whether to refresh
 * everything.
 */
package cn.syvefen.android.square.publish.bean;

import java.io.Serializable;

public class RefreshTuyaEvent implements Serializable {
    private boolean isAllUpdate;
    public RefreshTuyaEvent(boolean isAllUpdate) {
        this.isAllUpdate = isAllUpdate;
    }

    public boolean isAllUpdate() {
        return isAllUpdate;
    }
}
