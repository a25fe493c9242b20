/*
 * Registers a single component-service node that maps the path "/relieve/detail" to
 * IRelieveServer, returned in a fresh list.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.relieve.IRelieveServer;

import java.util.ArrayList;
import java.util.List;

public class relieve$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        // Only a service node is produced, so no interceptor list or HashMap is needed here.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/relieve/detail", IRelieveServer.class));
        return list;
    }
}
