/*
 * Moves group-chat data between the server API, the local chat database and shared app state.
 * Server results are written through the group, group-user relation and user DAOs on IO threads.
 * Every loader except getGroupMessageList hands its result to one of the nested listener
 * interfaces, on a thread that differs from method to method. Along the way the code keeps side
 * state in step: topped conversation ids in SPFUtil, push-flag group ids in MsgFragHelper, IM
 * conversations, and events posted through MartianEvent. getGroup loads in two stages: cached rows
 * first, then a server fetch for the rest.
 */
package cn.syvefen.android.component.utils;

import android.text.TextUtils;

import cn.syvefen.android.chat.bean.GroupMessageModel;
import cn.syvefen.android.chat.bean.GroupUserModel;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.Optional;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.chat.event.ChatRefreshEvent;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;
import cn.syvefen.android.component.db.chatdb.ChatImGroupDao;
import cn.syvefen.android.component.db.chatdb.ChatImGroupUserRelationDao;
import cn.syvefen.android.component.db.chatdb.ChatImUserDao;
import cn.syvefen.android.component.group.api.GroupChatApi;
import cn.syvefen.android.component.group.api.GroupChatApiService;
import cn.syvefen.android.component.group.bean.GroupMessageListModel;
import cn.syvefen.android.component.group.bean.GroupMessageTopChatListModel;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.SimpleConsumer;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @DESC: 群组
 */
public class IMGroupProvider {

    /**
     * 校验用户所在群是否被限制
     */
    public static void checkLimitGroup(long groupId, OnCheckUserLimitListener onCheckUserLimitListener) {
        // Asks the server whether the group is limited. On success the result is written to the
        // group table on an IO thread, and the listener runs without waiting for that write.
        GroupChatApiService.userLimitCheckByGroupId(groupId, new SimpleHttpCallback<LimitCheckModel>() {
            @Override
            public void onNext(LimitCheckModel limitCheckModel) {
                final ChatImGroupDao chatImGroupDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
                AsyncHelper.runOnIOThread(() -> chatImGroupDao.updateUnbanGroupStatus(limitCheckModel, groupId));
                // A non-null result also posts an UpdateGroupInfoEvent of type 8. Its status is 1
                // when the check fails (with unban time and message), 2 when it passes but onClose
                // is set (with the close message), and 3 otherwise.
                if (limitCheckModel != null) {
                    UpdateGroupInfoEvent event = new UpdateGroupInfoEvent();
                    event.setGroupId(String.valueOf(groupId));
                    event.setType(8);
                    if (!limitCheckModel.getCheckPass()) {
                        event.setUnbanTime(limitCheckModel.getUnbanTime());
                        event.setUpdateGroupNameContent(limitCheckModel.getContent());
                        event.setGroupStatus(1);
                    } else {
                        if (limitCheckModel.getOnClose()) {
                            event.setUpdateGroupNameContent(limitCheckModel.getOnCloseContent());
                            event.setGroupStatus(2);
                        } else {
                            event.setGroupStatus(3);
                        }
                    }
                    MartianEvent.post(event);
                }
                // Called whether or not the model is null; an HTTP error below also reports null.
                onCheckUserLimitListener.onCheckUserLimit(limitCheckModel);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                onCheckUserLimitListener.onCheckUserLimit(null);
            }
        });
    }

    /**
     * 获取群聊会话数据
     */
    public static void getGroup(List<Long> groupId, OnGetGroupListListener listListener) {
        // Nothing is called back for a null or empty list, or when every id is zero or negative.
        if (ListUtils.isEmpty(groupId)) {
            return;
        }
        // Drops zero and negative ids from the caller's own list, which must therefore be mutable;
        // the same list is trimmed further below.
        for (Iterator<Long> iterator = groupId.iterator(); iterator.hasNext(); ) {
            long s = iterator.next();
            if (s <= 0) {
                iterator.remove();
            }
        }
        if (ListUtils.isEmpty(groupId)) {
            return;
        }
        ChatImGroupDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
        // The mapper ignores its argument and works on groupId itself, which is the same list
        // object.
        Observable.just(groupId)
                .subscribeOn(app.schedulers.RxSchedulers2.io())
                .map(msgIds -> {
                    // Local pass on the io scheduler. Cached groups go to the listener with
                    // isLocal true on that thread, and each id found is removed, so only uncached
                    // ids move on. Example: input [5, 0, 7, 9] with 7 cached leaves [5, 9] after
                    // filtering and removal; the listener gets the bean for 7, and 5 and 9 go to
                    // the server.
                    List<ImGroupBean> chatGroupUserBeans = chatImUserDao.getChatGroupUserByGroupIds(groupId);
                    if (chatGroupUserBeans != null && chatGroupUserBeans.size() > 0) {
                        for (ImGroupBean item : chatGroupUserBeans) {
                            // Takes preGroupName from the row read for this group id.
                            ImGroupBean imGroupBean = chatImUserDao.getImGroupUserByGroupIdAndUserId(item.groupId);
                            item.preGroupName = imGroupBean.preGroupName;
                            groupId.remove(Long.valueOf(item.groupId));
                            // Cached topped groups are added to the topped ids; this pass never
                            // removes any.
                            if (item.topFlag == 1) {
                                SPFUtil.putToppedConversationIds(Collections.singletonList(String.valueOf(item.groupId)));
                            }
                        }
                        listListener.onGetGroup(chatGroupUserBeans, true);
                    }
                    return groupId;
                })
                .observeOn(MainThreadScheduler.mainThread())
                .doOnNext(longs -> {
                    // Remote pass on the main thread; a request is sent only when uncached ids
                    // remain.
                    if (!ListUtils.isEmpty(longs)) {
                        List<Long> tmp = longs;
                        // Only the first 100 ids are joined and sent, so with 130 uncached ids the
                        // last 30 are not fetched by this call.
                        if (longs.size() > 100) {
                            tmp = longs.subList(0, 100);
                        }
                        String groups = TextUtils.join(",", tmp.toArray());
                        GroupChatApi.INSTANCE.getGroupTotalInfo(groups, new RingNetCallback<List<ImGroupBean>>() {
                            @Override
                            public void onNext(List<ImGroupBean> beans) {
                                if (!ListUtils.isEmpty(beans)) {
                                    // Stores the fetched beans off the main thread, then reports
                                    // them with isLocal false on the UI thread. A null or empty
                                    // response reports nothing.
                                    LightExecutor.executeIO(new MateRunnable("updateGroupBean") {
                                        @Override
                                        public void execute() {
                                            ArrayList<ImGroupBean> dataBeans = IMGroupProvider.insertGroupMessage(new ArrayList<>(beans), chatImUserDao);
                                            // 切换到主线程
                                            LightExecutor.ui(() -> {
                                                listListener.onGetGroup(dataBeans, false);
                                                return null;
                                            });
                                        }
                                    });

                                }
                            }

                            // Failures are only logged and sent to analytics; the listener is not
                            // called.
                            @Override
                            public void onError(int code, String message) {
                                super.onError(code, message);
                                ChatLogUtils.logI("getUserByThread onError() called with: e = [" + message + "]");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("code", code);
                                map.put("message", message);
                                RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_get_group_error", map);
                            }
                        });
                    }
                })
                .subscribe(new SimpleObserver<List<Long>>() {
                    @Override
                    public void onNext(List<Long> longs) {
                        super.onNext(longs);
                    }
                });
    }

    /**
     * 获取群聊消息
     */
    @Deprecated
    public static void getGroupById(String groupId, OnGetImGroupListener onGetGroupListListener) {
        // Fetches groups by id, then on an IO thread builds an ImGroupBean from the first returned
        // model only. It stores that bean with its members and gives it to the listener on the
        // same IO thread. If the response or its list is null or empty, the listener is never
        // called; on an HTTP error it gets null.
        final ChatImGroupDao chatGroupUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
        final ChatImUserDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();
        final ChatImGroupUserRelationDao chatImGroupUserRelationDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupUserRelationDao();
        GroupChatApiService.getGroupListByGroupIds(groupId, new SimpleHttpCallback<GroupMessageListModel>() {

            @Override
            public void onNext(GroupMessageListModel chatList) {
                AsyncHelper.runOnIOThread(() -> {
                    if (chatList != null) {
                        ArrayList<GroupMessageModel> chatArrayList = chatList.getGroupMessageModels();
                        if (chatArrayList != null && chatArrayList.size() > 0) {
                            GroupMessageModel groupMessageModel = chatArrayList.get(0);
                            // Sets GroupUtil's shared classify type from this group before
                            // anything is stored.
                            GroupUtil.INSTANCE.setClassifyType(groupMessageModel.getClassifyType());
                            ArrayList<GroupUserModel> roomerList = groupMessageModel.getRoomerList();
                            ImGroupBean imGroupBean = new ImGroupBean();
                            imGroupBean.copyGroupMsg(groupMessageModel);
                            imGroupBean.historyMessage = groupMessageModel.getHistoryMessage();
                            imGroupBean.autoKickOff = groupMessageModel.getAutoKickOff();
                            if (roomerList != null && roomerList.size() > 0) {
                                ArrayList<ImUserBean> betaUsers = new ArrayList<>();
                                ArrayList<ImGroupUserRelationBean> imGroupUserRelationBeans = new ArrayList<>();
                                // Each member becomes a user bean plus a relation bean that points
                                // at it.
                                for (GroupUserModel user : roomerList) {
                                    ImGroupUserRelationBean imGroupUserRelationBean = new ImGroupUserRelationBean();
                                    ImUserBean smallUser = new ImUserBean();
                                    smallUser.setGroup(user.getUserId(), user.getAvatarColor(), user.getAvatarName(), user.getCommodityUrl(), user.getSignature(), null);
                                    imGroupUserRelationBean.copy(user);
                                    imGroupUserRelationBean.imUserBean = smallUser;
                                    // Only the current user's row sets group-level state. A push
                                    // flag of -1 or 1 adds the group to MsgFragHelper's push-flag
                                    // ids, and the row's fields are copied onto the group bean.
                                    // The topped ids are added or removed to match its top flag,
                                    // and its relation becomes meGroupUserRelationBean.
                                    if (DataCenter.getUserId().equals(String.valueOf(user.getUserId()))) {
                                        if (user.getPushFlag() == -1 || user.getPushFlag() == 1) {
                                            MsgFragHelper.getInstance().getPushFlagGroupIds().add(String.valueOf(user.getGroupId()));
                                        }
                                        imGroupBean.copy(user);
                                        if (user.getTopFlag() == 1) {
                                            SPFUtil.putToppedConversationIds(Collections.singletonList(String.valueOf(user.getGroupId())));
                                        } else {
                                            SPFUtil.removeToppedConversations(Collections.singletonList(String.valueOf(user.getGroupId())));
                                        }
                                        imGroupBean.meGroupUserRelationBean = imGroupUserRelationBean;
                                    }
                                    betaUsers.add(smallUser);
                                    imGroupUserRelationBeans.add(imGroupUserRelationBean);
                                }
                                // Relations, the group and users are written in that order. Any
                                // exception is printed and dropped, and the listener below still
                                // receives the built bean.
                                try {

                                    imGroupBean.imUserList = imGroupUserRelationBeans;
                                    chatImGroupUserRelationDao.updateOrInsert(imGroupUserRelationBeans, imGroupBean.groupId);
                                    chatGroupUserDao.updateOrInsert(imGroupBean);
                                    chatImUserDao.updateOrInsertGroupUser(betaUsers);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // With no members nothing is stored, but the bean is still delivered.
                            onGetGroupListListener.onGetGroup(imGroupBean);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                onGetGroupListListener.onGetGroup(null);
            }
        });
    }

    /**
     * 获取聊天列表
     */
    public static void getGroupMessageList() {
        // Fetches the topped chat list and, on an IO thread, stores each group that has members,
        // then posts ChatRefreshEvent. The event is posted even when the response or its list is
        // null or empty. After an HTTP error nothing is posted; the error goes only to the base
        // callback.
        final ChatImGroupDao chatGroupUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
        final ChatImUserDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();
        final ChatImGroupUserRelationDao chatImGroupUserRelationDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupUserRelationDao();
        GroupChatApiService.getTopChatList(new SimpleHttpCallback<GroupMessageTopChatListModel>() {

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onNext(GroupMessageTopChatListModel chatList) {
                AsyncHelper.runOnIOThread(() -> {
                    if (chatList != null) {
                        ArrayList<GroupMessageModel> chatArrayList = chatList.getChatList();
                        if (chatArrayList != null && chatArrayList.size() > 0) {
                            for (GroupMessageModel item : chatArrayList) {
                                // Makes sure an IM conversation of type 1 exists for every listed
                                // group, including groups whose member list is empty.
                                if (ImManager.getInstance().getChatManager().getConversation(String.valueOf(item.getGroupId()), 1) == null) {
                                    ImManager.getInstance().getChatManager().createConversation(1, String.valueOf(item.getGroupId()), true, "getTopChatList");
                                }
                                ArrayList<GroupUserModel> roomerList = item.getRoomerList();
                                if (roomerList != null && roomerList.size() > 0) {
                                    ImGroupBean imGroupBean = new ImGroupBean();
                                    ArrayList<ImUserBean> betaUsers = new ArrayList<>();
                                    ArrayList<ImGroupUserRelationBean> imGroupUserRelationBeans = new ArrayList<>();
                                    imGroupBean.copyGroupMsg(item);
                                    for (GroupUserModel user : roomerList) {
                                        ImGroupUserRelationBean imGroupUserRelationBean = new ImGroupUserRelationBean();
                                        // Handles the current user as getGroupById does, except
                                        // that meGroupUserRelationBean and imUserList are not set
                                        // and relations do not hold their user bean.
                                        if (DataCenter.getUserId().equals(String.valueOf(user.getUserId()))) {
                                            if (user.getPushFlag() == -1 || user.getPushFlag() == 1) {
                                                MsgFragHelper.getInstance().getPushFlagGroupIds().add(String.valueOf(user.getGroupId()));
                                            }
                                            imGroupBean.copy(user);
                                            if (user.getTopFlag() == 1) {
                                                SPFUtil.putToppedConversationIds(Collections.singletonList(String.valueOf(user.getGroupId())));
                                            } else {
                                                SPFUtil.removeToppedConversations(Collections.singletonList(String.valueOf(user.getGroupId())));
                                            }
                                        }
                                        ImUserBean smallUser = new ImUserBean();
                                        smallUser.setGroup(user.getUserId(), user.getAvatarColor(), user.getAvatarName(), user.getCommodityUrl(), user.getSignature(), null);
                                        imGroupUserRelationBean.copy(user);
                                        betaUsers.add(smallUser);
                                        imGroupUserRelationBeans.add(imGroupUserRelationBean);
                                    }
                                    // Same write order as in getGroupById but with no try, so an
                                    // exception here ends the task before ChatRefreshEvent is
                                    // posted.
                                    chatImGroupUserRelationDao.updateOrInsert(imGroupUserRelationBeans, imGroupBean.groupId);
                                    chatGroupUserDao.updateOrInsert(imGroupBean);
                                    chatImUserDao.updateOrInsertGroupUser(betaUsers);
                                }
                            }
                        }
                    }
                    MartianEvent.post(new ChatRefreshEvent());
                });
            }
        });
    }

    /**
     * 获取群内用户
     */
    public static void getImGroupUser(long groupId, OnGetGroupListener onGetGroupListener) {
        // Reads one group row on the io scheduler and hands it to the listener on the main thread
        // with isLocal true. Ids of zero or below return at once with no callback.
        if (groupId <= 0) {
            return;
        }
        final ChatImGroupDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
        Observable.just(groupId)
                .subscribeOn(app.schedulers.RxSchedulers2.io())
                .map(msgIds -> {
                    ImGroupBean imGroupBean = chatImUserDao.getImGroupUserByGroupIdAndUserId(groupId);
                    // Wrapped because RxJava 2 does not allow null emissions, so a missing row
                    // does not end the stream with an error.
                    return new Optional<>(imGroupBean);
                })
                .observeOn(MainThreadScheduler.mainThread())
                .doOnNext(longOptional -> onGetGroupListener.onGetGroup(longOptional.get(), true))
                .subscribe(new SimpleObserver<Optional<ImGroupBean>>() {
                    @Override
                    public void onNext(Optional<ImGroupBean> longOptional) {
                        super.onNext(longOptional);
                    }
                });
    }

    /**
     * 获取群内用户
     */
    public static void getLocalImGroup(long groupId, OnGetImGroupListener onGetGroupUserListener) {
        // Reads the group row, attaches its member relations and lets the user DAO fill in the
        // user beans. Ids of zero or below return at once with no callback.
        if (groupId <= 0) {
            return;
        }
        final ChatImGroupDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
        final ChatImUserDao chatImGroupUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();
        final ChatImGroupUserRelationDao groupUserRelationDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupUserRelationDao();
        Observable.just(groupId)
                .subscribeOn(app.schedulers.RxSchedulers2.io())
                .map(aLong -> {
                    ImGroupBean imGroupBean = chatImUserDao.getImGroupUserByGroupIdAndUserId(groupId);
                    if (imGroupBean != null) {
                        imGroupBean.imUserList = groupUserRelationDao.getGroupUserRelationByGroupId(groupId);
                        imGroupBean = chatImGroupUserDao.setImUserBean(imGroupBean);
                    }
                    // A missing row makes the mapper return null, which RxJava 2 turns into an
                    // error; the listener then gets null through onError on the UI thread.
                    return imGroupBean;
                })
                .doOnNext(chatGroupUserBean -> onGetGroupUserListener.onGetGroup(chatGroupUserBean))
                .subscribe(new SimpleConsumer<ImGroupBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AsyncHelper.runOnUiThread(() -> onGetGroupUserListener.onGetGroup(null));
                    }

                    @Override
                    public void onNext(ImGroupBean data) {
                        super.onNext(data);
                    }
                });
    }

    /**
     * Writes each bean and mirrors its top flag into the topped ids: a flag of 1 adds the id,
     * anything else removes it. Returns a new list with the same beans in input order. getGroup
     * runs this on an IO executor.
     */
    public static ArrayList<ImGroupBean> insertGroupMessage(ArrayList<ImGroupBean> conversationId, ChatImGroupDao chatImUserDao) {
        ArrayList<ImGroupBean> dataBeans = new ArrayList<>();
        for (ImGroupBean item : conversationId) {
            chatImUserDao.updateOrInsert(item);
            //如果拿回来的是置顶的，本地也记录下
            if (item.topFlag == 1) {
                SPFUtil.putToppedConversationIds(Collections.singletonList(String.valueOf(item.groupId)));
            } else {
                //已经是普通的，移除掉缓存
                SPFUtil.removeToppedConversations(Collections.singletonList(String.valueOf(item.groupId)));
            }
            dataBeans.add(item);
        }
        return dataBeans;
    }

    public interface onGetGroupUserListener {
        void onGetGroupUser(LinkedHashMap<String, ImGroupBean> beanList);
    }


    /**
     * Receives null when the group could not be loaded: after an HTTP error in getGroupById, or
     * after a missing row or database error in getLocalImGroup.
     */
    public interface OnGetImGroupListener {
        void onGetGroup(ImGroupBean bean);
    }

    /**
     * isLocal is true when the bean came from the local database.
     */
    public interface OnGetGroupListener {
        void onGetGroup(ImGroupBean bean, boolean isLocal);
    }

    /**
     * isLocal is true for the cached pass of getGroup and false for beans just fetched from the
     * server and stored.
     */
    public interface OnGetGroupListListener {
        void onGetGroup(List<ImGroupBean> beanList, boolean isLocal);
    }

    /**
     * Receives null after an HTTP error, or when the server returned no model.
     */
    public interface OnCheckUserLimitListener {
        void onCheckUserLimit(LimitCheckModel limitCheckModel);
    }
}
