/*
 * Registers one component-service node, NawaModelLoadServiceImpl at /middle/nawa, through the
 * factory's three-argument form. With no activity or fragment node, it needs no interceptor list,
 * parameter map or flags.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.nawa.api.service.NawaModelLoadServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class middle$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/middle/nawa", NawaModelLoadServiceImpl.class));
    return routerNodes;
  }
}
