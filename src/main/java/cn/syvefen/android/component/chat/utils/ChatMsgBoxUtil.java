/*
 * Exposes message-box operations as static methods that each forward to one IChatMsgBoxService
 * obtained from RingRouter, with no logic of their own. Behaviour, threading and null handling
 * therefore all come from the implementation the router returns.
 */
package cn.syvefen.android.component.chat.utils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.component.chat.service.IChatMsgBoxService;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatMsgBoxUtil {
    /**
     * Resolved once, when the class is initialised. Because the field is public and not final, any
     * caller can replace it, and every method then uses the replacement.
     */
    public static IChatMsgBoxService service = RingRouter.instance().service(IChatMsgBoxService.class);

    public static boolean showMsgBoxGuide() {
        return service.showMsgBoxGuide();
    }

    public static void deleteEntracne(){
        service.deleteEntracne();
    }

    /**
     * The conversations are passed as a CopyOnWriteArrayList, so the service may change that list
     * while other code iterates over it.
     */
    public static void addEntrance(List<ChatNoticeModel> result , CopyOnWriteArrayList<UserConversation> mUserConversations) {
        service.addEntrance(result, mUserConversations);
    }

    public static void processConversation(Conversation conversation) {
        service.processConversation(conversation);
    }

    public static BaseItemProvider<ChatNoticeModel> getItemProvider(ConversationListPresenter presenter) {
        return service.getItemProvider(presenter);
    }

    public static void resetMsgBoxData() {
        service.resetMsgBoxData();
    }

    public static void setReadMsgTimeByUserId(String userId) {
        service.setReadMsgTimeByUserId(userId);
    }

    public static boolean shouldInterceptConversation(Conversation conversation) {
        return service.shouldInterceptConversation(conversation);
    }

    public static void deleteConversation(String userId) {
        service.deleteConversation(userId);
    }

    public static boolean inAB() {
        return service.inAB();
    }

    public static void shouldAddTipMessage(Conversation conversation) {
        service.shouldAddTipMessage(conversation);
    }

    public static boolean stateHasOpen() {
        return service.stateHasOpen();
    }
}
