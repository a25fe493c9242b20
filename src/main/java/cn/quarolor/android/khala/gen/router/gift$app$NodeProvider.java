/*
 * Registers three component service routes under the gift path group, each mapping a path to a
 * service implementation class. No node here needs params or interceptor collections, so only the
 * three-argument factory call is used.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.service.GiftSenderServiceImpl;
import cn.syvefen.android.component.chat.service.GuardDaoServiceImp;
import cn.syvefen.android.component.startup.commonservice.OperationConfigService;

import java.util.ArrayList;
import java.util.List;

/**
 * Create node information for the route.
 */
public class gift$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_13 = new ArrayList<>();

        nodes_13.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/gift/operationConfig", OperationConfigService.class));
        nodes_13.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/gift/guardDao", GuardDaoServiceImp.class));
        nodes_13.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/gift/msgSender", GiftSenderServiceImpl.class));
        // The returned list keeps insertion order: operationConfig, then guardDao, then msgSender.
        return nodes_13;
    }
}
