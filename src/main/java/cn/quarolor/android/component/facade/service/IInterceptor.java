package cn.quarolor.android.component.facade.service;

import cn.quarolor.android.component.facade.callback.InterceptorCallback;
import cn.quarolor.android.component.node.RouterNode;

/**
 * RingKhala IInterceptor.
 *
 * 拦截器
 */
public abstract class IInterceptor {

    /**
     * 拦截的具体实现，请在处理完成后回调callback
     * @param routerNode 路由信息
     * @param callback 处理完成后的回调
     */
    public abstract void process(RouterNode routerNode, InterceptorCallback callback);
}
