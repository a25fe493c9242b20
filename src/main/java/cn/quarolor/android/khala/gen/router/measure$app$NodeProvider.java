/*
 * Registers two activities under the /measure prefix: MeasureActivity from the login package and
 * MyAttributeActivity from the h5 package. Neither node has interceptors or declared parameters,
 * both pass -1 for flags, and each call returns a newly built list.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.login.view.MeasureActivity;
import cn.syvefen.android.h5.activity.MyAttributeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class measure$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    java.util.List<IInterceptor> measureInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> measureParams = new HashMap<>();
    // The interceptor list for the MyAttributeActivity node is declared at the end of this line.
    // That node passes an inline empty map rather than a named one.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/measure/MeasureActivity", MeasureActivity.class, measureParams, measureInterceptors, -1));	java.util.List<IInterceptor> myAttributeInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/measure/MyAttributeActivity", MyAttributeActivity.class, new HashMap<>(), myAttributeInterceptors, -1));	
    return routerNodes;
  }
}
