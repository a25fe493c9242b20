/*
 * Registers one activity node that maps the path "/poi/poiChat" to PoiChatActivity, returned in a
 * list that each call builds anew.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.poi.PoiChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class poi$app$NodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List list = new ArrayList();
        // No interceptor is added here, so the node is produced with an empty interceptor list and
        // an empty HashMap.
        List<IInterceptor> interceptors = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/poi/poiChat", PoiChatActivity.class, new HashMap<String, Integer>(),
                        interceptors,
                        -1));
        return list;
    }
}
