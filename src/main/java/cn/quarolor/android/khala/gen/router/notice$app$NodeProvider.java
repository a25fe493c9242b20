/*
 * Registers one activity node that maps the path "/notice/NewNoticeListActivity" to
 * NewNoticeListActivity, returning it in a list that is built new on every call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.bell.newnotice.NewNoticeListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class notice$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        // The interceptor list is created but left empty, so the node is built with no
        // interceptors and an empty HashMap.
        List<IInterceptor> interceptors = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/notice/NewNoticeListActivity", NewNoticeListActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        return list;
    }
}
