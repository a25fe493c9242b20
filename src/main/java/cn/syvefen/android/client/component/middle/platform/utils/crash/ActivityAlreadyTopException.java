/*
 * Describes one crash signature that AppCrashHandler.isExceptionCrash swallows instead of
 * crashing: the first string must appear in the exception text, and the second in its top stack
 * frame.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash;

import cn.syvefen.android.client.component.middle.platform.utils.crash.excption.IgnoreException;

import java.util.ArrayList;
import java.util.List;

public class ActivityAlreadyTopException implements IgnoreException {
    @Override
    public List<String> getStackString() {
        List<String> stackStrings = new ArrayList<>();
        // Matched by substring against the throwable's toString(); the next entry must sit in
        // frame 0.
        stackStrings.add("Activity top position already set to onTop=false");
        stackStrings.add("android.app.ActivityThread.handleTopResumedActivityChanged(ActivityThread.java");
        return stackStrings;
    }
}
