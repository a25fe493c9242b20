/*
 * Orders the conversation list and its rows. sortType is static, so every list page shares it
 * until resetSort runs. sortConversation orders the UserConversation list by that type.
 * sortChatConversation then moves the conversation-backed rows of the display list into the same
 * order, and leaves notice and entrance rows where they were. The other methods sort newest first
 * by time, or pick the unread conversations for jumping.
 */
package cn.syvefen.android.component.chat.utils;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;

/**
 * Order of the conversation list. The sort type picked in the list header's menu ("ALL" by chat
 * time, "RINGMATE" lit ringmates first, "ONLINE" online users first) lasts until the list page is
 * created again (resetSort).
 */
public class ConversationSortTool {
    public static final String SORT_ALL = "ALL";
    public static final String SORT_RINGMATE = "RINGMATE";
    public static final String SORT_ONLINE = "ONLINE";

    /**
     * Volatile so that a value saved from the header menu is seen by sorts running on other
     * threads.
     */
    private static volatile String sortType = SORT_ALL;

    public static String getSortType() {
        return sortType;
    }

    public static void saveSortType(String type) {
        // Null falls back to ALL. Any other unknown string is stored unchanged, and
        // sortConversation treats it like ALL.
        sortType = type == null ? SORT_ALL : type;
    }

    public static void resetSort() {
        sortType = SORT_ALL;
    }

    private static long timeOf(Conversation conversation) {
        // A missing conversation or session counts as time 0, so such entries sink to the end of
        // every newest-first sort.
        return conversation == null || conversation.getImSession() == null ? 0 : conversation.getImSession().timestamp;
    }

    private static long timeOf(UserConversation userConversation) {
        return userConversation == null ? 0 : timeOf(userConversation.conversation);
    }

    /** Newest chat first. */
    public static void sortConversationByLastChatTime(List<Conversation> conversations) {
        if (conversations == null || conversations.size() < 2) return;
        // Comparing b to a gives descending order: times 100 and 300 come out as 300, 100.
        // Collections.sort is stable, so equal times keep their input order.
        Collections.sort(conversations, (a, b) -> Long.compare(timeOf(b), timeOf(a)));
    }

    /** Newest chat first. */
    public static void sortUserConversationByLastChatTime(List<UserConversation> conversations) {
        if (conversations == null || conversations.size() < 2) return;
        Collections.sort(conversations, (a, b) -> Long.compare(timeOf(b), timeOf(a)));
    }

    /** Newest row first, by the row's timestamp. */
    public static void sortMsgConversationByLastChatTime(List<ChatNoticeModel> models) {
        if (models == null || models.size() < 2) return;
        Collections.sort(models, (a, b) -> Long.compare(b == null ? 0 : b.timestamp, a == null ? 0 : a.timestamp));
    }

    /**
     * Sorts the list by the current sort type; within the same rank the newest chat comes first.
     */
    public static void sortConversation(List<UserConversation> conversations, ConversationListPresenter presenter) {
        if (conversations == null || conversations.size() < 2) return;
        // The volatile field is read once, so a single sort uses a single type even if
        // saveSortType runs during it.
        final String type = sortType;
        Comparator<UserConversation> byTime = (a, b) -> Long.compare(timeOf(b), timeOf(a));
        if (SORT_RINGMATE.equals(type)) {
            Collections.sort(conversations, (a, b) -> {
                // Boolean.compare(b, a) puts true before false. A ringmate chatted at time 100
                // therefore precedes a non-ringmate chatted at 300, and ties in rank fall back to
                // newest first.
                int c = Boolean.compare(isRingmate(b), isRingmate(a));
                return c != 0 ? c : byTime.compare(a, b);
            });
        } else if (SORT_ONLINE.equals(type)) {
            Collections.sort(conversations, (a, b) -> {
                int c = Boolean.compare(isOnline(b), isOnline(a));
                return c != 0 ? c : byTime.compare(a, b);
            });
        } else {
            Collections.sort(conversations, byTime);
        }
    }

    /**
     * Puts the rows that carry a conversation in the order of the sorted conversations; the other
     * rows (notices, entrances) keep their places.
     */
    public static List<ChatNoticeModel> sortChatConversation(List<ChatNoticeModel> models, List<UserConversation> conversations) {
        // When either list is null, models is returned unchanged, and it may itself be null.
        if (models == null || conversations == null) return models;
        // Keys use UserConversation's equals and hashCode. If a conversation appears twice, its
        // later index wins.
        Map<UserConversation, Integer> order = new HashMap<>();
        for (int i = 0; i < conversations.size(); i++) {
            order.put(conversations.get(i), i);
        }
        // slots keeps the positions of the matched rows, and the sorted rows are written back into
        // exactly those positions. Example: models [notice, A, entrance, B] with conversations [B,
        // A] gives slots [1, 3] and rows [B, A], so the result is [notice, B, entrance, A].
        List<Integer> slots = new ArrayList<>();
        List<ChatNoticeModel> rows = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            ChatNoticeModel model = models.get(i);
            if (model != null && model.userConversation != null && order.containsKey(model.userConversation)) {
                slots.add(i);
                rows.add(model);
            }
        }
        Collections.sort(rows, (a, b) -> Integer.compare(order.get(a.userConversation), order.get(b.userConversation)));
        // The result is written into a copy; the input list is left as it was, so callers must use
        // the returned list.
        List<ChatNoticeModel> result = new ArrayList<>(models);
        for (int i = 0; i < slots.size(); i++) {
            result.set(slots.get(i), rows.get(i));
        }
        return result;
    }

    /**
     * The conversations to jump to from the list's "next unread": those with unread messages and
     * without do-not-disturb, newest chat (the pair's time) first.
     */
    public static ArrayList<UserConversation> getConversationByChatTimeAndForbidDisturb(List<Pair<Long, UserConversation>> pairs) {
        ArrayList<Pair<Long, UserConversation>> unread = new ArrayList<>();
        if (pairs != null) {
            for (Pair<Long, UserConversation> pair : pairs) {
                UserConversation uc = pair.second;
                // Null entries, do-not-disturb chats and entries without a conversation are never
                // offered as a jump target.
                if (uc == null || uc.isForbidDisturb || uc.conversation == null) continue;
                if (uc.conversation.getUnreadCount() > 0) unread.add(pair);
            }
        }
        // A null time counts as 0, so such pairs go last.
        Collections.sort(unread, (a, b) -> Long.compare(b.first == null ? 0 : b.first, a.first == null ? 0 : a.first));
        ArrayList<UserConversation> result = new ArrayList<>(unread.size());
        for (Pair<Long, UserConversation> pair : unread) {
            result.add(pair.second);
        }
        return result;
    }

    private static boolean isRingmate(UserConversation uc) {
        // Group rows (imGroup set) never count as ringmate or online, so those sorts always rank
        // them with the rest.
        ImUserBean user = uc == null || uc.imGroup != null ? null : uc.user;
        // A ringmate relation in either direction counts.
        return user != null && (user.targetUserRingmate != null || user.myUserRingmate != null);
    }

    private static boolean isOnline(UserConversation uc) {
        ImUserBean user = uc == null || uc.imGroup != null ? null : uc.user;
        return user != null && user.userActiveStateModel != null && user.userActiveStateModel.getOnline();
    }
}
