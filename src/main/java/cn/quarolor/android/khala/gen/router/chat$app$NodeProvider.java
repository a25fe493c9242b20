/*
 * Builds the chat module's route table for a component router. getRouterNodes creates one new list
 * and appends one node per "/chat/..." path, each made by RouterNodeFactory from a node type
 * (activity, fragment or component service), a target class, a map from parameter names to integer
 * codes, and a list of interceptors. A route that needs a guard or typed parameters gets its own
 * named collections, filled before its node is made; the rest get fresh empty ones inline. Nothing
 * is kept in fields, so every call rebuilds all nodes and creates new interceptor instances, and
 * the caller, reached through IRouterNodeProvider, receives a list whose order follows the order
 * of the add calls below.
 */
package cn.quarolor.android.khala.gen.router;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.template.IRouterNodeProvider;
import cn.quarolor.android.component.node.NodeType;
import cn.quarolor.android.component.node.RouterNodeFactory;
import cn.syvefen.android.component.bubble.BubbleActivity;
import cn.syvefen.android.component.bubble.BubblePublishedActivity;
import cn.syvefen.android.component.bubble.interceptor.BubbleInterceptor;
import cn.syvefen.android.component.bubble.interceptor.ConversationInterceptor;
import cn.syvefen.android.component.bubble.interceptor.ConversationLimitInterceptor;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.cg.groupChat.GroupChatHistoryActivity;
import cn.syvefen.android.component.cg.groupChat.GroupChatPreviewActivity;
import cn.syvefen.android.component.cg.groupChat.activity.GroupChatImageActivity;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.DiceGameActivity;
import cn.syvefen.android.component.chat.MediaHistoryActivity;
import cn.syvefen.android.component.chat.ReportChatActivity;
import cn.syvefen.android.component.chat.VideoChatActivity;
import cn.syvefen.android.component.chat.WebLinkMiddleActivity;
import cn.syvefen.android.component.chat.floatconversation.FloatConversationActivity;
import cn.syvefen.android.component.chat.floatconversation.FloatConversationFragment;
import cn.syvefen.android.component.chat.fragment.ChatFragment;
import cn.syvefen.android.component.chat.fragment.FriendFragment;
import cn.syvefen.android.component.chat.fragment.MsgFragment;
import cn.syvefen.android.component.chat.poi.ChatMapActivity;
import cn.syvefen.android.component.chat.service.ChatNotificationService;
import cn.syvefen.android.component.chat.service.MiddlePrivateChatServiceImpl;
import cn.syvefen.android.component.chat.service.PrivateChatServiceImpl;
import cn.syvefen.android.component.chat.voicecall.VoiceChatViewActivity;
import cn.syvefen.android.component.group.AllGroupListActivity;
import cn.syvefen.android.component.group.ChooseSchoolActivity;
import cn.syvefen.android.component.group.ConversationGroupSettingActivity;
import cn.syvefen.android.component.group.GroupChatAddUserActivity;
import cn.syvefen.android.component.group.GroupChatAtUserActivity;
import cn.syvefen.android.component.group.GroupChatCreateActivity;
import cn.syvefen.android.component.group.GroupChatSearchHistoryActivity;
import cn.syvefen.android.component.group.GroupClassifyActivity;
import cn.syvefen.android.component.group.GroupDelMemberActivity;
import cn.syvefen.android.component.group.GroupInfoActivity;
import cn.syvefen.android.component.group.GroupInfoEditActivity;
import cn.syvefen.android.component.group.GroupInfoIntroductionEditActivity;
import cn.syvefen.android.component.group.GroupManageParentActivity;
import cn.syvefen.android.component.group.GroupManagerActivity;
import cn.syvefen.android.component.group.GroupMatchActivity;
import cn.syvefen.android.component.group.GroupMemberActivity;
import cn.syvefen.android.component.group.GroupNameEditActivity;
import cn.syvefen.android.component.group.GroupSendGiftMemberActivity;
import cn.syvefen.android.component.group.GroupSquareActivity;
import cn.syvefen.android.component.group.GroupSquareSearchActivity;
import cn.syvefen.android.component.group.MySchoolListActivity;
import cn.syvefen.android.component.group.PartyGroupListActivity;
import cn.syvefen.android.component.group.SchoolInfoActivity;
import cn.syvefen.android.component.group.TagGroupListActivity;
import cn.syvefen.android.component.group.interceptor.GroupMatchInterceptor;
import cn.syvefen.android.component.interceptor.AudioVideoCallInterceptor;
import cn.syvefen.android.component.interceptor.ClassifySelectFriendInterceptor;
import cn.syvefen.android.component.notice.activity.ChatNoticeActivity;
import cn.syvefen.cpnt_voiceparty.CreateChatRoomActivity;
import cn.syvefen.cpnt_voiceparty.JoinGroupInvitationActivity;
import cn.syvefen.cpnt_voiceparty.RoomCloseActivity;
import cn.syvefen.cpnt_voiceparty.interceptor.ChatRoomInterceptor;
import cn.syvefen.cpnt_voiceparty.interceptor.ChatRoomListInterceptor;
import cn.syvefen.cpnt_voiceparty.interceptor.CreateChatRoomInterceptor;
import cn.syvefen.cpnt_voiceparty.interceptor.CreateVideoPartyInterceptor;
import cn.syvefen.cpnt_voiceparty.interceptor.VideoPartyInterceptor;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity;
import cn.syvefen.cpnt_voiceparty.ringhouse.detail.RingHouseDetailActivity;
import cn.syvefen.cpnt_voiceparty.ringhouse.detail.RingHouseDetailEditActivity;
import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity;
import cn.syvefen.cpnt_voiceparty.ui.annoucement.RoomAnnouncementActivity;
import cn.syvefen.cpnt_voiceparty.ui.search.SearchResultChatRoomActivity;
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyCreateActivity;
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyDetailActivity;
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyListActivity;
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyMyImageActivity;
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyRemindRoomListActivity;
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyRemindUserListActivity;
import cn.syvefen.cpnt_voiceparty.videoparty.ui.VideoPartyUserRemindDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers the router nodes (path, target class, typed params, interceptors) of the chat module.
 */
public class chat$app$NodeProvider implements IRouterNodeProvider {

    /**
     * Returns a raw List: its elements are whatever RouterNodeFactory.produceRouterNode yields,
     * and no element type is declared at this boundary. Activity and fragment nodes use the
     * six-argument overload, while the three component-service nodes (videoChatNotification,
     * middlePrivateService, privateService) use a three-argument overload that takes only type,
     * path and class, with no parameter map, interceptor list or trailing number.
     */
    @Override
    public List getRouterNodes() {
        // Single accumulator for every node in this method; each block below appends exactly one
        // node, so moving a block changes only that node's position in the returned list and
        // nothing else about it.
        List routerNodes = new ArrayList();
        // bubble
        ArrayList<IInterceptor> bubbleInterceptors = new ArrayList<>();
        // BubbleInterceptor is the only guard on /chat/bubbling. It is constructed here, so each
        // call to getRouterNodes hands the node a new instance rather than a shared one.
        bubbleInterceptors.add(new BubbleInterceptor());

        // No putMap call ever targets bubbleParams, so this node receives an empty parameter map,
        // the same as the inline new HashMap<>() passed to most other routes; it only gives the
        // map a name next to its interceptor list.
        HashMap<String,Integer> bubbleParams = new HashMap<>();
        // Arguments run type, path, target class, parameter map, interceptor list, then -1. Every
        // six-argument call in this method passes -1 as that last value, so a route that needs a
        // different value must change it explicitly rather than rely on the shared pattern.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/bubbling",
                BubbleActivity.class,
                bubbleParams,
                bubbleInterceptors,-1));

        // Unguarded route with fresh empty collections, like most that follow. Two of the group
        // routes after it, /chat/chatGroup and /chat/conversationGroup, both target
        // GroupChatActivity, so either path opens the same screen class with the same (empty)
        // guards and parameters.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/bubblingRelease",
                BubblePublishedActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // group
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/chatGroup",
                GroupChatActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // group
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/conversationGroup",
                GroupChatActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // group
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupChatHistory",
                GroupChatHistoryActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // group
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/chatGroupPreview",
                GroupChatPreviewActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // group
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupChatImage",
                GroupChatImageActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // chatRoom
        ArrayList<IInterceptor> createChatRoomInterceptors = new ArrayList<>();
        // CreateChatRoomInterceptor is attached only to /chat/createChatRoom; the other
        // voice-party routes either have their own interceptor list or none at all.
        createChatRoomInterceptors.add(new CreateChatRoomInterceptor());
        // The interceptor list is built and filled before this call, so the node receives it
        // already holding its one guard; adding to the list after this line would depend on
        // whether the factory keeps the same list object.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/createChatRoom",
                CreateChatRoomActivity.class,
                new HashMap<>(),
                createChatRoomInterceptors,-1));

        // joinGroupInvitation
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/joinGroupInvitation",
                JoinGroupInvitationActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // roomClose
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/roomClosePage",
                RoomCloseActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // report
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/mp/report",
                ReportChatActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // webLink
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/WebLinkMiddleActivity",
                WebLinkMiddleActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // voiceChatView
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/VoiceChatViewActivity",
                VoiceChatViewActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // chatMap
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/chatMapActivity",
                ChatMapActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //  message
        ArrayList<IInterceptor> msgInterceptors = new ArrayList<>();
        // msgParams and msgInterceptors are both left empty, so the message fragment node ends up
        // with no typed parameters and no guards, just like the inline empty collections used for
        // the friend and chat fragments.
        HashMap<String,Integer> msgParams = new HashMap<>();
        // NodeType.FRAGMENT marks this path as a fragment target rather than an activity; the same
        // six-argument overload and trailing -1 are used as for activities.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT,
                "/chat/msgFragment",
                MsgFragment.class,
                msgParams,
                msgInterceptors,-1));

        //  friend
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT,
                "/chat/friendFragment",
                FriendFragment.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //  chat
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT,
                "/chat/ChatFragment",
                ChatFragment.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //floatConversationActivity
        ArrayList<IInterceptor> floatConversationActivityInterceptors = new ArrayList<>();

        // Dedicated parameter map for the floating conversation screen; its interceptor list just
        // above is left empty, so this route declares a typed parameter but no guard.
        HashMap<String,Integer> floatConversationActivityParams = new HashMap<>();
        // Registers the key userIdEcpt with integer code 17 in the map before it is handed to the
        // node. The same code 17 is given to isStaff on the conversation route further down; the
        // key string must match what the caller passes when navigating.
        RouterNodeFactory.putMap(floatConversationActivityParams , "userIdEcpt" , 17);
        // Activity node for the floating conversation; the floating conversation fragment right
        // after it is registered separately under its own path with empty collections, so the two
        // are looked up independently.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/floatConversationActivity",
                FloatConversationActivity.class,
                floatConversationActivityParams,
                floatConversationActivityInterceptors,-1));

        //floatConversationFragment
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT,
                "/chat/floatConversationFragment",
                FloatConversationFragment.class,
                new HashMap<>(),
                new ArrayList<>(),-1));
        // VideoChat
        ArrayList<IInterceptor> audioChatInterceptors = new ArrayList<>();
        // AudioVideoCallInterceptor is the sole guard on the /chat/audioChat route.
        audioChatInterceptors.add(new AudioVideoCallInterceptor());
        // The path /chat/audioChat resolves to VideoChatActivity; routing goes by this path
        // string, so the class name and path name need not match.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/audioChat",
                VideoChatActivity.class,
                new HashMap<>(),
                audioChatInterceptors,-1));

        // mediaHistory
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/mediaHistoryActivity",
                MediaHistoryActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // diceGame
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/diceGame",
                DiceGameActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // conversation
        ArrayList<IInterceptor> conversationActivityInterceptors = new ArrayList<>();
        // ConversationInterceptor is added first and ConversationLimitInterceptor second; the list
        // keeps this insertion order, so swapping these two lines changes the order in which the
        // node receives its guards.
        conversationActivityInterceptors.add(new ConversationInterceptor());
        // Second guard on the conversation route; the conversation route is the only one in this
        // method given more than one interceptor.
        conversationActivityInterceptors.add(new ConversationLimitInterceptor());

        // Parameter map for the conversation screen, filled by the two putMap calls below before
        // the node is created.
        HashMap<String,Integer> conversationActivityParams = new HashMap<>();
        // Declares serialNo with integer code 13; this is the only use of code 13 in this method.
        RouterNodeFactory.putMap(conversationActivityParams , "serialNo" , 13);
        // Declares isStaff with integer code 17, the same code used for userIdEcpt on the floating
        // conversation route. The two keys here differ, so neither entry replaces the other in the
        // HashMap.
        RouterNodeFactory.putMap(conversationActivityParams , "isStaff" , 17);
        // The conversation node is the only one here with both more than one interceptor and more
        // than one typed parameter, so changes to its guards or keys touch both of its named
        // collections above.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/conversationActivity",
                ConversationActivity.class,
                conversationActivityParams,
                conversationActivityInterceptors,-1));

        //chatNoticeList
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/noticeList",
                ChatNoticeActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //videoChatNotification
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE,
                "/chat/videoChatNotification" ,
                ChatNotificationService.class));

        //middlePrivateService
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE,
                "/chat/middlePrivateService",
                MiddlePrivateChatServiceImpl.class));

        //privateService
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.COMPONENT_SERVICE,
                "/chat/privateService",
                PrivateChatServiceImpl.class));

        //tagGroupList
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/tagGroupList",
                TagGroupListActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //schoolInfo
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/schoolInfo",
                SchoolInfoActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //partyGroupList
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/partyGroupList",
                PartyGroupListActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //mySchoolList
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/mySchoolList",
                MySchoolListActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupSquare
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupSquare",
                GroupSquareActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupSquareSearch
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupSquareSearch",
                GroupSquareSearchActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //GroupSendGiftMember
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupSendGiftMember",
                GroupSendGiftMemberActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupMatchActivity
        ArrayList<IInterceptor> groupMatchInterceptors = new ArrayList<>();
        // GroupMatchInterceptor is the only guard on /chat/groupMatch and is newly created on each
        // call.
        groupMatchInterceptors.add(new GroupMatchInterceptor());
        // Passes a raw new HashMap() with no entries, so this route declares no typed parameters;
        // its effect is the same as the diamond form used elsewhere.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupMatch",
                GroupMatchActivity.class,
                new HashMap(),
                groupMatchInterceptors,-1));

        //editGroupNameActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/editGroupName",
                GroupNameEditActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupMemberActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupMember",
                GroupMemberActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupManagerActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupManager",
                GroupManagerActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupManageParentActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupManageParent",
                GroupManageParentActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupInfoIntroductionEditActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupIntroductionEdit",
                GroupInfoIntroductionEditActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupInfoEditActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupInfoEdit",
                GroupInfoEditActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupInfoActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupInfo",
                GroupInfoActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupDelMemberActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupDelMember",
                GroupDelMemberActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupClassify
        ArrayList<IInterceptor> groupClassifyInterceptors = new ArrayList<>();
        // Dedicated parameter map for group classification; the interceptor list declared just
        // above stays empty, so this route has one typed parameter and no guard.
        HashMap<String,Integer> groupClassifyParams = new HashMap<>();
        // Declares classifyId with integer code 10, the only use of code 10 in this method.
        RouterNodeFactory.putMap(groupClassifyParams , "classifyId" , 10);
        // Group classification node, built from the named map and the empty named list rather than
        // inline collections.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupClassify",
                GroupClassifyActivity.class,
                groupClassifyParams,
                groupClassifyInterceptors,-1));

        //groupSearchHistory
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupSearchHistory",
                GroupChatSearchHistoryActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //GroupCreate
        ArrayList<IInterceptor> groupCreateInterceptors = new ArrayList<>();
        // ClassifySelectFriendInterceptor guards the group creation page; the @-user and add-user
        // group routes after it have no interceptors.
        groupCreateInterceptors.add(new ClassifySelectFriendInterceptor());
        // Group creation node; its path is /chat/groupCreatePage while the target is
        // GroupChatCreateActivity, so navigation must use the path string exactly as written here.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupCreatePage",
                GroupChatCreateActivity.class,
                new HashMap<>(),
                groupCreateInterceptors,-1));

        //GroupAtUser
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupAtUser",
                GroupChatAtUserActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //GroupAddUser
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/GroupAddUser",
                GroupChatAddUserActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //ChooseSchool
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/chooseSchool",
                ChooseSchoolActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //allGroupListActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/allGroupList",
                AllGroupListActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //groupSettingActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/groupSetting",
                ConversationGroupSettingActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //chatRoomDetail
        ArrayList<IInterceptor> chatRoomDetailInterceptors = new ArrayList<>();
        // ChatRoomInterceptor is attached only to /chat/chatRoomDetail; the chat room list and
        // creation routes use their own interceptor classes instead.
        chatRoomDetailInterceptors.add(new ChatRoomInterceptor());
        // The chat room detail path targets RingHouseActivity, not a class named after chat rooms,
        // and the house detail and house detail edit routes at the end of the method target
        // separate classes.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/chatRoomDetail",
                RingHouseActivity.class,
                new HashMap<>(),
                chatRoomDetailInterceptors,-1));

        // videoUserRemindInfoDialog
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.FRAGMENT,
                "/chat/videoUserRemindInfo",
                VideoPartyUserRemindDialogFragment.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //videoRoomRemindListActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/videoRoomRemindList",
                RingVideoPartyRemindRoomListActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //videoUserRemindListActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/videoUserRemindList",
                RingVideoPartyRemindUserListActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //myImageActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/myImage",
                RingVideoPartyMyImageActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //videoRoomListActivity
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/videoRoomList",
                RingVideoPartyListActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //videoRoomDetailActivity
        ArrayList<IInterceptor> videoRoomDetailInterceptors = new ArrayList<>();
        // VideoPartyInterceptor guards the video room detail route only; the video room list and
        // remind-list routes around it carry no guard.
        videoRoomDetailInterceptors.add(new VideoPartyInterceptor());
        // Video room detail node, built with an empty parameter map and the one-element
        // interceptor list filled just above.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/videoRoomDetail",
                RingVideoPartyDetailActivity.class,
                new HashMap<>(),
                videoRoomDetailInterceptors,-1));

        //createVideoRoomActivity
        ArrayList<IInterceptor> createVideoRoomInterceptors = new ArrayList<>();
        // CreateVideoPartyInterceptor guards video room creation, separate from
        // CreateChatRoomInterceptor used for voice chat room creation earlier.
        createVideoRoomInterceptors.add(new CreateVideoPartyInterceptor());
        // Video room creation node; like every guarded route here, its interceptor list is built
        // and filled before the factory call.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/createVideoRoom",
                RingVideoPartyCreateActivity.class,
                new HashMap<>(),
                createVideoRoomInterceptors,-1));

        // chatRoomSearch
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/chatRoomSearch",
                SearchResultChatRoomActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // roomAnnouncement
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/roomAnnouncement",
                RoomAnnouncementActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // chatRoomList
        ArrayList<IInterceptor> chatRoomListInterceptors = new ArrayList<>();
        // ChatRoomListInterceptor guards the chat room list, while the chat room search and room
        // announcement routes just before it have none.
        chatRoomListInterceptors.add(new ChatRoomListInterceptor());
        // Chat room list node with an empty parameter map and its single interceptor.
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/chatRoomList",
                ChatRoomListActivity.class,
                new HashMap<>(),
                chatRoomListInterceptors,-1));

        //houseDetailEdit
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/houseDetailEdit",
                RingHouseDetailEditActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        //houseDetail
        routerNodes.add(RouterNodeFactory.produceRouterNode(NodeType.ACTIVITY,
                "/chat/houseDetail",
                RingHouseDetailActivity.class,
                new HashMap<>(),
                new ArrayList<>(),-1));

        // Hands back the list built during this call. No field keeps it, so each call yields
        // separate node objects and new interceptor instances, and anything the caller does to
        // this list does not carry over to a later call.
        return routerNodes;
    }
}
