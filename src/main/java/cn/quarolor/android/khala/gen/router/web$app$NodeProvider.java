/*
 * Builds the route table for the web group: five activity nodes, returned in a new list in the
 * order added. Two routes carry an interceptor, created fresh on each call: /web/outApp gets a
 * MainActivityIntercepter and /web/web gets an H5Interceptor. The outApp route targets
 * MainActivity and is the only node in these providers passed a flag value other than -1. The
 * three H5 routes added between them have empty interceptor lists.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.startup.interceptor.MainActivityIntercepter;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.H5GameVideoActivity;
import cn.syvefen.android.h5.activity.H5HalfCommonActivity;
import cn.syvefen.android.h5.activity.HalfScreenH5Activity;
import cn.syvefen.android.h5.utils.H5Interceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class web$app$NodeProvider implements IRouterNodeProvider {
   public List getRouterNodes() {
      ArrayList nodes = new ArrayList();
      ArrayList<IInterceptor> outAppInterceptors = new ArrayList<>();
      MainActivityIntercepter mainInterceptor = new MainActivityIntercepter();
      outAppInterceptors.add(mainInterceptor);
      Class mainClass = MainActivity.class;
      // outApp declares no extras, so its params map stays empty.
      HashMap outAppParams = new HashMap();
      // 603979776 = FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/web/outApp", mainClass, outAppParams, outAppInterceptors, 603979776));
      // The video, half-common and half-screen routes share one shape: an empty parameter map, an
      // empty interceptor list and the flag value -1.
      Class videoClass = H5GameVideoActivity.class;
      HashMap videoParams = new HashMap();
      ArrayList<IInterceptor> videoInterceptors = new ArrayList<>();
      byte videoFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/web/video", videoClass, videoParams, videoInterceptors, videoFlags));
      Class halfCommonClass = H5HalfCommonActivity.class;
      HashMap halfCommonParams = new HashMap();
      ArrayList<IInterceptor> halfCommonInterceptors = new ArrayList<>();
      byte halfCommonFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/web/halfCommonWeb", halfCommonClass, halfCommonParams, halfCommonInterceptors, halfCommonFlags));
      Class halfScreenClass = HalfScreenH5Activity.class;
      HashMap halfScreenParams = new HashMap();
      ArrayList<IInterceptor> halfScreenInterceptors = new ArrayList<>();
      byte halfScreenFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/web/halfWeb", halfScreenClass, halfScreenParams, halfScreenInterceptors, halfScreenFlags));
      ArrayList<IInterceptor> webInterceptors = new ArrayList<>();
      // H5Interceptor is attached only to /web/web; the video, half-common and half-screen H5
      // routes above do not get it, so whatever it does applies to this route alone.
      H5Interceptor h5Interceptor = new H5Interceptor();
      webInterceptors.add(h5Interceptor);
      Class webClass = H5Activity.class;
      HashMap webParams = new HashMap();
      byte webFlags = -1;
      nodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/web/web", webClass, webParams, webInterceptors, webFlags));
      return nodes;
   }
}
