/*
 * Registers a single activity route for GroupChatIMRecord, with empty params and interceptor
 * collections, in a list created fresh on every call.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.cg.groupChat.debug.GroupChatIMRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create node information for the route.
 */
public class group_chat_im_record$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_15 = new ArrayList<>();

        List<IInterceptor> interceptorList_14 = new ArrayList<>();
        Map<String, Integer> params = new HashMap<>();
        // The registered path is the literal chat/group_chat_im_record, and a caller must use that
        // exact string to reach this activity.
        nodes_15.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "chat/group_chat_im_record", GroupChatIMRecord.class, params, interceptorList_14, -1));
        return nodes_15;
    }
}
