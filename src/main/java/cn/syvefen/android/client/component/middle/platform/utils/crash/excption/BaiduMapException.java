/*
 * Describes, as an IgnoreException, a null-reference read of a long field inside the Baidu map
 * SDK, raised from its run loop.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapException implements IgnoreException {
    @Override
    public List<String> getStackString() {
        // The frame entries end at 'Unknown Source' with no closing parenthesis.
        List<String> stackString = new ArrayList<>();
        stackString.add("Attempt to read from field 'long com.baidu.mapsdkplatform.comapi.map.e.j' on a null object reference");
        stackString.add("com.baidu.mapsdkplatform.comapi.map.l.d(Unknown Source");
        stackString.add("com.baidu.mapsdkplatform.comapi.map.l.run(Unknown Source");
        return stackString;
    }
}
