/*
 * Registers one fragment route, /voiceparty/SearchChatRoom, for SearchResultChatRoomFragment and
 * returns it in a new one-element list. Like the other fragment and activity nodes, it is built
 * with the six-argument factory form, here with no declared parameters, no interceptors and the
 * flag value -1.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.cpnt_voiceparty.ui.search.SearchResultChatRoomFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class voiceparty$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      ArrayList<IInterceptor> interceptors = new ArrayList<>();
      HashMap params = new HashMap();
      String path = "/voiceparty/SearchChatRoom";
      Class target = SearchResultChatRoomFragment.class;
      byte flags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, path, target, params, interceptors, flags));
      return nodes;
   }
}
