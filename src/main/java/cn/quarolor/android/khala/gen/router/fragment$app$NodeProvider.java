/*
 * Registers a single fragment route, built as a FRAGMENT type node rather than an activity, with
 * empty params and interceptor collections. The list is rebuilt on each getRouterNodes call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.fragment.RoomInviteRecentFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create node information for the route.
 */
public class fragment$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_10 = new ArrayList<>();

        List<IInterceptor> interceptorList_9 = new ArrayList<>();
        Map<String, Integer> params = new HashMap<>();
        // This uses the same five-argument overload as the activity nodes, and only the NodeType
        // value marks it as a fragment.
        nodes_10.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/fragment/roomInvite", RoomInviteRecentFragment.class, params, interceptorList_9, -1));
        return nodes_10;
    }
}
