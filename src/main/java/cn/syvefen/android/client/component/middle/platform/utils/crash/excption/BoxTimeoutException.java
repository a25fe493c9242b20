/*
 * Describes, as an IgnoreException, a trace where an ObjectBox BoxStore is closed from its
 * finalize method; the list holds no message line, only two frame fragments.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class BoxTimeoutException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("io.objectbox.BoxStore.finalize()");
        stackString.add("io.objectbox.BoxStore.close");
        return stackString;
    }
}
