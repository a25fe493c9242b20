/*
 * Keeps an ordered list of recently used emoji in the static emojiList and stores it as Gson JSON
 * under RECENTLY_EMOJI_V2 in the private preferences file RECENTLY_EMOJI. putRecentlyEmojis moves
 * an emoji to the front, drops earlier copies, keeps at most seven and raises isUpdate and
 * viewUpdate. updateAndInsertRecentlyEmojis later writes emojiList out and clears isUpdate, so
 * callers put first and save afterwards.
 */
package cn.syvefen.android.square.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.publish.newemoji.RecentlySavedEmoji;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Desc 最近使用的表情
 */
public class EmojiRecentlySpUtils {
    public static final String RECENTLY_EMOJI = "recently_emoji";
    public static final String RECENTLY_EMOJI_V2 = "recently_emojiV2";
    /**
     * Any put that changes the list sets this; only updateAndInsertRecentlyEmojis clears it, so
     * several puts lead to one write.
     */
    public static boolean isUpdate = false;
    /**
     * Raised together with isUpdate, but nothing in this class sets it back to false.
     */
    public static boolean viewUpdate = false;
    public static List<RecentlySavedEmoji> emojiList;

    /**
     * 获取最近使用的表情list
     */
    public static List<RecentlySavedEmoji> getRecentlyEmoji() {
        // A non-empty cache is returned as the live list, so a caller that edits the result edits
        // emojiList itself; an empty cache falls through to a fresh read.
        if (!ListUtils.isEmpty(emojiList)) {
            return emojiList;
        }
        SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences(RECENTLY_EMOJI, 0);
        String json = preferences.getString(RECENTLY_EMOJI_V2, null);
        // A missing key gives a new empty list that is not stored in emojiList.
        if (StringUtils.isEmpty(json)){
            return new ArrayList<>();
        }else {
            return new Gson().fromJson(json, new TypeToken<List<RecentlySavedEmoji>>(){}.getType());
        }
    }

    /**
     * 保存新的表情
     *
     * @param entity
     */
    private static void putNewRecentlyEmojis(RecentlySavedEmoji entity) {
        if (TextUtils.isEmpty(entity.getName())) {
            return;
        }
        List<RecentlySavedEmoji> recentlyEmoji = getRecentlyEmoji();
        if (recentlyEmoji == null) {
            recentlyEmoji = new ArrayList<>();
        }
        //如果与最近一个相同，不存
        if (recentlyEmoji.size() > 0 && entity.getName().equals(recentlyEmoji.get(0).getName())) {
            return;
        }
        isUpdate = true;
        viewUpdate = true;
        // Every earlier copy with the same name is removed before the insert, e.g. [A, B, C] with
        // B put becomes [B, A, C].
        for (Iterator<RecentlySavedEmoji> iterator = recentlyEmoji.iterator(); iterator.hasNext(); ) {
            RecentlySavedEmoji emoji = iterator.next();
            if (entity.getName().equals(emoji.getName())) {
                iterator.remove();
            }
        }
        recentlyEmoji.add(0, entity);
        // Keeps the first seven: with eight entries subList(7, 8) drops the last one, and with
        // exactly seven the cleared range is empty.
        if (recentlyEmoji.size() >= 7) {
            recentlyEmoji.subList(7, recentlyEmoji.size()).clear();
        }

        // The edited list is copied in only when the cache was empty; otherwise the edits above
        // already acted on emojiList.
        if (ListUtils.isEmpty(emojiList)) {
            emojiList = new ArrayList<>();
            emojiList.addAll(recentlyEmoji);
        }
    }

    /**
     * 保存老的表情
     *
     * @param entity
     */
    private static void putOldRecentlyEmojis(RecentlySavedEmoji entity) {
        if (TextUtils.isEmpty(entity.getEmojiText())) {
            return;
        }
        List<RecentlySavedEmoji> recentlyEmoji = getRecentlyEmoji();
        if (recentlyEmoji == null) {
            recentlyEmoji = new ArrayList<>();
        }
        //如果与最近一个相同，不存
        if (recentlyEmoji.size() > 0 && entity.getEmojiText().equals(recentlyEmoji.get(0).getEmojiText())) {
            return;
        }
        isUpdate = true;
        viewUpdate = true;
        for (Iterator<RecentlySavedEmoji> iterator = recentlyEmoji.iterator(); iterator.hasNext(); ) {
            RecentlySavedEmoji emoji = iterator.next();
            if (entity.getEmojiText().equals(emoji.getEmojiText())) {
                iterator.remove();
            }
        }
        recentlyEmoji.add(0, entity);
        if (recentlyEmoji.size() >= 7) {
            recentlyEmoji.subList(7, recentlyEmoji.size()).clear();
        }

        if (ListUtils.isEmpty(emojiList)) {
            emojiList = new ArrayList<>();
            emojiList.addAll(recentlyEmoji);
        }
    }

    public static void putRecentlyEmojis(RecentlySavedEmoji emoji) {
        if (emoji == null) return;
        // Types 0 and 3 are matched by name, and every other saveType is matched by emoji text.
        if (emoji.saveType == 0) {
            putNewRecentlyEmojis(emoji);
        } else if (emoji.saveType == 3) {
            putNewRecentlyEmojis(emoji);
        }else {
            putOldRecentlyEmojis(emoji);
        }
    }

    public static void updateAndInsertRecentlyEmojis() {
        if (isUpdate) {
            SharedPreferences preferences = MartianApp.getInstance().getSharedPreferences(RECENTLY_EMOJI, 0);
            // Serializes emojiList, so only edits that reached the cache are saved; apply() writes
            // asynchronously, and the same edit removes the RECENTLY_EMOJI key.
            String json = new Gson().toJson(emojiList, new TypeToken<List<RecentlySavedEmoji>>() {}.getType());
            preferences.edit().putString(RECENTLY_EMOJI_V2, json).remove(RECENTLY_EMOJI).apply();
            isUpdate = false;
        }
    }
}
