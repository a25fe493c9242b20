/*
 * Both entry points answer synchronously on the caller's thread, passing constant false values
 * straight to the callback with no network request. A null callback throws NullPointerException.
 */
package cn.syvefen.android.component.login.util;

import cn.syvefen.android.client.component.middle.platform.api.NetCallback;
import cn.syvefen.android.client.component.middle.platform.api.NetCallbackBionic;

/**
 * 查看用户是否需要测评，当前固定返回false
 */
public class MeasureRequired {

    public void isMeasureRequired(NetCallback netCallback) {
        netCallback.onCallback(false);// seeli关闭功能
    }

    public static void isMeasureRequiredBionic(NetCallbackBionic netCallback) {
        netCallback.onCallback(false, false);// seeli关闭功能
    }
}
