/*
 * Describes, as an IgnoreException, one stack trace to be ignored: a window add that fails on a
 * BinderProxy token while a toast is being shown.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class BadTokenException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        // Frames are listed innermost first, from ViewRootImpl.setView out to the toast's
        // handleShow, each cut before its line number.
        List<String> stackString = new ArrayList<>();
        stackString.add("Unable to add window -- token android.os.BinderProxy");
        stackString.add("android.view.ViewRootImpl.setView(ViewRootImpl.java:");
        stackString.add("android.view.WindowManagerGlobal.addView(WindowManagerGlobal.java:");
        stackString.add("android.view.WindowManagerImpl.addView(WindowManagerImpl.java:");
        stackString.add("android.widget.Toast$TN.handleShow(Toast.java:");
        return stackString;
    }
}
