/*
 * Loads chat-user profiles by combining the local ChatImUserDao cache with server lookups through
 * ChatUserService and UserApiService. getUser and getUserByThread first report cached data (flag
 * true) and then server data (flag false); getMpUserByThread reports server data only. Each loader
 * reuses a non-empty local comeFrom when the server sends an empty one or the STAR value. getUser
 * and getUserByThread then write the server result back to the database, and getUser also posts an
 * ACTION_REFRESH_USER event. The mapToIMUser overloads turn server beans into ImUserBean, and the
 * ChatUser overload also records each non-MP user's topped state in shared preferences.
 */
package cn.syvefen.android.component.chat.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.syvefen.android.chat.api.UserApiService;
import cn.syvefen.android.chat.listener.OnGetUserListListener;
import cn.syvefen.android.chat.listener.OnGetUserListener;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Optional;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;
import cn.syvefen.android.component.db.chatdb.ChatImUserDao;
import cn.syvefen.android.component.utils.ChatLogUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;

import com.quarolor.component.componentlib.service.user.bean.User;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.schedulers.RxSchedulers2;

import app.rx.MainThreadScheduler;

import org.apache.commons.lang3.exception.ExceptionUtils;
import logging.Logger2;


/**
 * 获取用户信息
 */
public class IMUserProvider {
    /**
     * Requests each id's MP profile and reports each result to the listener with the cached flag
     * false. The callbacks run on a worker thread, and flatMap merges the requests, so results can
     * arrive in a different order than userIds. Results here are not saved to the database.
     */
    @SuppressLint("CheckResult")
    public static void getMpUserByThread(List<String> userIds, OnGetUserListener onGetUserListener) {
        ChatImUserDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();
        Observable.fromArray(userIds.toArray(new String[userIds.size()]))
                .subscribeOn(RxSchedulers2.worker())
                .flatMap(s -> {
                    // The cached row is read only for its comeFrom, which mapToIMUser uses when
                    // the server value is empty or STAR; a missing row passes an empty string
                    // instead.
                    ImUserBean imUserBeanByUserId = chatImUserDao.getImUserBeanByUserIdEcpt(s);
                    return ChatUserService.INSTANCE.getMpUser(s)
                            .map(chatRingMpNewsResultHttpResult -> mapToIMUser(chatRingMpNewsResultHttpResult.getData(), imUserBeanByUserId == null ? "" : imUserBeanByUserId.comeFrom));
                })
                .observeOn(RxSchedulers2.worker())
                .doOnNext(imUserBean -> onGetUserListener.onGetUser(imUserBean, false))
                .subscribe(new SimpleObserver<ImUserBean>() {
                    @Override
                    public void onNext(ImUserBean imUserBean) {
                        super.onNext(imUserBean);
                    }
                });

    }

    /**
     * Returns the root cause's stack frames formatted by Arrays.toString, for example "[frame1,
     * frame2]", or an empty string when the commons-lang call returns null.
     */
    public static String getRootCause(Throwable e) {
        String[] rootCauseStackTrace = ExceptionUtils.getRootCauseStackTrace(e);
        if (rootCauseStackTrace == null) {
            return "";
        }
        return Arrays.toString(rootCauseStackTrace);
    }

    /**
     * 该方法只返回一个用户
     */
    public static void getUser(String userId, OnGetUserListener onGetUserListener) {
        // A null or empty id ends the call with no callback at all.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ChatImUserDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();

        // One-element array used as a mutable holder, because lambdas can only capture effectively
        // final locals. It carries the cached comeFrom from the database step to the server step.
        String[] array = new String[]{""};
        Observable.just(userId)
                //访问数据库，查询好友的数据
                .map(s -> {
                    ImUserBean imUserBean = chatImUserDao.getImUserBeanByUserIdEcpt(userId);
                    // The cached comeFrom is kept only when it is non-empty and the id is not the
                    // one fixed id, which never reuses its local value.
                    if (imUserBean != null && !"a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(userId) && !TextUtils.isEmpty(imUserBean.comeFrom)) {
                        array[0] = imUserBean.comeFrom;
                    }
                    // Wrapped because RxJava 2 forbids null items, and the row may be absent.
                    return new Optional<>(imUserBean);
                })
                .subscribeOn(RxSchedulers2.worker())
                .observeOn(MainThreadScheduler.mainThread())
                .doOnNext(imUserBeanOptional -> {
                    // First callback, flagged as cached data and sent before the network request
                    // starts.
                    onGetUserListener.onGetUser(imUserBeanOptional.get(), true);
                })
                .observeOn(RxSchedulers2.worker())
                .flatMap(whatever -> {
                    // Ids that decode to an MP chat id use the MP info endpoint; every other id
                    // uses the general chat-user endpoint.
                    if (MpChatViewState.isMpChatId(DataCenter.genUserIdFromEcpt(userId))) {
                        return ChatUserService.INSTANCE.getChatRingMpNewsUserInfo(userId);
                    } else {
                        return UserApiService.getChatUser(userId);
                    }
                })
                .map(chatUserHttpResult -> {
                    ImUserBean chatUser = chatUserHttpResult.getData();
                    // 设置来源
                    if ((TextUtils.isEmpty(chatUser.comeFrom) || ComeFrom.STAR.name().equals(chatUser.comeFrom)) && !TextUtils.isEmpty(array[0])) {
                        chatUser.comeFrom = array[0];
                    }
                    return chatUser;
                })
                .observeOn(MainThreadScheduler.mainThread())
                .doOnNext((whatever) -> {
                    // Second callback, flagged as fresh server data.
                    onGetUserListener.onGetUser(whatever, false);
                })
                .observeOn(RxSchedulers2.worker())
                .doOnNext((imUserBean) -> {
                    // Saved only after the listener has seen the data, replacing any earlier row
                    // for this user.
                    chatImUserDao.insertOrReplaceUserBean(imUserBean);
                })
                .subscribe(new Observer<ImUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImUserBean whatever) {
                        // Broadcasts the refreshed user, keyed by userId, to event subscribers.
                        EventMessage eventMessage = new EventMessage(EventAction.ACTION_REFRESH_USER, userId, whatever);
                        MartianEvent.post(eventMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from any step, whether database or network, ends here with only
                        // a log line; the listener gets no failure callback.
                        Logger2.error("onError() called with: e = [" + e.getMessage() + "]" + " trace: " + getRootCause(e));
                    }

                    @Override
                    public void onComplete() {
                        Logger2.info("onComplete() called");
                    }
                });
    }

    /**
     * Batch form: it reports the cached rows first (flag true) and then the server list (flag
     * false), both on worker threads, and then saves the server list.
     */
    public static void getUserByThread(List<String> userIds, OnGetUserListListener onGetUserListener) {
        ChatImUserDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();

        // Filled by the first map and read later in the same chain by mapToIMUserList, so it only
        // holds this call's cached rows.
        HashMap<String, ImUserBean> imUserBeanMap = new HashMap<>();
        Observable.just(userIds)
                .map(strings -> {
                    List<ImUserBean> imUserBeanList = chatImUserDao.getImUserBeanByUserIdEcpts(userIds);
                    // 按userIdEcpt缓存本地数据
                    for (ImUserBean imUserBean : imUserBeanList) {
                        // Null rows are skipped when indexing by userIdEcpt.
                        if (imUserBean != null) {
                            imUserBeanMap.put(imUserBean.userIdEcpt, imUserBean);
                        }
                    }
                    return imUserBeanList;
                })
                .subscribeOn(RxSchedulers2.worker())
                .doOnNext(imUserBeans -> onGetUserListener.onGetUserList(imUserBeans, true))
                .observeOn(RxSchedulers2.worker())
                .flatMap(user -> {
                    // One batched request covers all ids, whatever the cache held.
                    return ChatUserService.INSTANCE.getUsers(userIds.toArray(new String[userIds.size()]));
                })
                .map(users -> {
                    // Applies each user's cached comeFrom, matched by userIdEcpt.
                    return mapToIMUserList(users.getData(), imUserBeanMap);
                })
                .doOnNext(imUserBeans -> onGetUserListener.onGetUserList(imUserBeans, false))
                .doOnNext(chatImUserDao::insertOrReplaceUserBeans)
                .subscribe(new SimpleObserver<List<ImUserBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Logs the error and sends a perf analytics event with the message, the
                        // root-cause trace and the requested ids. The listener gets no error
                        // callback, so if the cache step succeeded it keeps the cached list.
                        ChatLogUtils.logI("getUserByThread onError() called with: e = [" + e + "]" + " + trace:" + getRootCause(e));
                        HashMap<String, Object> jsonObject = new HashMap<>();
                        jsonObject.put("trace", ExceptionUtils.getMessage(e));
                        jsonObject.put("cause", getRootCause(e));
                        jsonObject.put("userIds", userIds);
                        RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_get_user_error", jsonObject);
                    }

                    @Override
                    public void onNext(List<ImUserBean> imUserList) {
                        ChatLogUtils.logI("getUserByThread onNext() called with: imUserList = [" + imUserList + "]");
                    }
                });
    }

    /**
     * Compares the id returned by DataCenter.genUserIdFromEcpt, not the encrypted id, with one
     * fixed value. The literal is the receiver of equals, so a null decoded id gives false.
     */
    public static boolean isOfficialUser(String userIdEcpt) {
        return "3058".equals(DataCenter.genUserIdFromEcpt(userIdEcpt));
    }

    /**
     * Field-by-field copy from a User that returns null for null input. Unlike the ChatUser
     * overload, it copies mutualFollow as sent and has no comeFrom fallback and no preference side
     * effect.
     */
    public static ImUserBean mapToIMUser(User user) {
        if (user == null) {
            return null;
        }
        ImUserBean userBean = new ImUserBean(user.userIdEcpt);
        userBean.alias = user.alias;
        userBean.comeFrom = user.comeFrom;
        userBean.avatarName = user.avatarName;
        userBean.avatarColor = user.avatarBgColor;
        userBean.intimacy = user.userIntimacy;
        userBean.genderelation = user.genderelation;
        userBean.mutualFollow = user.mutualFollow;
        userBean.followed = user.followed;
        userBean.follow = user.follow;
        userBean.signature = user.signature;
        userBean.blocked = user.blocked;
        userBean.targetUserRingmate = user.targetUserRingmate;
        userBean.myUserRingmate = user.myUserRingmate;
        userBean.targetToMeAlias = user.targetToMeAlias;
        userBean.deleteTime = user.deleteTime;
        userBean.state = user.state;
        userBean.abnormalReason = user.abnormalReason;
        // A null Boolean counts as false, so a missing field never throws on unboxing.
        userBean.complaintSensitive = user.complaintSensitive != null && user.complaintSensitive.booleanValue();
        userBean.chatState = user.chatState;
        userBean.abChatReason = user.abChatReason;
        userBean.userAppVersion = user.userAppVersion;
        userBean.isBirthday = user.isBirthday;
        userBean.superVIP = user.superVIP;
        userBean.showSuperVIP = user.showSuperVIP;
        userBean.isTeenager = user.isTeenager;
        userBean.commodityUrl = user.commodityUrl;
        return userBean;
    }

    private static List<ImUserBean> mapToIMUserList(List<ChatUser> users, HashMap<String, ImUserBean> imUserBeanMap) {
        // A null server list yields an empty list, so the listener and the database insert never
        // receive null.
        if (users == null) {
            return new ArrayList<>();
        }
        List<ImUserBean> imUserList = new ArrayList<>(users.size());

        for (ChatUser user : users) {
            // Null entries are dropped, so the result can be shorter than the input.
            if (user == null) {
                continue;
            }

            ImUserBean imUserBean = imUserBeanMap.get(user.userIdEcpt);
            ImUserBean newImUser = mapToIMUser(user, imUserBean == null ? "" : imUserBean.comeFrom);
            imUserList.add(newImUser);
        }
        return imUserList;
    }

    /**
     * Builds an ImUserBean from a ChatUser and, as a side effect, updates the shared-preferences
     * list of topped conversations for non-MP users.
     */
    public static ImUserBean mapToIMUser(ChatUser user, String comeFrom) {
        if (user == null) {
            return null;
        }
        ImUserBean userBean = new ImUserBean(user.userIdEcpt);
        userBean.alias = user.alias;
        userBean.comeFrom = user.comeFrom;
        // For example, a server comeFrom of STAR with fallback "X" becomes "X"; an empty fallback
        // leaves the server value, even when that value is empty.
        if ((TextUtils.isEmpty(userBean.comeFrom) || ComeFrom.STAR.name().equals(user.comeFrom)) && !TextUtils.isEmpty(comeFrom)) {
            userBean.comeFrom = comeFrom;
        }

        userBean.avatarName = user.avatarName;
        userBean.avatarColor = user.avatarBgColor;
        userBean.intimacy = user.userIntimacy;
        userBean.genderelation = user.genderelation;
        userBean.followed = user.followed;
        userBean.follow = user.follow;
        userBean.signature = user.signature;
        userBean.blocked = user.blocked;
        userBean.top = user.top;
        userBean.isBirthday = user.isBirthday;
        userBean.superVIP = user.superVIP;
        userBean.showSuperVIP = user.showSuperVIP;

        // Derived rather than copied: follow true and followed false gives false, and only both
        // true gives true.
        userBean.mutualFollow = user.follow && user.followed;
        userBean.commodityUrl = user.commodityUrl;
        // MP chat ids are kept out of the topped-conversation preferences. For any other id, the
        // server's top flag is mirrored there by adding or removing just this one id.
        if (!MpChatViewState.isMpChatId(user.getUserId())) {
            if (user.top) {
                SPFUtil.putToppedConversationIds(Collections.singletonList(user.userIdEcpt));
            } else {
                SPFUtil.removeToppedConversations(Collections.singletonList(user.userIdEcpt));
            }
        }
        return userBean;
    }
}
