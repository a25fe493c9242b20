/*
 * Route node subclass for component services whose package-private constructor fixes the type to
 * COMPONENT_SERVICE, so Trustee.putRouterNode, which checks both type and class, adds it to its
 * service list.
 */
package cn.quarolor.android.component.node;

import cn.quarolor.android.component.facade.service.IInterceptor;

import java.util.List;
import java.util.Map;

/**
 * RingKhala ComponentServiceNode.
 *
 * 组件服务节点：目标类实现 IComponentService，由 Trustee 以单例实例化。
 */
public class ComponentServiceNode extends RouterNode {

    ComponentServiceNode(String path, Class<?> target, Map<String, Integer> params,
            List<IInterceptor> interceptors, int flags) {
        super(NodeType.COMPONENT_SERVICE, path, target, params, interceptors, flags);
    }

    @Override
    public boolean isGreenChannel() {
        return true;
    }
}
