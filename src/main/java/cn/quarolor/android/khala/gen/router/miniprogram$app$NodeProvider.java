/*
 * Builds the router's list for one activity node, mapping "/miniProgram/web" to
 * MiniProgramH5Activity with an empty interceptor list, an empty parameter map and -1 in the flags
 * slot. Every call creates a new list and returns it for registration.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.h5.activity.MiniProgramH5Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class miniprogram$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    java.util.List<IInterceptor> interceptors = new ArrayList<>();
    java.util.Map<String, Integer> params = new HashMap<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/miniProgram/web", MiniProgramH5Activity.class, params, interceptors, -1));	
    return routerNodes;
  }
}
