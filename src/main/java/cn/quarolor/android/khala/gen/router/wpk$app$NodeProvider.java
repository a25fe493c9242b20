/*
 * Registers one activity route, /wpk/DownloadWPKActivity, for DownloadWPKActivity and returns it
 * in a new one-element list. Its parameter map and interceptor list are created empty on every
 * call, and it is passed the flag value -1, like the other activity routes that set no explicit
 * flags.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.h5.activity.DownloadWPKActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class wpk$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      ArrayList<IInterceptor> interceptors = new ArrayList<>();
      HashMap params = new HashMap();
      String path = "/wpk/DownloadWPKActivity";
      Class target = DownloadWPKActivity.class;
      byte flags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, path, target, params, interceptors, flags));
      return nodes;
   }
}
