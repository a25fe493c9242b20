/*
 * Registers the flutter path group, four activity routes and one component service route, in a
 * list built fresh on each call. Two of the activities get a MetaBubbleInterceptor and the other
 * two get none.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.flutter.RelieveFlutterActivity;
import cn.syvefen.android.flutter.FlutterCantBackContentActivity;
import cn.syvefen.android.flutter.MetaBubbleInterceptor;
import cn.syvefen.android.flutter.RingFlutterContentActivity;
import cn.syvefen.android.flutter.service.FlutterService;
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.RingVideoPartyDetailFlutterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create node information for the route.
 */
public class flutter$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_6 = new ArrayList<>();

        // Each interceptor list is its own ArrayList holding its own MetaBubbleInterceptor
        // instance, so the two nodes below share neither the list nor the interceptor object.
        List<IInterceptor> interceptorList_7 = new ArrayList<>();
        interceptorList_7.add(new MetaBubbleInterceptor());
        Map<String, Integer> params = new HashMap<>();
        nodes_6.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/flutter/containerCantBack", FlutterCantBackContentActivity.class, params, interceptorList_7, -1));
        List<IInterceptor> interceptorList_8 = new ArrayList<>();
        interceptorList_8.add(new MetaBubbleInterceptor());
        nodes_6.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/flutter/container", RingFlutterContentActivity.class, new HashMap<>(), interceptorList_8, -1));
        // Service routes use the three-argument factory overload, which takes no params map, no
        // interceptor list and no final -1 argument.
        nodes_6.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/flutter/flutterService", FlutterService.class));
        // These two activities get fresh empty collections, so no interceptors are registered for
        // them here.
        nodes_6.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/flutter/relieve", RelieveFlutterActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_6.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/flutter/videoPartyDetail", RingVideoPartyDetailFlutterActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes_6;
    }
}
