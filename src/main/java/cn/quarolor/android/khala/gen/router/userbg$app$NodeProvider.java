/*
 * Registers a single activity route, /userBg/picker, for UserBgPhotoPickerActivity, with an empty
 * parameter map, an empty interceptor list and the flag value -1, and returns it in a new
 * one-element list. The collections are created on each call, so no node shares them.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.home.me.UserBgPhotoPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class userbg$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      ArrayList<IInterceptor> interceptors = new ArrayList<>();
      HashMap params = new HashMap();
      String path = "/userBg/picker";
      Class target = UserBgPhotoPickerActivity.class;
      NodeType activityType = NodeType.ACTIVITY;
      byte flags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, path, target, params, interceptors, flags));
      return nodes;
   }
}
