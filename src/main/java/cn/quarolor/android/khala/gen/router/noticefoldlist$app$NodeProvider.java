/*
 * Registers one activity node that maps the path "chat/noticeFoldList" to ChatFoldDetailActivity,
 * in a list built new on every call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.notice.activity.ChatFoldDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class noticefoldlist$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        List<IInterceptor> interceptors = new ArrayList<>();
        // The path string has no leading slash and starts with "chat", unlike the provider's own
        // prefix, so it must be matched exactly as written here.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "chat/noticeFoldList", ChatFoldDetailActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        return list;
    }
}
