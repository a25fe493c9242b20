/*
 * Builds one process-wide routing registry on first use, which makes that first call the slow one:
 * the constructor walks every group name, asks the loader for that group's providers and registers
 * each node they return. All later access goes through methods that lock this instance. Lookups by
 * path read the path map. Service requests first pick a node from the ordered service list and
 * then create or reuse one instance per target class, calling init on it once.
 */
package cn.quarolor.android.component.common;

import android.content.Context;

import cn.quarolor.android.component.IComponentService;
import cn.quarolor.android.component.exception.ComponentServiceInstantException;
import cn.quarolor.android.component.facade.service.RingRouterLazyLoaderImpl;
import cn.quarolor.android.component.facade.template.IRouterLazyLoader;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.ComponentServiceNode;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RingKhala Trustee.
 *
 * 路由表托管：首次使用时加载全部生成的路由表，按路径查节点，按接口实例化组件服务（单例）。
 */
public class Trustee {

    /** 生成的路由表的组名（khala/gen/router/{group}$app$NodeProvider） */
    private static final String[] GROUPS = {
            "account", "activity", "album", "avatar", "bell", "camera", "cartoon", "chat", "chatroom",
            "common", "custom", "debug", "edit", "ep", "flutter", "fragment", "gift", "group_chat_im_record",
            "h5", "home", "im", "image", "iminsight", "launch", "login", "main", "match", "measure", "media",
            "message", "meta", "middle", "miniprogram", "nawa", "newphotopicker", "notice", "noticefoldlist",
            "photopicker", "place", "planet", "poi", "post", "privatechat", "relieve", "service", "setting",
            "smp", "square", "st", "user", "userbg", "userhome", "video", "voice", "voiceparty", "vp", "web",
            "wipelist", "wpk", "zxing"
    };

    /**
     * Volatile so that the double-checked locking in instance() never hands another thread a
     * reference to a half-built registry.
     */
    private static volatile Trustee sInstance;

    /** 路径 -> 节点 */
    private final Map<String, RouterNode> mRouterNodes = new HashMap<>();
    /** 组件服务节点，按登记顺序 */
    private final List<ComponentServiceNode> mServiceNodes = new ArrayList<>();
    /** 服务实现类 -> 单例 */
    private final Map<Class<?>, IComponentService> mServices = new HashMap<>();

    public static Trustee instance() {
        // The unlocked check keeps later calls off the class lock; the second check inside the
        // lock stops two racing threads from each building and loading the whole table.
        if (sInstance == null) {
            synchronized (Trustee.class) {
                if (sInstance == null) {
                    sInstance = new Trustee();
                }
            }
        }
        return sInstance;
    }

    private Trustee() {
        IRouterLazyLoader loader = new RingRouterLazyLoaderImpl();
        for (String group : GROUPS) {
            // A group may yield several providers or none; an empty list simply adds nothing for
            // that group.
            for (IRouterNodeProvider provider : loader.lazyLoadFactoryByGroup(group)) {
                for (RouterNode node : provider.getRouterNodes()) {
                    // Nodes are registered in the order of GROUPS and then provider order, so a
                    // later node with an already used path wins in the path map.
                    putRouterNode(node);
                }
            }
        }
    }

    /**
     * Both a null path and an unknown path give null.
     */
    public synchronized RouterNode getRouterNode(String path) {
        return path == null ? null : mRouterNodes.get(path);
    }

    public synchronized void putRouterNode(RouterNode node) {
        // Nodes without a path are dropped, because the path is the map key.
        if (node == null || node.getPath() == null) {
            return;
        }
        // A duplicate path replaces the earlier node here, but an earlier service node stays in
        // mServiceNodes as well.
        mRouterNodes.put(node.getPath(), node);
        // Both checks must hold: the type alone could be set on a plain RouterNode, and the cast
        // below needs the subclass.
        if (node.getType() == NodeType.COMPONENT_SERVICE && node instanceof ComponentServiceNode) {
            mServiceNodes.add((ComponentServiceNode) node);
        }
    }

    /**
     * 实例化节点对应的组件服务，同一实现类只创建一次并调用 init
     */
    public synchronized IComponentService instanceComponentService(Context context, ComponentServiceNode node)
            throws InstantiationException, IllegalAccessException {
        // The cache is keyed by target class, so two nodes naming the same class share one
        // instance and one init call.
        Class<?> target = node.getTarget();
        IComponentService service = mServices.get(target);
        if (service == null) {
            // Needs an accessible no-arg constructor; InstantiationException and
            // IllegalAccessException go straight to the caller, and nothing is cached in that
            // case.
            Object instance = target.newInstance();
            if (!(instance instanceof IComponentService)) {
                throw new ComponentServiceInstantException(target.getName() + " is not an IComponentService");
            }
            service = (IComponentService) instance;
            // Cached before init. The lock is reentrant, so if init asks for the same class on
            // this thread it gets this instance instead of a second one.
            mServices.put(target, service);
            service.init(context);
        }
        return service;
    }

    /**
     * 按服务接口（或实现类）查找登记的组件服务并实例化：先找目标类正好是它的节点，再找实现了它的节点
     */
    public IComponentService instanceComponentService(Context context, Class<?> serviceClass)
            throws InstantiationException, IllegalAccessException {
        ComponentServiceNode found = null;
        // Only the search runs under this lock; the overload called at the end takes the lock
        // again for creation.
        synchronized (this) {
            for (ComponentServiceNode node : mServiceNodes) {
                // An exact match on the target class wins over any implementing node, wherever it
                // sits in the list.
                if (node.getTarget() == serviceClass) {
                    found = node;
                    break;
                }
            }
            if (found == null) {
                for (ComponentServiceNode node : mServiceNodes) {
                    // Otherwise the first registered node whose target implements or extends the
                    // class wins. Example: nodes [A, B] both implementing IFoo, asked for IFoo,
                    // gives A.
                    if (serviceClass.isAssignableFrom(node.getTarget())) {
                        found = node;
                        break;
                    }
                }
            }
        }
        if (found == null) {
            // Thrown when no node matches either way; no instance is created.
            throw new ComponentServiceInstantException("No component service registered for " + serviceClass.getName());
        }
        return instanceComponentService(context, found);
    }
}
