/*
 * Builds the router's list for one activity node, mapping "/launch/LaunchActivity" to
 * LaunchActivity with its own empty interceptor list, an empty parameter map and -1 in the flags
 * slot. Each call to getRouterNodes creates the list again and returns it to the caller for
 * registration.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class launch$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    java.util.List<IInterceptor> interceptors = new ArrayList<>();
    java.util.Map<String, Integer> params = new HashMap<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/launch/LaunchActivity", LaunchActivity.class, params, interceptors, -1));	
    return routerNodes;
  }
}
