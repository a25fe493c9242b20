/*
 * Supplies the /custom route group as a one-element list built on each call. The path
 * /custom/container opens InterceptActivity, and one CustomActivityInterceptor is passed in its
 * interceptor list.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.startup.interceptor.CustomActivityInterceptor;
import cn.syvefen.android.component.startup.view.InterceptActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class custom$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        // The interceptor is added in the instance initialiser of an anonymous ArrayList subclass,
        // so each call produces a new instance.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/custom/container", InterceptActivity.class, new HashMap<>(), new ArrayList<IInterceptor>() {
            {
                this.add(new CustomActivityInterceptor());
            }
        }, -1));
        return list;
    }

}
