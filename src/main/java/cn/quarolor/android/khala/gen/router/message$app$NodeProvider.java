/*
 * Registers the message module's nodes: three activities and one component service. The service
 * node, MsgServiceImp at /message/middleService, uses the factory's three-argument form with no
 * parameters, interceptors or flags. The activities use the six-argument form, each with its own
 * empty interceptor list and -1 for flags, and only selectConversation declares a parameter.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.chatroom.activity.ShareChatActivity;
import cn.syvefen.android.component.chat.ChatSelectFriendsActivity;
import cn.syvefen.android.component.chat.SelectConversationActivity;
import cn.syvefen.android.component.chat.service.MsgServiceImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class message$app$NodeProvider implements IRouterNodeProvider {
  @Override
  public List getRouterNodes() {
    ArrayList routerNodes = new ArrayList<>();
    java.util.List<IInterceptor> shareChatInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> shareChatParams = new HashMap<>();
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/message/shareChatActivity", ShareChatActivity.class, shareChatParams, shareChatInterceptors, -1));	java.util.List<IInterceptor> selectFriendInterceptors = new ArrayList<>();
    // After the chatSelectFriend activity, this same line also adds the service node. Unlike the
    // other node lines, the next node's interceptor list is declared on the following line rather
    // than at the end of this one.
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/message/chatSelectFriend", ChatSelectFriendsActivity.class, new HashMap<>(), selectFriendInterceptors, -1));	routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE, "/message/middleService", MsgServiceImp.class));
    java.util.List<IInterceptor> selectConversationInterceptors = new ArrayList<>();
    java.util.Map<String, Integer> selectConversationParams = new HashMap<>();
    // 'onlyFinishAfterShare' is declared with code 0, the only parameter in these providers that
    // uses that code.
    RouterNodeFactory.putMap(selectConversationParams,"onlyFinishAfterShare", 0);
    routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/message/selectConversationActivity", SelectConversationActivity.class, selectConversationParams, selectConversationInterceptors, -1));	
    return routerNodes;
  }
}
