/*
 * Builds the /chatroom route group: four ACTIVITY nodes, one FRAGMENT node and one
 * COMPONENT_SERVICE node, appended in the order shown to a new list on each call. Two activities
 * carry one interceptor each: /chatroom/ChatRoomActivity gets ChatRoomInterceptor and
 * /chatroom/ChatRoomListActivity gets ChatRoomListInterceptor. Each interceptor is created in the
 * instance initialiser of an anonymous ArrayList subclass.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.chat.service.PostViewHelperImpl;
import cn.syvefen.cpnt_voiceparty.BackgroundPreviewActivity;
import cn.syvefen.cpnt_voiceparty.ChatRoomListFragment;
import cn.syvefen.cpnt_voiceparty.ChatRoomRemindListActivity;
import cn.syvefen.cpnt_voiceparty.interceptor.ChatRoomInterceptor;
import cn.syvefen.cpnt_voiceparty.interceptor.ChatRoomListInterceptor;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity;
import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 生成的模块化路由节点提供者
 *
 *  IRouterNodeProvider 实现类
 */
public class chatroom$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List list = new ArrayList<>();
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/chatroom/BackgroundPreviewActivity", BackgroundPreviewActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT, "/chatroom/chatroomListFragment", ChatRoomListFragment.class, new HashMap<>(), new ArrayList<>(), -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/chatroom/chatRoomRemindList", ChatRoomRemindListActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // The service uses the three-argument overload. Its implementation class comes from the
        // chat component package, outside the voiceparty package that supplies the other targets
        // in this group.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/chatroom/postHelper", PostViewHelperImpl.class));
        // The path /chatroom/ChatRoomActivity resolves to RingHouseActivity. Callers depend only
        // on the path, so changing the class here redirects every caller of that path.
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/chatroom/ChatRoomActivity", RingHouseActivity.class, new HashMap<>(), new ArrayList<IInterceptor>() {
            {
                this.add(new ChatRoomInterceptor());
            }
        }, -1));
        list.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/chatroom/ChatRoomListActivity", ChatRoomListActivity.class, new HashMap<>(), new ArrayList<IInterceptor>() {
            {
                this.add(new ChatRoomListInterceptor());
            }
        }, -1));
        return list;
    }

}
