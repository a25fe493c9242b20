/*
 * Registers one activity node that maps the path "/place/container" to ContainerActivity, returned
 * in a list built new on each call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.startup.view.ContainerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class place$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        // The interceptor list stays empty, so the container node is produced with no interceptors
        // and an empty HashMap.
        List<IInterceptor> interceptors = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/place/container", ContainerActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        return list;
    }
}
