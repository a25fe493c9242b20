/*
 * Describes, as an IgnoreException, an activity instantiation where the app's GeTuiRingPushService
 * class cannot be cast to Activity.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class GetuiPushCastException implements IgnoreException {
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("cn.syvefen.android.getuipush.GeTuiRingPushService cannot be cast to android.app.Activity");
        // A single framework frame follows the message.
        stackString.add("android.app.AppComponentFactory.instantiateActivity(AppComponentFactory.java:");
        return stackString;
    }

}
