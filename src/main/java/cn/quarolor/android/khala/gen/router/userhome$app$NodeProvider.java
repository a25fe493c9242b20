/*
 * Registers two component-service routes under /userHome, one for UserHomeHeaderImp and one for
 * UserHomeHeaderFactory, and returns them in a new list in that order. Both use the three-argument
 * factory form, so neither node is given parameters, interceptors or flags, and both take their
 * node type from the same local variable.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.home.me.UserHomeHeaderImp;
import cn.syvefen.android.component.square.post.UserHomeHeaderFactory;

import java.util.ArrayList;
import java.util.List;

public class userhome$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      String helperPath = "/userHome/headerHelper";
      Class helperClass = UserHomeHeaderImp.class;
      NodeType serviceType = NodeType.COMPONENT_SERVICE;
      nodes.add(RouterNodeFactory.produceRouterNode(serviceType, helperPath, helperClass));
      String factoryPath = "/userHome/headerFactory";
      Class factoryClass = UserHomeHeaderFactory.class;
      serviceType = NodeType.COMPONENT_SERVICE;
      nodes.add(RouterNodeFactory.produceRouterNode(serviceType, factoryPath, factoryClass));
      return nodes;
   }
}
