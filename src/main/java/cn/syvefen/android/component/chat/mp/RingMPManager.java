package cn.syvefen.android.component.chat.mp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;

/**
 * Folds the official-account (mp pool) single chats of the conversation list into one second-level
 * entrance, the row with id "-10010" that opens "/chat/mpSecondActivity". The list presenters call
 * clearData before a refresh, shouldJoinSecond for each conversation (true: left out of the list and
 * kept here), then addEntrance to put the entrance row in.
 */
public class RingMPManager {

    public static final String SECOND_MP_USER_ID = "-10010";

    private static volatile RingMPManager instance;

    /** The folded conversations, by session id. */
    private final LinkedHashMap<String, Conversation> mpConversations = new LinkedHashMap<>();

    private RingMPManager() {
    }

    public static RingMPManager getInstance() {
        if (instance == null) {
            synchronized (RingMPManager.class) {
                if (instance == null) {
                    instance = new RingMPManager();
                }
            }
        }
        return instance;
    }

    public synchronized void clearData() {
        mpConversations.clear();
    }

    /**
     * True for a single chat with an account of the mp pool; it is kept for the entrance.
     */
    public synchronized boolean shouldJoinSecond(Conversation conversation) {
        if (conversation == null || conversation.getChatType() == 1
                || !MpChatViewState.isMpChatId(conversation.getToUserId())) {
            return false;
        }
        mpConversations.put(conversation.getSessionId(), conversation);
        return true;
    }

    /**
     * A message came in for this conversation: an mp chat joins the entrance.
     */
    public void processConversation(Conversation conversation) {
        shouldJoinSecond(conversation);
    }

    /**
     * Adds the entrance row (newest mp chat's time and text, their unread counts summed) when any mp
     * chat was folded.
     */
    public synchronized void addEntrance(List<ChatNoticeModel> chatNoticeModels, List<UserConversation> conversations) {
        if (mpConversations.isEmpty()) {
            return;
        }
        Conversation newest = null;
        long unread = 0;
        for (Conversation conversation : mpConversations.values()) {
            unread += conversation.getUnreadCount();
            if (newest == null || conversation.getImSession().timestamp > newest.getImSession().timestamp) {
                newest = conversation;
            }
        }
        Conversation entrance = ImManager.getInstance().getChatManager()
                .createConversation(0, SECOND_MP_USER_ID, false, "RingMPManager");
        if (entrance == null) {
            return;
        }
        entrance.getImSession().timestamp = newest.getImSession().timestamp;
        entrance.getImSession().lastMsgText = newest.getImSession().lastMsgText;
        entrance.getImSession().unReadCount = unread;
        UserConversation userConversation = new UserConversation(new ImUserBean(SECOND_MP_USER_ID), entrance);
        conversations.add(userConversation);
        chatNoticeModels.add(new ChatNoticeModel(userConversation, null, entrance.getImSession().timestamp));
    }

    /**
     * Deletes the entrance: every folded mp chat is deleted with it.
     */
    public synchronized void deleteEntracne() {
        for (Conversation conversation : new ArrayList<>(mpConversations.values())) {
            ImManager.getInstance().getChatManager().deleteConversationById(conversation.getSessionId());
        }
        mpConversations.clear();
    }
}
