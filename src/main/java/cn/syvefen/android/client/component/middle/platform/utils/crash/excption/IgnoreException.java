/*
 * Declares the one method each ignore rule implements to return its stack-trace text fragments.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.List;

public interface IgnoreException {
    /**
     * 拿到要忽略的堆栈信息
     */
    List<String> getStackString();
}
