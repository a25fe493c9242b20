/*
 * Registers one activity route, /image/preview to PreviewActivity, with empty params and
 * interceptor collections, in a list built anew on every getRouterNodes call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.preview.PreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create node information for the route.
 */
public class image$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_33 = new ArrayList<>();

        List<IInterceptor> interceptorList_32 = new ArrayList<>();
        Map<String, Integer> params = new HashMap<>();
        // This uses the same five-argument overload as the other activity nodes, ending with the
        // -1 argument that every such node here passes.
        nodes_33.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/image/preview", PreviewActivity.class, params, interceptorList_32, -1));
        return nodes_33;
    }
}
