/*
 * Builds a fans conversation list. A page of fan users is read from the local database on the io
 * scheduler and turned into IM conversations, and only conversations where hasSendMessage is false
 * are kept. onConversationRefresh then rebuilds the inherited conversations and chatNoticeModels
 * lists, sorts both by last chat time and posts a UI refresh to the main thread. requestSetMatch
 * toggles the robot match setting and rolls the stored value back when the request fails.
 */
package cn.syvefen.android.component.chat.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.component.chat.bean.ImChatUser;
import cn.syvefen.android.component.chat.conversation.ConversationListData;
import cn.syvefen.android.component.chat.db.ChatImDatabaseManager;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.message.ConversationProvider;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.lib.basic.mvp.IModel;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.rx.MainThreadScheduler;

import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.schedulers.RxSchedulers2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FansListPresenter extends ConversationListPresenter {
    public FansListPresenter(IListView iView) {
        super(iView);
    }


    /**
     * 从userMap 取中的数据
     *
     * @param userId
     * @return
     */
    private ImUserBean getIMUserById(String userId) {
        // Returns null when the user is not in the shared map.
        return ConversationListData.getUserMap().get(userId);
    }

    /**
     * 给所有的conversation 关联 user
     */
    private void mapIMUserToConversation() {
        // Group conversations and the "-10000" entry are skipped; any other placeholder user is
        // replaced by the cached bean when one exists.
        for (final UserConversation c : conversations) {
            if (c.imGroup != null) {
                continue;
            }
            if (Objects.equals("-10000", c.user.userIdEcpt)) {
                continue;
            }
            ImUserBean userBean = getIMUserById(c.user.userIdEcpt);
            if (userBean != null) {
                c.user = userBean;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void onConversationRefresh(final List<Conversation> convList, final boolean showImportant) {
        final List<ChatNoticeModel> models = new ArrayList<>();
        final List<UserConversation> users = new ArrayList<>();

        // A thrown exception stops the loop, but the entries gathered up to that point still
        // replace the lists below.
        try {
            for (final Conversation conv : convList) {
                // Conversations with an empty id, the literal text "null", or the hidden flag set
                // are left out.
                if (TextUtils.isEmpty(conv.getToUserId()) || conv.getToUserId().equals("null")) {
                    continue;
                }
                if (conv.getBooleanExt("IS_HIDE_CONVERSATION")) {
                    continue;
                }

                UserConversation c;
                // Chat type 1 is handled as a group: it is dropped when only private chats are
                // wanted, and its id is parsed to a long.
                if (conv.getChatType() == 1) {
                    //群组特殊处理
                    if (isOnlyPrivate()) {
                        continue;
                    }
                    if (TextUtils.isEmpty(conv.getToUserId()) || TextUtils.isEmpty(DataCenter.getUserId())) {
                        continue;
                    }
                    ImGroupBean imGroupBean = new ImGroupBean(NumberUtils.string2Long(conv.getToUserId()));
                    c = new UserConversation(imGroupBean, conv);
                } else {
                    if (TextUtils.isEmpty(conv.getToUserId())) {
                        continue;
                    }
                    // A private chat gets a bean that holds only the encrypted peer id; richer
                    // user data comes later from the user info lookup.
                    ImUserBean user = new ImUserBean(DataCenter.genUserIdEcpt(conv.getToUserId()));
                    c = new UserConversation(user, conv);
                }

                users.add(c);
                // Each kept conversation gets a notice model stamped with its session timestamp,
                // which the sort below uses.
                models.add(new ChatNoticeModel(c, null, conv.getImSession().timestamp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared lists are cleared and refilled rather than reassigned; this runs on the io
        // thread when called from loadFansConversations.
        conversations.clear();
        conversations.addAll(users);

        //先刷新列表
        userExtInfoHelper.getUserExtInfo();
        ConversationProvider.getInstance().refreshConversations(conversations);
        chatNoticeModels.clear();
        chatNoticeModels.addAll(models);

        // Sorting happens after the provider refresh call and before the UI refresh is posted.
        ConversationSortTool.sortUserConversationByLastChatTime(conversations);
        ConversationSortTool.sortMsgConversationByLastChatTime(chatNoticeModels);
        // refreshUI is posted to the main thread because this method runs on an io thread.
        Flowable.just(true)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        iView.refreshUI();
                    }
                });
        updateUserList(chatNoticeModels, conversations, showImportant);

    }

    private void updateUserList(List<ChatNoticeModel> mergedConversations, List<UserConversation> newConversations, boolean showImportant) {
    }

    @SuppressLint("CheckResult")
    public void loadFansConversations(int startIndex, int limit) {
        // The database read, id mapping and conversation lookup all run on the io scheduler.
        Observable.just(true).subscribeOn(RxSchedulers2.io()).observeOn(RxSchedulers2.io())
                .map(new Function<Boolean, List<ImChatUser>>() {
                    @Override
                    public List<ImChatUser> apply(@NonNull Boolean aBoolean) throws Exception {
                        return ChatImDatabaseManager.getInstance().getImChatDatabase().chatImUserDao().loadAllFans(startIndex, limit);
                    }
                })
                .map(chatUsers -> {
                    List<String> userId = new ArrayList<>();
                    // Example: three fan rows give a list of three user ids in the same order; no
                    // rows give an empty list.
                    if (!chatUsers.isEmpty()) {
                        for (ImChatUser user : chatUsers) {
                            userId.add(user.userId);
                        }
                    }
                    return userId;
                })
                .map(userId -> {
                    // Conversations where hasSendMessage is true are dropped, so only fans without
                    // a sent message are listed.
                    List<Conversation> imFansList = ImManager.getInstance().getChatManager().loadConversations(userId, 0);
                    List<Conversation> newFansList = new ArrayList<>();
                    for (Conversation conversation : imFansList) {
                        if (!hasSendMessage(conversation)) newFansList.add(conversation);
                    }
                    return newFansList;
                })
                .subscribe(conversations -> {
                    onConversationRefresh(conversations, false);
                }, throwable -> {
                });
    }

    @Override
    protected IModel createModel() {
        return null;
    }

    @Override
    public void requestSetMatch(final int match) {
        // On success the value is saved and persisted; on error the stored flag is set to the
        // opposite value and pushed to the view, e.g. match 1 gives (1+1)%2 = 0, and match 0 gives
        // 1.
        ChatUserService.robotMatch(match, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                DataCenter.getUser().isMatch = (match + 1) % 2;
                iView.setMatchStatus(DataCenter.getUser().isMatch);
            }

            @Override
            public void onNext(Object o) {
                DataCenter.getUser().isMatch = match;
                DataCenter.update(DataCenter.getUser());
            }
        });
    }
}
