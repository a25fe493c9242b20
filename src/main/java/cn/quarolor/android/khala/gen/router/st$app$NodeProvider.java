/*
 * Registers a single component-service route, /st/middleService, mapped to StServiceImp, and
 * returns it in a new one-element list; the three-argument produceRouterNode form passes no
 * parameters, interceptors or flags.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.lib.sensetime.StServiceImp;

import java.util.ArrayList;
import java.util.List;

public class st$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      String path = "/st/middleService";
      Class serviceClass = StServiceImp.class;
      NodeType serviceType = NodeType.COMPONENT_SERVICE;
      nodes.add(RouterNodeFactory.produceRouterNode(serviceType, path, serviceClass));
      return nodes;
   }
}
