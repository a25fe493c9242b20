/*
 * Registers one activity route, /vp/VirtualPet, for VirtualPetCacheActivity and returns it in a
 * new one-element list. The node gets a new, empty parameter map and interceptor list and the flag
 * value -1, so it attaches no interceptors and declares no extras.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.h5.activity.VirtualPetCacheActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class vp$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      ArrayList<IInterceptor> interceptors = new ArrayList<>();
      HashMap params = new HashMap();
      String path = "/vp/VirtualPet";
      Class target = VirtualPetCacheActivity.class;
      byte flags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, path, target, params, interceptors, flags));
      return nodes;
   }
}
