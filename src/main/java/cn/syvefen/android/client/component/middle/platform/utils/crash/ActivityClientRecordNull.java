/*
 * Describes one crash signature for AppCrashHandler.isExceptionCrash to swallow. It has a message
 * fragment followed by one expected stack-frame fragment.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash;

import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.IgnoreException;

import java.util.ArrayList;
import java.util.List;

public class ActivityClientRecordNull implements IgnoreException {
    @Override
    public List<String> getStackString() {
        List<String> stackStrings = new ArrayList<>();
        // Entry 0 is tested against the throwable's toString(); entry 1 against frame 0, taken
        // from the cause when the cause has frames.
        stackStrings.add("Activity client record must not be null to execute transaction item: TopResumedActivityChangeItem{onTop=true}");
        stackStrings.add("android.app.servertransaction.ActivityTransactionItem.getActivityClientRecord(ActivityTransactionItem.java");
        return stackStrings;
    }
}
