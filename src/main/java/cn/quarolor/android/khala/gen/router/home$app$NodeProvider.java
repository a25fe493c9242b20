/*
 * Registers two activity routes for the home path group, UserCenterFollowActivity and
 * UserCenterFollowedActivity. Both have empty params and interceptor collections and are returned
 * in that order from a list created on each call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.home.user.UserCenterFollowActivity;
import cn.syvefen.android.component.home.user.UserCenterFollowedActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create node information for the route.
 */
public class home$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_22 = new ArrayList<>();

        List<IInterceptor> interceptorList_23 = new ArrayList<>();
        Map<String, Integer> params = new HashMap<>();
        nodes_22.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/home/UserCenterFollowActivity", UserCenterFollowActivity.class, params, interceptorList_23, -1));
        // The two paths differ only in the Follow versus Followed ending, and each is bound to its
        // own class. This node gets new empty collections instead of reusing the ones above.
        nodes_22.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/home/UserCenterFollowedActivity", UserCenterFollowedActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        return nodes_22;
    }
}
