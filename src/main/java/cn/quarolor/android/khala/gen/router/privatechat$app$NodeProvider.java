/*
 * Registers one activity node that maps the path "/privateChat/dayRingers" to
 * PushPeoPleListActivity, returned in a list that every call builds anew.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.PushPeoPleListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class privatechat$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        List<IInterceptor> interceptors = new ArrayList<>();
        // The path segment is "privateChat" with a capital C, so a lookup must use that exact
        // spelling rather than the lowercase provider prefix.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/privateChat/dayRingers", PushPeoPleListActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        return list;
    }
}
