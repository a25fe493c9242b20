/*
 * Describes, as an IgnoreException, a trace where a theme's finalize call timed out while the
 * AssetManager released that theme.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class DaemonTimeoutException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("android.content.res.ResourcesImpl$ThemeImpl.finalize() timed out");
        stackString.add("android.content.res.AssetManager.releaseTheme");
        return stackString;
    }
}
