/*
 * Guards chat database work and repairs the ObjectBox store after file corruption. crashProtect
 * runs a callback and hands any throwable to processCrashException. That method records corruption
 * in the static CrashFixType flag and then reports or rethrows the throwable through CrashUtils. A
 * later fixCrash reads the flag. On corruption, it copies group messages, chat messages and
 * sessions through a temporary store into a freshly created main store, then checks that every
 * conversation can be read. If that fails, it falls back to wiping all data and reopening the
 * store. A traceLog event marks each stage and its result.
 */
package cn.syvefen.imlib.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.database.GroupMsgDb;
import cn.syvefen.imlib.database.MyObjectBox;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.exception.FileCorruptException;

import java.util.HashMap;
import java.util.List;

public class IMCrashHelper {
    /**
     * Value of CrashFixType that marks file corruption; 0 means there is nothing to fix.
     */
    public static final int FileCorruptException = 1;
    private static int CrashFixType = 0;

    public interface CallbackWithType<T> {
        T callback();
    }

    public interface Callback {
        void callback(boolean fixed);
    }

    /**
     * Catches Throwable, so Errors are handled as well. On failure it returns null, since t keeps
     * its initial value. It can still throw, because CrashUtils rethrows the failure wrapped when
     * not online.
     */
    public static <T> T crashProtect(CallbackWithType<T> callbackWithType) {
        T t = null;
        try {
            t = callbackWithType.callback();
        } catch (Throwable e) {
            processCrashException(e);
        }
        return t;
    }

    public static int getCrashFixType() {
        return CrashFixType;
    }

    public static void processCrashException(Throwable throwable) {
        // Only a FileCorruptException sets the flag. Other throwables are reported but leave an
        // earlier flag as it was.
        if (throwable instanceof FileCorruptException) {
            CrashFixType = 1;
        }
        CrashUtils.postCrash(throwable);
    }

    public static void fixCrash(Callback callback) {
        if (CrashFixType == 1) {
            // Any flag value other than 1, including the cleared 0, reports false without
            // attempting a repair.
            fixFileCorruptException(callback);
        } else {
            callback.callback(false);
        }
    }

    public static void fixFileCorruptException(Callback callback) {
        // The flag is cleared before repair begins, so a second fixCrash with no new corruption
        // reports false instead of repairing again.
        CrashFixType = 0;
        HashMap<String, Object> extParams = new HashMap<>();
        // The same extParams map goes with every trace event, so each event carries the result of
        // the latest step.
        boolean success = true;
        ImStaticHolder.traceLog("pef", "ChatIM_save2TempRestoreStart", extParams);
        try {
            success = save2TempRestore();
        } catch (Throwable throwable) {
            success = false;
            CrashUtils.postCrash(throwable);
            ImStaticHolder.traceLog("pef", "ChatIM_save2TempRestoreCrash", extParams);
        }
        extParams.put("result", success);
        ImStaticHolder.traceLog("pef", "ChatIM_save2TempRestoreFinish", extParams);
        // The copy is verified only when it completed; a failed copy goes straight to the wipe
        // below.
        if (success) {
            try {
                success = checkDB();
            } catch (Throwable throwable) {
                success = false;
                CrashUtils.postCrash(throwable);
                extParams.put("result", success);
                ImStaticHolder.traceLog("pef", "ChatIM_checkDBCrash", extParams);
            }
        }
        extParams.put("result", success);
        ImStaticHolder.traceLog("pef", "ChatIM_checkDBFinish", extParams);
        if (success) {
            callback.callback(true);
            ImStaticHolder.traceLog("pef", "ChatIM_SuccessCallback", extParams);
            return;
        }
        // Reached only when the copy or its check failed, and all chat data is then discarded.
        try {
            success = deleteAllDataRestore();

        } catch (Throwable throwable) {
            CrashUtils.postCrash(throwable);
            success = false;
            extParams.put("result", success);
            ImStaticHolder.traceLog("pef", "ChatIM_deleteAllDataRestoreCrash", extParams);
        }
        extParams.put("result", success);
        ImStaticHolder.traceLog("pef", "ChatIM_deleteAllDataRestoreFinish", extParams);
        if (success) {
            try {
                success = checkDB();
            } catch (Throwable throwable) {
                success = false;
                CrashUtils.postCrash(throwable);
                extParams.put("result", success);
                ImStaticHolder.traceLog("pef", "ChatIM_checkDBInDeleteCrash", extParams);
            }
        }
        extParams.put("result", success);
        ImStaticHolder.traceLog("pef", "ChatIM_checkDBInDeleteFinish", extParams);
        // The callback reports false here whatever the wipe and recheck produced. True is reported
        // only when the copied data passed the check; the wipe results reach only the trace log.
        callback.callback(false);
    }

    private static boolean deleteAllDataRestore() {
        BoxStore boxStore = ChatDbManager.getInstance().getBoxStore();
        // Each missing prerequisite (store, context or user id) returns false before anything is
        // closed or deleted.
        if (boxStore == null) {
            return false;
        }
        Context context = ImStaticHolder.getContext();
        if (context == null) {
            return false;
        }
        String userId = ImStaticHolder.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // ObjectBox deletes a store's files only after the store is closed. init is then called
        // for the same user to open a store again.
        boxStore.close();
        boxStore.deleteAllFiles();
        ChatDbManager.getInstance().init(context, userId, true);
        return true;
    }

    private static boolean save2TempRestore() {
        BoxStore boxStore = ChatDbManager.getInstance().getBoxStore();
        if (boxStore == null) {
            return false;
        }
        Context context = ImStaticHolder.getContext();
        if (context == null) {
            return false;
        }
        String userId = ImStaticHolder.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        Box<GroupMsgDb> groupMsgBox = boxStore.boxFor(GroupMsgDb.class);
        Box<ChatMsgDb> chatMsgBox = boxStore.boxFor(ChatMsgDb.class);
        Box<ChatSessionDb> chatSessionBox = boxStore.boxFor(ChatSessionDb.class);


        // The temporary store is named from the user id plus "db_temp". Its size limit is 10 ×
        // 1024 × 1024 KB, that is, 10 GB.
        BoxStore boxStore2 = MyObjectBox.builder().androidContext(context)
                .name(userId + "db_temp")
                .maxSizeInKByte(10 * 1024 * 1024)
                .build();

        try {
        Box<GroupMsgDb> groupMsgBox_temp = boxStore2.boxFor(GroupMsgDb.class);
        Box<ChatMsgDb> chatMsgBox_temp = boxStore2.boxFor(ChatMsgDb.class);
        Box<ChatSessionDb> chatSessionBox_temp = boxStore2.boxFor(ChatSessionDb.class);
        // Setting id to 0 makes ObjectBox treat each entity as new and assign a fresh id in the
        // target box, so the old ids are not carried over.
        for (GroupMsgDb groupMsg : groupMsgBox.getAll()) {
            groupMsg.id = 0;
            groupMsgBox_temp.put(groupMsg);
        }
        for (ChatMsgDb chatMsg : chatMsgBox.getAll()) {
            chatMsg.id = 0;
            chatMsgBox_temp.put(chatMsg);
        }
        for (ChatSessionDb session : chatSessionBox.getAll()) {
            session.id = 0;
            chatSessionBox_temp.put(session);
        }
        // The main store is closed and deleted only after all three copies sit in the temporary
        // store, so a throw during copying leaves the main store untouched.
        boxStore.close();
        boxStore.deleteAllFiles();

        ChatDbManager.getInstance().init(context, userId, true);
        // After init, the new store is fetched again from ChatDbManager, because the closed one
        // cannot be reused.
        BoxStore boxStoreNew = ChatDbManager.getInstance().getBoxStore();
        Box<GroupMsgDb> groupMsgBox_new = boxStoreNew.boxFor(GroupMsgDb.class);
        Box<ChatMsgDb> chatMsgBox_new = boxStoreNew.boxFor(ChatMsgDb.class);
        Box<ChatSessionDb> chatSessionBox_new = boxStoreNew.boxFor(ChatSessionDb.class);


        for (GroupMsgDb groupMsg : groupMsgBox_temp.getAll()) {
            groupMsg.id = 0;
            groupMsgBox_new.put(groupMsg);
        }
        for (ChatMsgDb chatMsg : chatMsgBox_temp.getAll()) {
            chatMsg.id = 0;
            chatMsgBox_new.put(chatMsg);
        }
        for (ChatSessionDb session : chatSessionBox_temp.getAll()) {
            session.id = 0;
            chatSessionBox_new.put(session);
        }
        } finally {
            // After cleanup, any exception from copying propagates to fixFileCorruptException,
            // which records it as a failed step.
            boxStore2.close();
            // The temporary store is handled the same way once copying ends, whether or not it
            // finished.
            boxStore2.deleteAllFiles();
        }
        return true;
    }

    /**
     * Verifies the store by performing the same reads normal use would. Any throwable counts as
     * failure, and the values read are discarded because only successful completion matters.
     */
    private static boolean checkDB() {
        boolean success = true;
        try {
            List<ChatSessionDb> sessions = ChatDbManager.getInstance().getAllSessions();
            for (ChatSessionDb session : sessions) {
                // 只检查单聊会话
                if (session.chatType == 0) {
                    Conversation conversation = ImManager.getInstance().getChatManager().getConversation(session.toUserId);
                    // A session whose conversation lookup returns null is skipped rather than
                    // treated as a failure.
                    if (conversation != null) {
                        conversation.getLastMsg();
                        conversation.getUnreadCount();
                        ChatDbManager.getInstance().getMsgCount(conversation.getSessionId());
                    }
                }
            }
            List<Conversation> conversationGroups = ImManager.getInstance().getChatManager().loadAllGroupConversations();
            // Runs for every group conversation the chat manager loads, alongside the single-chat
            // checks above.
            for (Conversation group : conversationGroups) {
                group.getUnreadCount();
                group.getLastMsg();
                group.reduceUnreadCount();
            }
        } catch (Throwable throwable) {
            success = false;
        }
        return success;
    }
}
