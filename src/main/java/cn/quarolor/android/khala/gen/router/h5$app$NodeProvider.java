/*
 * Registers the H5 path group, twelve activity routes and one fragment route, thirteen nodes in
 * all, added in a fixed order to a list built fresh on each getRouterNodes call. Only two nodes
 * carry an interceptor: VirtualPetGameActivity with VirtualPetGameInterceptor and H5Activity with
 * H5Interceptor. Every other node gets empty collections.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.H5Fragment;
import cn.syvefen.android.h5.activity.H5GameActivity;
import cn.syvefen.android.h5.activity.H5GameVideoActivity;
import cn.syvefen.android.h5.activity.H5HalfCommonActivity;
import cn.syvefen.android.h5.activity.H5PopActivity;
import cn.syvefen.android.h5.activity.HalfScreenH5Activity;
import cn.syvefen.android.h5.activity.game.ElectronicPetGameActivity;
import cn.syvefen.android.h5.activity.game.HitPeakGameActivity;
import cn.syvefen.android.h5.activity.game.HitPeakTenPlusGameActivity;
import cn.syvefen.android.h5.activity.game.OtherGameActivity;
import cn.syvefen.android.h5.activity.game.VirtualPetGameActivity;
import cn.syvefen.android.h5.activity.game.VirtualPetGameInterceptor;
import cn.syvefen.android.h5.activity.game.WereWolfGameActivity;
import cn.syvefen.android.h5.utils.H5Interceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create node information for the route.
 */
public class h5$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_17 = new ArrayList<>();

        // This named list and params map stay empty and serve only the first node. Later plain
        // nodes create their own empty collections inline, so no two nodes share a collection
        // object.
        List<IInterceptor> interceptorList_16 = new ArrayList<>();
        Map<String, Integer> params = new HashMap<>();
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/H5GameVideoActivity", H5GameVideoActivity.class, params, interceptorList_16, -1));
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/H5HalfCommonActivity", H5HalfCommonActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/HalfScreenH5Activity", HalfScreenH5Activity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/ElectronicPetGameActivity", ElectronicPetGameActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/HitPeakGameActivity", HitPeakGameActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/HitPeakTenPlusGameActivity", HitPeakTenPlusGameActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/OtherGameActivity", OtherGameActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // This list is built just before its node, so only VirtualPetGameActivity gets a
        // VirtualPetGameInterceptor. The instance is created here, once per getRouterNodes call.
        List<IInterceptor> interceptorList_18 = new ArrayList<>();
        interceptorList_18.add(new VirtualPetGameInterceptor());
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/VirtualPetGameActivity", VirtualPetGameActivity.class, new HashMap<>(), interceptorList_18, -1));
        // The path segment spells Werewolf while the class is WereWolfGameActivity, so callers
        // must use the path's casing.
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/WerewolfGameActivity", WereWolfGameActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/H5GameActivity", H5GameActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/H5PopActivity", H5PopActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // The fragment node gets its own named empty list and its own params_1 map, following the
        // same pattern as the first node. NodeType.FRAGMENT is what sets it apart from the
        // activity nodes.
        List<IInterceptor> interceptorList_19 = new ArrayList<>();
        Map<String, Integer> params_1 = new HashMap<>();
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/H5/fragment", H5Fragment.class, params_1, interceptorList_19, -1));
        // H5Activity is added last and is the only other node with an interceptor, a single new
        // H5Interceptor in a list of its own.
        List<IInterceptor> interceptorList_20 = new ArrayList<>();
        interceptorList_20.add(new H5Interceptor());
        nodes_17.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/H5/H5Activity", H5Activity.class, new HashMap<>(), interceptorList_20, -1));
        // Returns the thirteen nodes in the order they were added, from H5GameVideoActivity to
        // H5Activity.
        return nodes_17;
    }
}
