/*
 * Registers a single component-service node that maps the one-segment path "/smp" to ISMPService,
 * returned in a fresh list.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.h5.service.ISMPService;

import java.util.ArrayList;
import java.util.List;

public class smp$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        // The path has only one segment, unlike the two-segment paths the other providers use.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/smp", ISMPService.class));
        return list;
    }
}
