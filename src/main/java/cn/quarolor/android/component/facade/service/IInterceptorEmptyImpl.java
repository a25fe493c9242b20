/*
 * Interceptor that never stops a route: process calls onContinue with the same node it received,
 * before process itself returns.
 */
package cn.quarolor.android.component.facade.service;

import cn.quarolor.android.component.facade.callback.InterceptorCallback;
import cn.quarolor.android.component.node.RouterNode;

/**
 * RingKhala IInterceptorEmptyImpl.
 *
 * IInterceptor的空实现
 */
public class IInterceptorEmptyImpl extends IInterceptor {
    @Override
    public void process(RouterNode routerNode, InterceptorCallback callback) {
        // 不做拦截，直接继续
        callback.onContinue(routerNode);
    }
}
