/*
 * Turns server ChatUser records into ImUserBean objects and fetches users by id in the background.
 * Each conversion also writes the user's topped-conversation flag to preferences. mapToIMUserList
 * converts a whole list; mapToIMUser converts one record and settles where the user came from.
 */
package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import cn.syvefen.android.chat.listener.OnGetUserListListener;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;

import app.rx.MainThreadScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UserUtils {

    /**
     * Only listener.onGetUserList receives the result, on the observer scheduler; on error it
     * receives an empty list. The cache map starts empty, so every comeFrom lookup falls back to "".
     */
    public static void getUserByThread(List<String> userIds, final OnGetUserListListener listener) {
        final HashMap<String, ImUserBean> cache = new HashMap<>();
        // The request and the mapping run on the io scheduler, so the preference writes in
        // mapToIMUser happen off the main thread. If the response data is null, mapToIMUserList
        // returns null, which RxJava's map does not pass on; the failure reaches onError.
        ChatUserService.INSTANCE.getUsers(userIds.toArray(new String[userIds.size()]))
                .subscribeOn(app.schedulers.RxSchedulers2.io())
                .map(chatUserHttpResult -> mapToIMUserList(chatUserHttpResult.getData(), cache))
                .observeOn(MainThreadScheduler.mainThread())
                .doOnNext(userBeans -> listener.onGetUserList(userBeans, false))
                .subscribe(new SimpleObserver<List<ImUserBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onGetUserList(new ArrayList<>(), false);
                    }

                    @Override
                    public void onNext(List<ImUserBean> imUserBeans) {

                    }
                });
    }

    /**
     * Null input gives null. The user's own comeFrom is kept unless it is empty or STAR; in those
     * cases a non-empty argument replaces it. For example, "STAR" with argument "X" becomes "X",
     * but "STAR" with an empty argument stays "STAR".
     */
    public static ImUserBean mapToIMUser(ChatUser user, String comeFrom) {
        if (user == null) {
            return null;
        }
        ImUserBean imUser = new ImUserBean(user.userIdEcpt);
        imUser.alias = user.alias;
        // The assignment inside the condition copies the user's value first, so the fallback
        // overwrites it only when the test passes.
        if (TextUtils.isEmpty(imUser.comeFrom = user.comeFrom) || ComeFrom.STAR.name().equals(user.comeFrom)) {
            if (!TextUtils.isEmpty(comeFrom)) {
                imUser.comeFrom = comeFrom;
            }
        }
        imUser.avatarName = user.avatarName;
        imUser.avatarColor = user.avatarBgColor;
        imUser.intimacy = user.userIntimacy;
        imUser.genderelation = user.genderelation;
        imUser.followed = user.followed;
        imUser.follow = user.follow;
        imUser.signature = user.signature;
        imUser.blocked = user.blocked;
        imUser.top = user.top;
        imUser.isBirthday = user.isBirthday;
        imUser.superVIP = user.superVIP;
        imUser.showSuperVIP = user.showSuperVIP;
        // Mutual only when both follow flags are true.
        imUser.mutualFollow = user.follow && user.followed;
        imUser.commodityUrl = user.commodityUrl;
        // Every conversion writes to preferences, adding the id to the topped set or removing it
        // from that set.
        if (imUser.top)
            SPFUtil.putToppedConversationIds(Collections.singletonList(user.userIdEcpt));
        else
            SPFUtil.removeToppedConversations(Collections.singletonList(user.userIdEcpt));
        return imUser;
    }

    private static List<ImUserBean> mapToIMUserList(List<ChatUser> users, HashMap<String, ImUserBean> cache) {
        // Null data gives null rather than an empty list.
        if (users == null) {
            return null;
        }
        List<ImUserBean> imUserList = new ArrayList<>(users.size());
        for (ChatUser chatUser : users) {
            // Null entries are skipped, so the result can be shorter than the input.
            if (chatUser == null) {
                continue;
            }
            ImUserBean imUser = cache.get(chatUser.userIdEcpt);
            imUserList.add(mapToIMUser(chatUser, imUser == null ? "" : imUser.comeFrom));
        }
        return imUserList;
    }
}
