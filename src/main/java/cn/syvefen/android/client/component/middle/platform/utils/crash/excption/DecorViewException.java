/*
 * Describes, as an IgnoreException, the measure failure where the window's DecorView onMeasure did
 * not call setMeasuredDimension, reached through ViewRootImpl's hierarchy measure.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class DecorViewException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("View with id -1: com.android.internal.policy.DecorView#onMeasure() did not set the measured dimension by calling setMeasuredDimension()");
        // Only this frame keeps the trailing colon before the line number; the two ViewRootImpl
        // frames stop at the file name.
        stackString.add("android.view.View.measure(View.java:");
        stackString.add("android.view.ViewRootImpl.performMeasure(ViewRootImpl.java");
        stackString.add("android.view.ViewRootImpl.measureHierarchy(ViewRootImpl.java");
        return stackString;
    }
}
