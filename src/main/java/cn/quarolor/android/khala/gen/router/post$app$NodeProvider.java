/*
 * Registers one activity node that maps the path "/post/invisibleMemberList" to
 * PostInVisibleMemberActivity, returned in a list built new on each call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.square.post.PostInVisibleMemberActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class post$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        // The interceptor list stays empty, so the node is produced with no interceptors, an empty
        // HashMap and -1.
        List<IInterceptor> interceptors = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/post/invisibleMemberList", PostInVisibleMemberActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        return list;
    }
}
