/*
 * Registers one activity route for WipeDustListActivity under the path string bell/wipelist and
 * returns it in a new one-element list. The node carries an empty parameter map, an empty
 * interceptor list and the flag value -1, and the path is passed to the factory exactly as
 * written.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.bell.notice.WipeDustListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class wipelist$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      ArrayList<IInterceptor> interceptors = new ArrayList<>();
      HashMap params = new HashMap();
      String path = "bell/wipelist";
      Class target = WipeDustListActivity.class;
      byte flags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, path, target, params, interceptors, flags));
      return nodes;
   }
}
