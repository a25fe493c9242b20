/*
 * Registers the main screen's router nodes: MainActivity, five fragments and a screenshot-share
 * activity. Each node receives its own interceptor list and parameter map. Only MainActivity has
 * an interceptor and passes real flags instead of -1, and only the share screen declares
 * parameters. The list is rebuilt on each call and returned in the order written.
 */
package cn.quarolor.android.khala.gen.router;

import android.content.Intent;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.startup.interceptor.MainActivityIntercepter;
import cn.syvefen.android.component.startup.main.FlutterChatFragment;
import cn.syvefen.android.component.startup.main.HeavenFragment;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.android.component.startup.main.MatchFragment;
import cn.syvefen.android.component.startup.main.MineFragment;
import cn.syvefen.android.component.startup.main.SquareFragment;
import cn.syvefen.android.component.startup.screenshot.ScreenShotShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class main$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    java.util.List<IInterceptor> flutterChatInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> flutterChatParams = new HashMap<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/main/flutterChatFragment", FlutterChatFragment.class, flutterChatParams, flutterChatInterceptors, -1));	java.util.List<IInterceptor> mainInterceptors = new ArrayList<>();
    // MainActivityIntercepter is the only interceptor in this provider, and it belongs to the
    // /main/mainActivity node alone.
    mainInterceptors.add(new MainActivityIntercepter());
    java.util.Map<String, Integer> mainParams = new HashMap<>();
    // The other nodes pass -1 here, but MainActivity passes Android's FLAG_ACTIVITY_SINGLE_TOP
    // ORed with FLAG_ACTIVITY_CLEAR_TOP. When these are applied to a launch intent and an instance
    // already sits in the task, the activities above it are closed and that instance receives the
    // new intent instead of a second copy being stacked.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/main/mainActivity", MainActivity.class, mainParams, mainInterceptors, Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP));	java.util.List<IInterceptor> matchInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/main/matchFragment", MatchFragment.class, new HashMap<>(), matchInterceptors, -1));	java.util.List<IInterceptor> mineInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/main/mineFragment", MineFragment.class, new HashMap<>(), mineInterceptors, -1));	java.util.List<IInterceptor> squareInterceptors = new ArrayList<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/main/squareFragment", SquareFragment.class, new HashMap<>(), squareInterceptors, -1));	java.util.List<IInterceptor> shareScreenInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> shareScreenParams = new HashMap<>();
    // The share screen declares 'path' and 'source', both with code 17, the same code the login
    // provider gives 'birthday'.
    RouterNodeFactory.putMap(shareScreenParams,"path", 17);
    RouterNodeFactory.putMap(shareScreenParams,"source", 17);
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/main/shareScreen", ScreenShotShareActivity.class, shareScreenParams, shareScreenInterceptors, -1));	java.util.List<IInterceptor> heavenInterceptors = new ArrayList<>();
    // HeavenFragment is added last, after the share screen, and its interceptor list is declared
    // at the end of the share-screen line above.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/main/heavenFragment", HeavenFragment.class, new HashMap<>(), heavenInterceptors, -1));	
    return routerNodes;
  }
}
