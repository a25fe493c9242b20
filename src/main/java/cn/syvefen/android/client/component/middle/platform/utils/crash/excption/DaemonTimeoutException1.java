/*
 * Describes, as an IgnoreException, a finalize timeout on an AssetManager asset input stream, with
 * its close call as the only frame fragment.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class DaemonTimeoutException1 implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("android.content.res.AssetManager$AssetInputStream.finalize() timed out");
        stackString.add("android.content.res.AssetManager$AssetInputStream.close");
        return stackString;
    }
}
