// Stand-in for GeTui's device-info manager com.getui.gtc.dim.DimManager (not served): only the
// member the project calls. Plain: no device info is collected.
package com.getui.gtc.dim;

public class DimManager {
    private static final DimManager INSTANCE = new DimManager();

    public static DimManager getInstance() {
        return INSTANCE;
    }

    public void setAppListAndDeviceIdsCallable(boolean appList, boolean deviceIds) {
    }
}
