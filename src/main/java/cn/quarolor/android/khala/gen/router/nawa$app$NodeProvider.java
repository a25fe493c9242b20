/*
 * Registers one activity node with the router, mapping the path "/nawa/newYear" to
 * NewYearLoadingActivity and attaching a NewYearBlockInterceptor to it; every call builds a new
 * list and a new interceptor instance, so no state is shared between calls.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.lib.sensetime.ui.newyear.NewYearBlockInterceptor;
import cn.syvefen.lib.sensetime.ui.newyear.NewYearLoadingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class nawa$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        List<IInterceptor> interceptors = new ArrayList<>();
        // NewYearBlockInterceptor is the only element added, so the node for this path carries
        // exactly one interceptor while the HashMap passed beside it stays empty.
        interceptors.add(new NewYearBlockInterceptor());
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/nawa/newYear", NewYearLoadingActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        return list;
    }
}
