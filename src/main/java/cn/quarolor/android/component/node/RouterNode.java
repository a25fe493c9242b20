/*
 * Base route node: fixed route data set once in the constructor, plus two mutable slots, the error
 * text and the per-navigation Bundle. RouterNodeFactory uses this class for every type other than
 * FRAGMENT and COMPONENT_SERVICE. The subclasses in this package override only isGreenChannel.
 */
package cn.quarolor.android.component.node;

import android.os.Bundle;

import cn.quarolor.android.component.facade.service.IInterceptor;

import java.util.List;
import java.util.Map;

/**
 * RingKhala RouterNode.
 *
 * 路由节点：路径、目标类、类型、参数类型表、拦截器和 Intent flags；
 * 导航时 mBundle 指向本次导航的参数。
 */
public class RouterNode {

    private final NodeType type;
    private final String path;
    private final Class<?> target;
    /** 参数名 -> 类型码（见 RouterNodeFactory.putMap） */
    private final Map<String, Integer> params;
    private final List<IInterceptor> interceptors;
    /** -1 表示不设置 flags */
    private final int flags;
    /**
     * Starts null and changes only through setErr.
     */
    private String err;

    /** 当前导航携带的参数，拦截器可读写 */
    public Bundle mBundle;

    /**
     * Package-private, so nodes come from RouterNodeFactory or subclasses in this package.
     * Collections are kept as the passed references, so a null params map stays null;
     * NavCenter.paramsUri checks for that.
     */
    RouterNode(NodeType type, String path, Class<?> target, Map<String, Integer> params,
            List<IInterceptor> interceptors, int flags) {
        this.type = type;
        this.path = path;
        this.target = target;
        this.params = params;
        this.interceptors = interceptors;
        this.flags = flags;
    }

    public NodeType getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public Class<?> getTarget() {
        return target;
    }

    public Map<String, Integer> getParams() {
        return params;
    }

    public List<IInterceptor> getInterceptors() {
        return interceptors;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * 绿色通道：不经过拦截器。Fragment 与组件服务节点走绿色通道。
     */
    public boolean isGreenChannel() {
        // Base nodes answer false; FragmentNode and ComponentServiceNode override this to true.
        return false;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    @Override
    public String toString() {
        return "RouterNode{type=" + type + ", path='" + path + "', target=" + target + '}';
    }
}
