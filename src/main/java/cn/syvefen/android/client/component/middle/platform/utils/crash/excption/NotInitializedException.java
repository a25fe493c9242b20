/*
 * Describes, as an IgnoreException, a trace through ActivityThread's activity destroy; the list
 * holds that one frame fragment and no message.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class NotInitializedException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("android.app.ActivityThread.performDestroyActivity(ActivityThread.java");
        return stackString;
    }

}
