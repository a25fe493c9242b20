/*
 * Describes, as an IgnoreException, a second Baidu map SDK null-reference trace, this one on a
 * List field, with a single frame after the message.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapExcption1 implements IgnoreException {

    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("Attempt to read from field 'java.util.List com.baidu.mapsdkplatform.comapi.map.e.h' on a null object reference");
        stackString.add("com.baidu.mapsdkplatform.comapi.map.l.run(Unknown Source");
        return stackString;
    }
}
