/*
 * Registers one component-service route, /zxing/CodeCreatorService, mapped to CodeCreatorService,
 * and returns it in a new one-element list; the three-argument factory form passes no parameters,
 * interceptors or flags.
 */
package cn.quarolor.android.khala.gen.router;

import com.example.zxing.encode.CodeCreatorService;

import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class zxing$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      String path = "/zxing/CodeCreatorService";
      Class serviceClass = CodeCreatorService.class;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, path, serviceClass));
      return nodes;
   }
}
