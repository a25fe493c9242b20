package cn.quarolor.android.component.facade.service;

import cn.quarolor.android.component.exception.RouterException;
import cn.quarolor.android.component.facade.callback.InterceptorCallback;
import cn.quarolor.android.component.facade.template.InterceptorService;
import cn.quarolor.android.component.node.RouterNode;

import java.util.List;

/**
 * RingKhala InterceptorServiceImpl.
 * <p>
 *
 * 保存拦截器实例并依次执行
 */
public class InterceptorServiceImpl implements InterceptorService {

    /**
     * Holds the interceptors in run order; it may be null, which intercept checks before use.
     */
    private List<IInterceptor> interceptors;

    public InterceptorServiceImpl(List<IInterceptor> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * 真正执行拦截的方法
     * @param index 当前遍历到的拦截器坐标
     * @param node 拦截器保存的路由信息
     */
    public void _excute(final int index, final RouterNode node) {
        _excute(index, node, null);
    }

    private void _excute(final int index, final RouterNode node, final InterceptorCallback callback) {

        // Once the index passes the last interceptor, the given callback (if any) is continued
        // with the node.
        if (index < interceptors.size()) {
            IInterceptor iInterceptor = interceptors.get(index);

            // Each interceptor gets its own callback bound to its index, so the next step is
            // always index + 1.
            iInterceptor.process(node, new InterceptorCallback() {
                @Override
                public void onInterrupt(RouterException exception) {
                    // Records the error on the node; later interceptors are not run.
                    node.setErr(exception == null ? "No message." : exception.getMessage());
                    if (callback != null) {
                        callback.onInterrupt(exception);
                    }
                }

                /**
                 * 继续执行下一个拦截器的回调
                 * @param routerNode 交给下一个拦截器的路由信息
                 */
                @Override
                public void onContinue(RouterNode routerNode) {
                    // Recurses with the node the interceptor returned, so a changed node reaches
                    // the rest of the chain. Each step adds stack depth until the chain ends.
                    _excute(index + 1, routerNode, callback);
                }
            });
        } else if (callback != null) {
            callback.onContinue(node);
        }
    }

    /**
     * 拦截方法
     * @param node routerNode中保存了源跳转信息
     * @param callback 拦截结果回调
     */
    @Override
    public void intercept(RouterNode node, InterceptorCallback callback) {
        // A null or empty list skips the chain and calls the caller's callback directly with the
        // unchanged node.
        if (null != interceptors && interceptors.size() > 0) {
            // The caller's callback is passed on and receives the outcome of the chain.
            _excute(0, node, callback);

        } else {
            callback.onContinue(node);
        }
    }
}
