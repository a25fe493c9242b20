/*
 * Callback an interceptor uses to report its outcome: continue with a route node, or stop with an
 * exception.
 */
package cn.quarolor.android.component.facade.callback;

import cn.quarolor.android.component.exception.RouterException;
import cn.quarolor.android.component.node.RouterNode;

/**
 * RingKhala InterceptorCallback.
 *
 * 拦截完后的回调，有两种情况：拦截结束或拦截中断
 */
public interface InterceptorCallback {


    void onContinue(RouterNode node);

    void onInterrupt(RouterException exception);
}
