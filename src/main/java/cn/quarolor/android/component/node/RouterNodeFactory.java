/*
 * Static helpers for generated route tables. produceRouterNode picks the node class from the type.
 * putMap records a parameter's type code in the same map that NavCenter.paramsUri later reads to
 * convert query values.
 */
package cn.quarolor.android.component.node;

import cn.quarolor.android.component.facade.service.IInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RingKhala RouterNodeFactory.
 *
 * 生成的路由表用它创建节点。
 */
public class RouterNodeFactory {

    /** 参数类型码，生成的路由表按 @Inject 字段的类型写入 */
    public static final int TYPE_BOOLEAN = 0;
    /**
     * NavCenter converts only the boolean, int and long codes; TYPE_STRING, TYPE_OBJECT and any
     * other code keep the query value as a string.
     */
    public static final int TYPE_INT = 10;
    public static final int TYPE_LONG = 13;
    public static final int TYPE_STRING = 17;
    public static final int TYPE_OBJECT = 20;
    public static final int TYPE_BOOLEAN_OBJECT = 28;

    /**
     * 组件服务节点的简写：无参数、无拦截器、无 flags
     */
    public static RouterNode produceRouterNode(NodeType type, String path, Class<?> target) {
        // Passes fresh empty mutable collections and -1, so params is never null for nodes built
        // this way.
        return produceRouterNode(type, path, target, new HashMap<String, Integer>(), new ArrayList<IInterceptor>(), -1);
    }

    public static RouterNode produceRouterNode(NodeType type, String path, Class<?> target,
            Map<String, Integer> params, List<IInterceptor> interceptors, int flags) {
        // A null type throws NullPointerException here; ACTIVITY falls to the default branch and
        // gets a plain RouterNode.
        switch (type) {
            case FRAGMENT:
                return new FragmentNode(path, target, params, interceptors, flags);
            case COMPONENT_SERVICE:
                return new ComponentServiceNode(path, target, params, interceptors, flags);
            default:
                return new RouterNode(type, path, target, params, interceptors, flags);
        }
    }

    /**
     * 登记参数的类型码
     */
    public static void putMap(Map<String, Integer> params, String key, int typeCode) {
        // A repeated key overwrites its earlier code.
        params.put(key, typeCode);
    }
}
