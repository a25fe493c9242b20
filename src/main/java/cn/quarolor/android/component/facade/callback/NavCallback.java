package cn.quarolor.android.component.facade.callback;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.node.RouterNode;

/**
 * RingKhala NavCallback.
 *
 * 路由跳转回调
 */
public interface NavCallback extends RingRouter.NavigateCallback{


    /**
     * 跳转到目标页时回调
     * @param routerNode 路由节点信息
     */
    void onArrival(RouterNode routerNode);
}
