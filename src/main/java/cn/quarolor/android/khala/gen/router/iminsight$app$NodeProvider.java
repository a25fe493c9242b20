/*
 * Builds the router's list for one activity node, mapping the path "chat/imInsight" to
 * IMInsightActivity with an empty interceptor list, an empty parameter map and -1 in the slot
 * where the main provider passes Intent flags. A new list is built on every call and returned.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.IMInsightActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class iminsight$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    java.util.List<IInterceptor> interceptors = new ArrayList<>();
    java.util.Map<String, Integer> params = new HashMap<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "chat/imInsight", IMInsightActivity.class, params, interceptors, -1));	
    return routerNodes;
  }
}
