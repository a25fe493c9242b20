/*
 * Registers the single activity route /video/playerActivity for PlayerActivity, with an empty
 * interceptor list, the flag value -1 and one declared parameter, and returns it in a new
 * one-element list.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.setting.video.PlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class video$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      ArrayList<IInterceptor> interceptors = new ArrayList<>();
      HashMap params = new HashMap();
      String path = "/video/playerActivity";
      Class target = PlayerActivity.class;
      NodeType activityType = NodeType.ACTIVITY;
      String videoPathKey = "videoPath";
      // The only extra this route declares is videoPath, registered with type code 17, the same
      // code the user and square routes use for keys such as userId and verticalCode.
      RouterNodeFactory.putMap(params, videoPathKey, 17);
      byte flags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(activityType, path, target, params, interceptors, flags));
      return nodes;
   }
}
