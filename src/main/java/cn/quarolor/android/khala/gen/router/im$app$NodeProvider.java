/*
 * Registers the im path group, eighteen activity routes for conversations, group chats, group
 * management and chat room creation, added in a fixed order to a list built fresh on each call.
 * Three nodes carry interceptors, and two carry parameter entries set through
 * RouterNodeFactory.putMap. The conversation route is the only node with both, two interceptors
 * and two parameter entries.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.bubble.interceptor.ConversationInterceptor;
import cn.syvefen.android.component.bubble.interceptor.ConversationLimitInterceptor;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.chat.ConcernSpecialActivity;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.FansActivity;
import cn.syvefen.android.component.chat.RemarkActivity;
import cn.syvefen.android.component.group.AlumnusActivity;
import cn.syvefen.android.component.group.ChatGroupInviteActivity;
import cn.syvefen.android.component.group.GroupApplyDetailActivity;
import cn.syvefen.android.component.group.GroupApplyListActivity;
import cn.syvefen.android.component.group.GroupAssistantInfoActivity;
import cn.syvefen.android.component.group.GroupChatCreateActivity;
import cn.syvefen.android.component.group.GroupChatInfoClassifyActivity;
import cn.syvefen.android.component.group.GroupChatTagActivity;
import cn.syvefen.android.component.group.GroupClassifyActivity;
import cn.syvefen.android.component.group.GroupInfoIntroductionEditActivity;
import cn.syvefen.android.component.group.GroupNameEditActivity;
import cn.syvefen.android.component.group.GroupSquareActivity;
import cn.syvefen.android.component.interceptor.ClassifySelectFriendInterceptor;
import cn.syvefen.cpnt_voiceparty.CreateChatRoomActivity;
import cn.syvefen.cpnt_voiceparty.interceptor.CreateChatRoomInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create node information for the route.
 */
public class im$app$NodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List nodes_25 = new ArrayList<>();

        // The first node's named list and map stay empty, like the inline collections of the other
        // plain nodes.
        List<IInterceptor> interceptorList_26 = new ArrayList<>();
        Map<String, Integer> params = new HashMap<>();
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/conversationGroupActivity", GroupChatActivity.class, params, interceptorList_26, -1));
        // CreateChatRoomActivity is the only node here given a CreateChatRoomInterceptor, which is
        // created fresh on each call into a list of its own.
        List<IInterceptor> interceptorList_27 = new ArrayList<>();
        interceptorList_27.add(new CreateChatRoomInterceptor());
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/createChatRoomActivity", CreateChatRoomActivity.class, new HashMap<>(), interceptorList_27, -1));
        // RemarkActivity and FansActivity use capitalized path segments, while
        // conversationGroupActivity and createChatRoomActivity start in lowercase, so callers must
        // pass these exact strings.
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/RemarkActivity", RemarkActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/FansActivity", FansActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // Interceptors are stored in list order, ConversationInterceptor before
        // ConversationLimitInterceptor. Code walking the list front to back meets them in that
        // order, so swapping these two lines changes it.
        List<IInterceptor> interceptorList_29 = new ArrayList<>();
        interceptorList_29.add(new ConversationInterceptor());
        interceptorList_29.add(new ConversationLimitInterceptor());
        // putMap fills params_1 with two entries keyed serialNo and isStaff, with the integer
        // values 13 and 17 passed as given. Only this node and GroupClassifyActivity get non-empty
        // maps.
        Map<String, Integer> params_1 = new HashMap<>();
        RouterNodeFactory.putMap(params_1, "serialNo", 13);
        RouterNodeFactory.putMap(params_1, "isStaff", 17);
        // This node receives both the filled params_1 map and the two-element interceptor list,
        // which makes it the most configured node in this provider.
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/conversationActivity", ConversationActivity.class, params_1, interceptorList_29, -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/concernSpecialActivity", ConcernSpecialActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupSquareActivity", GroupSquareActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupNameEditActivity", GroupNameEditActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupInfoIntroductionEditActivity", GroupInfoIntroductionEditActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // GroupClassifyActivity gets an empty interceptor list but a params_2 map with one entry,
        // classifyId mapped to 10 through putMap.
        List<IInterceptor> interceptorList_30 = new ArrayList<>();
        Map<String, Integer> params_2 = new HashMap<>();
        RouterNodeFactory.putMap(params_2, "classifyId", 10);
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupClassifyActivity", GroupClassifyActivity.class, params_2, interceptorList_30, -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupChatTagActivity", GroupChatTagActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupChatInfoClassifyActivity", GroupChatInfoClassifyActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // GroupChatCreateActivity gets one ClassifySelectFriendInterceptor. Its path is
        // /im/GroupCreateActivity rather than its class name, so lookups must use the path.
        List<IInterceptor> interceptorList_31 = new ArrayList<>();
        interceptorList_31.add(new ClassifySelectFriendInterceptor());
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupCreateActivity", GroupChatCreateActivity.class, new HashMap<>(), interceptorList_31, -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupAssistantInfo", GroupAssistantInfoActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupApplyListActivity", GroupApplyListActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/GroupApplyDetailActivity", GroupApplyDetailActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/chatGroupInviteActivity", ChatGroupInviteActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        nodes_25.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY, "/im/AlumnusActivity", AlumnusActivity.class, new HashMap<>(), new ArrayList<>(), -1));
        // Returns all eighteen nodes, first conversationGroupActivity and last AlumnusActivity.
        return nodes_25;
    }
}
