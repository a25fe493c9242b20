/*
 * Describes, as an IgnoreException, a measure failure where the Tencent web kit's InnerWebView
 * onMeasure did not set its measured dimension, reached from a parent ViewGroup measuring its
 * children.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class TencentWebViewProxyException implements IgnoreException {
    @Override
    public List<String> getStackString() {
        List<String> stackString = new ArrayList<>();
        stackString.add("View with id -1: com.tencent.tbs.core.webkit.tencent.TencentWebViewProxy$InnerWebView#onMeasure() did not set the measured dimension by calling setMeasuredDimension()");
        // Two framework frames follow, innermost first.
        stackString.add("android.view.View.measure(View.java");
        stackString.add("android.view.ViewGroup.measureChildWithMargins(ViewGroup.java");
        return stackString;
    }
}
