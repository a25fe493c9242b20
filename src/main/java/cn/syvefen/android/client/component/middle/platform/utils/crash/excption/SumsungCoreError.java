/*
 * Describes, as an IgnoreException, a missing implementation for the Samsung device-id service,
 * hit in the miitmdid SumsungCore supplier once its service connects.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class SumsungCoreError implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("No implementation found for com.samsung.android.deviceidservice.IDeviceIdService");
        stackString.add("com.bun.miitmdid.supplier.sumsung.SumsungCore.access");
        // The supplier frames come before the LoadedApk service dispatcher frames that deliver
        // onServiceConnected.
        stackString.add("com.bun.miitmdid.supplier.sumsung.SumsungCore$1.onServiceConnected");
        stackString.add("android.app.LoadedApk$ServiceDispatcher.doConnected(LoadedApk.java");
        stackString.add("android.app.LoadedApk$ServiceDispatcher$RunConnection.run(LoadedApk");
        return stackString;
    }
}
