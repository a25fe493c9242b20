/*
 * Rebuilds the local conversation list from server data and offers chat-database recovery.
 * reqConversationList and reqChatHistoryConversationList first load conversations from the
 * database, then fetch a user list from the server. For each user without a local conversation
 * they create one and seed it with a single message built from the last chat content and date;
 * existing conversations only get their hidden flag synced through handleConversationHide. The
 * history path also records which users have the synchronize switch on and can continue into
 * loadFromRoam, which requests roaming messages for recent one-to-one conversations. Each path
 * posts ChatRefreshEvent on the UI thread, and restoreUserDB asks before repairing a damaged
 * database.
 */
package cn.syvefen.android.component.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cn.daldedex.android.config.SConfiger;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.bean.SettingState;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.adapter.IMUserProvider;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.component.chat.dialog.ChatBasicDialog;
import cn.syvefen.android.component.chat.event.ChatRefreshEvent;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.GlobalParams;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.IMCrashHelper;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@ClassExposed
public class ChatUtils {

    /**
     * The class lock is held only while this method runs; work the callbacks do after it returns
     * is not covered by it.
     */
    public static synchronized void reqConversationList() {
        ImManager.getInstance().getChatManager().loadAllConversationFromDb(conversations -> {
            //会话拉取最近的一条消息到本地
            IMGroupProvider.getGroupMessageList();
            // The server request starts inside the database callback, so it always follows the
            // local load.
            RingRouter.instance().service(IUserService.class)
                    .conversationList(new SimpleHttpCallback<List<ChatUser>>() {
                        @Override
                        public void onNext(List<ChatUser> conversationItems) {
                            // Conversation creation and message inserts run on the thread chosen
                            // by RxUtils.runThread; the refresh event is handed back to the UI
                            // thread after the loop.
                            RxUtils.runThread(o -> {
                                for (ChatUser user : conversationItems) {
                                    Conversation conversation = ImManager.getInstance().getChatManager().getConversation(user.getUserId());
                                    if (conversation == null) {
                                        String toId = user.getUserId();
                                        boolean isConversationVisiable = true;
                                        // Users missing either the message target id or the user
                                        // id are skipped, so no conversation is created for them.
                                        if (TextUtils.isEmpty(user.msgToIdEcpt) || TextUtils.isEmpty(toId)) {
                                            continue;
                                        }
                                        //新创建会话
                                        conversation = ImManager.getInstance().getChatManager().createConversation(0, toId, isConversationVisiable, "ReqList");
                                        // The hidden flag is synced before the seed message is
                                        // added, so a hidden conversation never shows briefly with
                                        // its message.
                                        handleConversationHide(user, conversation);
                                        ChatService chatService = RingRouter.instance().service(ChatService.class);
                                        if (chatService != null) {
                                            chatService.mapToIMUser(user, "");
                                        }
                                        TextMsg textMsg = new TextMsg(user.lastChatContent);
                                        ChatMessage chatMessage = ChatMessage.create(toId);
                                        // A last message containing the fixed notice text becomes
                                        // a prompt of type 19; anything else, including null
                                        // content, becomes plain text of type 1.
                                        if (user.lastChatContent != null && user.lastChatContent.contains("您当前版本过低，您将无法在此对话框内使用阅后即焚、消息已读功能，请尽快升级")) {
                                            chatMessage.setMsgType(19);
                                            chatMessage.setMsgContent(new PromptMsg(user.lastChatContent));
                                        } else {
                                            chatMessage.setMsgType(1);
                                            chatMessage.setMsgContent(textMsg);
                                        }
                                        ImMessage imMessage;
                                        // If the server says the last message was addressed to the
                                        // current user, it is stored as received and acknowledged;
                                        // otherwise it is stored as sent with status 3.
                                        if (DataCenter.getUserIdEcpt().equals(user.msgToIdEcpt)) {
                                            imMessage = ImMessage.createChatReceiveMsg(chatMessage, toId);
                                            imMessage.setIsAck(1);
                                        } else {
                                            imMessage = ImMessage.createChatSendMsg(chatMessage, toId);
                                            imMessage.setMsgStatus(3);
                                        }
                                        // A lastChatDate of 0 means no date was given, so both
                                        // local and server time fall back to the device clock; any
                                        // nonzero value is used for both as is.
                                        imMessage.setLocalTime(user.lastChatDate == 0 ? System.currentTimeMillis() : user.lastChatDate);
                                        imMessage.setServerTime(user.lastChatDate == 0 ? System.currentTimeMillis() : user.lastChatDate);
                                        // This single seeded message is what the list shows until
                                        // real messages arrive.
                                        conversation.addLocalMessage(imMessage);
                                    } else {
                                        // Existing conversations keep their messages; only the
                                        // hidden flag follows the server.
                                        handleConversationHide(user, conversation);
                                    }
                                }
                                // Sent once after the whole list has been processed.
                                LightExecutor.ui(() -> {
                                    MartianEvent.post(new ChatRefreshEvent());
                                    return null;
                                });
                            });
                        }
                    });
        });
    }

    /**
     * Skips the roaming step.
     */
    public static void reqChatHistoryConversationList() {
        reqChatHistoryConversationList(false);
    }

    /**
     * loadfromRoam decides whether roaming messages are requested once the conversations are
     * built.
     */
    public static synchronized void reqChatHistoryConversationList(final boolean loadfromRoam) {
        ImManager.getInstance().getChatManager().loadAllConversationFromDb(conversations -> {
            //会话拉取最近的一条消息到本地
            IMGroupProvider.getGroupMessageList();
            ChatUserService.INSTANCE
                    .reqConversationChatHistoryList(new SimpleHttpCallback<List<ChatUser>>() {
                        @Override
                        public void onNext(List<ChatUser> conversationItems) {
                            processChatHistory(conversationItems, loadfromRoam);
                        }
                    });
        });
    }

    /**
     * Follows the same creation steps as reqConversationList, but looks users up in bulk first,
     * skips those whose record comes from MASKMATCH_NEW, and saves the set of users with
     * synchronization on.
     */
    private static void processChatHistory(List<ChatUser> conversationItems, boolean loadFromRoam) {
        RxUtils.runThread(o -> {
            // Holds userIdEcpt values; the set is later saved per account and copied into
            // MsgFragHelper.
            HashSet<String> set = new HashSet<>(); //chatHis是否可以开启
            List<String> ids = new ArrayList<>(); //用户的id列表
            // Keyed by userIdEcpt so each looked-up bean can be matched back to its server entry;
            // a duplicate key keeps only the last entry.
            HashMap<String, ChatUser> map = new HashMap<>();
            for (ChatUser user : conversationItems) {
                ids.add(user.getUserId());
                map.put(user.userIdEcpt, user);
            }
            //批量查找用户信息，创建会话
            IMUserProvider.getUserByThread(ids, (beans, isRemote) -> {
                for (ImUserBean bean : beans) {
                    ChatUser user = map.get(bean.userIdEcpt);
                    if (user == null) continue;
                    // This runs before the MASKMATCH_NEW check, so those users still count in the
                    // saved set even though no conversation is built for them.
                    if (user.openSynchronizeSwitch) {
                        set.add(user.userIdEcpt);
                    }
                    //遇逅之约
                    if (TextUtils.equals(ComeFrom.MASKMATCH_NEW.name(), bean.comeFrom)) {
                        continue;
                    }

                    Conversation conversation = ImManager.getInstance().getChatManager().getConversation(user.getUserId());
                    if (conversation == null) {
                        String toId = user.getUserId();
                        boolean isConversationVisiable = true;
                        if (TextUtils.isEmpty(user.msgToIdEcpt) || TextUtils.isEmpty(toId)) {
                            continue;
                        }
                        //新创建会话
                        conversation = ImManager.getInstance().getChatManager().createConversation(0, toId, isConversationVisiable, "ChatHistory");
                        handleConversationHide(user, conversation);
                        ChatService chatService = RingRouter.instance().service(ChatService.class);
                        if (chatService != null) {
                            chatService.mapToIMUser(user, "");
                        }
                        TextMsg textMsg = new TextMsg(user.lastChatContent);
                        ChatMessage chatMessage = ChatMessage.create(toId);
                        if (user.lastChatContent != null && user.lastChatContent.contains("您当前版本过低，您将无法在此对话框内使用阅后即焚、消息已读功能，请尽快升级")) {
                            chatMessage.setMsgType(19);
                            chatMessage.setMsgContent(new PromptMsg(user.lastChatContent));
                        } else {
                            chatMessage.setMsgType(1);
                            chatMessage.setMsgContent(textMsg);
                        }

                        ImMessage imMessage;
                        if (DataCenter.getUserIdEcpt().equals(user.msgToIdEcpt)) {
                            imMessage = ImMessage.createChatReceiveMsg(chatMessage, toId);
                            imMessage.setIsAck(1);
                        } else {
                            imMessage = ImMessage.createChatSendMsg(chatMessage, toId);
                            imMessage.setMsgStatus(3);
                        }
                        imMessage.setLocalTime(user.lastChatDate == 0 ? System.currentTimeMillis() : user.lastChatDate);
                        imMessage.setServerTime(user.lastChatDate == 0 ? System.currentTimeMillis() : user.lastChatDate);
                        conversation.addLocalMessage(imMessage);
                    } else {
                        handleConversationHide(user, conversation);
                    }
                }

                // The set is saved each time the lookup reports (cache, then remote); the helper
                // gets a copy, since the remote report still adds to this set. The key is prefixed
                // with the current user's id, so each account keeps its own set.
                ChatMKVUtil.putStringSet(DataCenter.getUserIdEcpt() + "chatHistoryList", set);
                MsgFragHelper.getInstance().setChatHistoryList(new HashSet<>(set));

                // Runs on every report of the lookup, so roaming can be requested more than once
                // per call.
                if (loadFromRoam) {
                    loadFromRoam();
                }
                LightExecutor.ui(() -> {
                    MartianEvent.post(new ChatRefreshEvent());
                    return null;
                });
            });

            // This event does not wait for the lookup callback; another is posted from inside that
            // callback each time it reports.
            LightExecutor.ui(() -> {
                MartianEvent.post(new ChatRefreshEvent());
                return null;
            });
        });
    }

    /**
     * Loads all conversations and asks for roaming data only for one-to-one ones; every other chat
     * type is skipped.
     */
    public static void loadFromRoam() {
        ImManager.getInstance().getChatManager()
                .loadAllConversation(conversations -> {
                    for (Conversation conversation : conversations) {
                        // 0 为单聊会话
                        if (conversation.getChatType() == 0) {
                            loadConversationDataFromRoam(conversation);
                        }
                    }
                });
    }

    private static void loadConversationDataFromRoam(Conversation conversation) {
        // Settings are fetched separately for each conversation, keyed by the encrypted form of
        // its target user id.
        ChatUserService.INSTANCE.getSettingState(DataCenter.genUserIdEcpt(conversation.getToUserId()), new SimpleHttpCallback<SettingState>() {
            @Override
            public void onNext(SettingState settingState) {
                // 90 days counted in milliseconds, matching the server times.
                long day90 = 90L * 24 * 60 * 60 * 1000;
                // Age of the last message, measured against server time so the device clock does
                // not matter.
                long offsetTime = GlobalParams.getServerTime() - conversation.getLastMsg().serverTime;
                // For example, a last message 30 days old gives an offset far below 7,776,000,000
                // ms, so roaming is requested if chat history is enabled; at 91 days it is not.
                if (settingState.isChatHisSetting() && offsetTime < day90) {
                    //请求漫游消息
                    ChatManager.getInstance().loadRoamMessage(conversation.getToUserId(), conversation.getLastMsg().msgId, conversation.getLastMsg().serverTime + "", 0);
                }
            }
        });
    }

    /**
     * Keeps the IS_HIDE_CONVERSATION extra matching the server's hide flag: set to true when
     * hidden and removed, not set to false, when shown. The reads beforehand skip writes when
     * nothing changes.
     */
    public static void handleConversationHide(ChatUser user, Conversation conversation) {
        if (user.isHideConversation()) {
            if (!conversation.getBooleanExt("IS_HIDE_CONVERSATION")) {
                conversation.putExtInfo("IS_HIDE_CONVERSATION", true);
            }
        } else {
            if (conversation.getBooleanExt("IS_HIDE_CONVERSATION")) {
                conversation.removeExtInfo("IS_HIDE_CONVERSATION");
            }
        }
    }

    /**
     * Shows the restore dialog only when three checks all pass. The crash fix type must be 1, the
     * remote switch android_chat_db_crash_restore must be on (read with true as its fallback), and
     * this user must not have declined before.
     */
    public static void restoreUserDB(FragmentManager supportFragmentManager) {
        int crashType = IMCrashHelper.getCrashFixType();
        if (crashType != 1) {
            return;
        }
        boolean chat_db_crash_restore = SConfiger.getBoolean("android_chat_db_crash_restore", true);
        if (!chat_db_crash_restore) {
            return;
        }
        // The per-user flag is set only by the cancel button, and nothing in this class clears it.
        boolean cancelRestore = SKVExt.getBooleanWithUser("restoreUserDB", false);
        if (cancelRestore) {
            return;
        }

        // 确定：先尝试本地恢复，失败则从网络恢复；取消：记录该用户，下次不再提示
        ChatBasicDialog.INSTANCE.showRestoreDBDialog(
                "是否恢复聊天记录",
                "系统检测到您无法打开页面，您的聊天记录可能损坏，是否恢复？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFixed reports whether local repair worked. On failure the history
                        // request runs with roaming on, rebuilding conversations from the server
                        // and pulling recent messages.
                        IMCrashHelper.fixCrash(isFixed -> {
                            if (isFixed) {
                                ToastUtils.show("恢复成功");
                                MartianEvent.post(new ChatRefreshEvent());
                            } else {
                                ToastUtils.show("正在从网络恢复您的对话框");
                                reqChatHistoryConversationList(true);
                            }
                        });
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining is remembered for the current user, so the check above returns
                        // early on every later call.
                        SKVExt.putBooleanWithUser("restoreUserDB", true);
                    }
                }, supportFragmentManager
        );
    }
}
