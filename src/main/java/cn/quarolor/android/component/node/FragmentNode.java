/*
 * Route node subclass fixing the type to FRAGMENT; only code in this package can construct it, and
 * it reports itself as green channel.
 */
package cn.quarolor.android.component.node;

import cn.quarolor.android.component.facade.service.IInterceptor;

import java.util.List;
import java.util.Map;

/**
 * RingKhala FragmentNode.
 *
 * Fragment 节点：navigate 返回目标 Fragment 的新实例。
 */
public class FragmentNode extends RouterNode {

    FragmentNode(String path, Class<?> target, Map<String, Integer> params,
            List<IInterceptor> interceptors, int flags) {
        super(NodeType.FRAGMENT, path, target, params, interceptors, flags);
    }

    @Override
    public boolean isGreenChannel() {
        return true;
    }
}
