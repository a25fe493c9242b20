/*
 * One-method contract receiving a route node together with an InterceptorCallback; how either is
 * used is up to each implementation.
 */
package cn.quarolor.android.component.facade.template;

import cn.quarolor.android.component.facade.callback.InterceptorCallback;
import cn.quarolor.android.component.node.RouterNode;

/**
 * RingKhala InterceptorService.
 *
 * 拦截服务
 */
public interface InterceptorService {

    void intercept(RouterNode node, InterceptorCallback callback);
}
