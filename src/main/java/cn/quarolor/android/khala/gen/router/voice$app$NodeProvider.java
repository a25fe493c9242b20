/*
 * Registers one fragment route, /voice/voiceparty, for NoticeRemindDialogFragment and returns it
 * in a new one-element list. It uses the six-argument factory form with an empty parameter map, an
 * empty interceptor list and the flag value -1, and takes its node type directly from
 * NodeType.FRAGMENT.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.cpnt_voiceparty.fragment.NoticeRemindDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class voice$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      ArrayList<IInterceptor> interceptors = new ArrayList<>();
      HashMap params = new HashMap();
      String path = "/voice/voiceparty";
      Class target = NoticeRemindDialogFragment.class;
      byte flags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, path, target, params, interceptors, flags));
      return nodes;
   }
}
