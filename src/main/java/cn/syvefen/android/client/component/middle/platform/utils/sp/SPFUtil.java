/*
 * Wraps Android SharedPreferences in static getters and setters, most of which open a named
 * preferences file through the MartianApp instance (or the default preferences) and read or write
 * one key. Many files are scoped to the signed-in user by adding DataCenter.getUserIdEcpt() to the
 * file name, so values written under one account are not seen after switching accounts. Lists such
 * as topped conversations, warning lists, locked message ids and love-ring matches are kept as
 * Gson JSON strings that are read, merged and rewritten whole. Topped conversation ids and locked
 * message ids are also cached in static fields on DataBaseName, which the getters return directly
 * and the writers update, so the cache and the stored JSON must change together. Writes use
 * apply(), so they land in memory at once and reach disk asynchronously.
 */
package cn.syvefen.android.client.component.middle.platform.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.match.LoveRingMatchBean;
import cn.syvefen.android.client.component.middle.platform.model.api.splash.SplashPhoto;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import logging.Logger2;


/**
 * 统一处理SharedPreferences
 */
public class SPFUtil {
    /**
     * 设置对所有人的聊天背景
     */
    public static void putChatBackgroudAllUser(String userIdEcpt, String path) {
        // Each user id gets its own "chat_bg_" file, so the all-user background and the
        // per-contact backgrounds live side by side in it, with their timestamps stored under
        // derived keys.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userIdEcpt, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("chat_all_user", path).apply();
        // The timestamp is refreshed only for a non-empty path, so clearing the background with
        // null or "" keeps the previous time, and getChatBackgroundTimeAllUser still returns it.
        if (!TextUtils.isEmpty(path)) {
            sharedPreferences.edit().putLong(userIdEcpt + "_all_time", System.currentTimeMillis()).apply();
        }
    }

    /**
     * 获取对所有人的聊天背景
     */
    public static String getChatBackgroundAllUser(String userIdEcpt) {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("chat_bg_"+userIdEcpt, Context.MODE_PRIVATE);
        // Returns null, not "", when no all-user background has been saved.
        return sharedPreferences.getString("chat_all_user", null);
    }

    /**
     * 获取对所有人聊天背景的设置时间
     */
    public static long getChatBackgroundTimeAllUser(String userIdEcpt) {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userIdEcpt, Context.MODE_PRIVATE);
        // Milliseconds since the epoch as written by putChatBackgroudAllUser, or 0 if it was never
        // set.
        return sharedPreferences.getLong(userIdEcpt + "_all_time", 0);
    }

    /**
     * 设置对某个人聊天背景
     */
    public static void putChatBackgroudByUser(String userIdEcpt, String toUserIdEcpt, String path) {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userIdEcpt, Context.MODE_PRIVATE);
        Logger2.d("path = " + path + "  toUser==" + toUserIdEcpt);
        // The contact id itself is the key for the path, and the contact id plus "_time" is the
        // key for its timestamp; unlike the all-user setter, the time is written even when the
        // path is empty.
        sharedPreferences.edit().putString(toUserIdEcpt, path).apply();
        sharedPreferences.edit().putLong(toUserIdEcpt + "_time", System.currentTimeMillis()).apply();
    }

    /**
     * 获取对某个人聊天背景的设置时间
     */
    public static long getChatBackgroundTimeByUser(String userIdEcpt, String toUserIdEcpt) {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userIdEcpt, Context.MODE_PRIVATE);
        // Logs the stored path for the contact, then returns only its timestamp, or 0 when none
        // was saved.
        Logger2.d("path = " + sharedPreferences.getString(toUserIdEcpt,null) + "  toUser==" + toUserIdEcpt);
        return sharedPreferences.getLong(toUserIdEcpt + "_time", 0);
    }

    /**
     * 获取对某个人的聊天背景
     */
    public static String getChatBackgroundByUser(String userIdEcpt, String toUserIdEcpt) {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("chat_bg_" + userIdEcpt, Context.MODE_PRIVATE);
        Logger2.d("path = " + sharedPreferences.getString(toUserIdEcpt,null) + "  toUser=="+toUserIdEcpt);

        // Null when no background was set for this contact.
        return sharedPreferences.getString(toUserIdEcpt, null);
    }
    /**
     * 获取开屏信息
     */
    public static SplashPhoto getSplashPhoto() {
        // Splash data lives in the app's default preferences rather than a named file, as Gson
        // JSON under "splash_photo".
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        String json = sharedPreferences.getString("splash_photo", null);
        SplashPhoto photo = null;
        if (!StringUtils.isEmpty(json)) {
            // A stored string that Gson cannot parse as a SplashPhoto is logged and ignored, so
            // the method returns null for missing and for malformed data alike.
            try {
                photo = new Gson().fromJson(json, SplashPhoto.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return photo;
    }

    /**
     * 设置开屏信息
     */
    public static void putSplashPhoto(SplashPhoto photo) {
        // A null photo is ignored, so this method cannot erase the saved splash data.
        if (photo == null) {
            return;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        String json = new Gson().toJson(photo);
        Logger2.d("json = " + json);
        sharedPreferences.edit().putString("splash_photo", json).apply();
    }

    //记录已操作的空会话
    public static void putOperatedEmptyConversation(String userIdEcpt){
        if (TextUtils.isEmpty(userIdEcpt)){
            return;
        }
        // Processed empty conversations share the ToppedChat preferences file with the topped list
        // but use their own key, "operated_empty_conversation".
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(DataBaseName.ToppedChat, Context.MODE_PRIVATE);
        List<String> conversationIds = getEmptyConversations();
        if (conversationIds == null){
            conversationIds = new ArrayList<>();
        }
        // An id that is already recorded returns early without rewriting the file, so each id is
        // stored at most once.
        if (conversationIds.contains(userIdEcpt)){
            return;
        }else {
            conversationIds.add(userIdEcpt);
        }

        // The explicit List<String> type token makes Gson write a plain JSON array, which
        // getEmptyConversations reads back with the same token.
        Type typeOfObjectsList = new com.google.gson.reflect.TypeToken<List<String>>(){}.getType();
        String json = new Gson().toJson(conversationIds,typeOfObjectsList);
        sharedPreferences.edit().putString("operated_empty_conversation",json).apply();

    }
    public static List<String> getEmptyConversations(){
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(DataBaseName.ToppedChat,Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("operated_empty_conversation",null);
        // With nothing stored this returns a fresh empty list; otherwise each call parses a new
        // list, so changes to the returned list are not saved unless they are written back.
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(string, new com.google.gson.reflect.TypeToken<List<String>>(){}.getType());
    }

    /**
     * 添加置顶会话
     */
    public static void putToppedConversationIds(List<String> conversationIds) {
        // A null or empty input returns before touching storage or the cache.
        if (conversationIds == null || conversationIds.size() < 1) return;
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(DataBaseName.ToppedChat, Context.MODE_PRIVATE);
        List<String> toppedConversations = getToppedConversationIds();
        if (toppedConversations == null) {
            toppedConversations = new ArrayList<>();
        }

        // Appends new ids to the end and skips duplicates, keeping the existing order: stored [a,
        // b] plus input [b, c] gives [a, b, c].
        for (String conversationId : conversationIds) {
            if (!toppedConversations.contains(conversationId)) {
                toppedConversations.add(conversationId);
            }
        }

        Type typeOfObjectsList = new com.google.gson.reflect.TypeToken<List<String>>(){}.getType();
        String json = new Gson().toJson(toppedConversations,typeOfObjectsList);

        // The static cache is replaced before the write, so getToppedConversationIds returns the
        // merged list at once, even before apply() reaches disk.
        DataBaseName.toppedUserlist =toppedConversations;
        sharedPreferences.edit().putString(DataBaseName.ToppedChatList,json).apply();
    }
    /**
     * 添加WarningList会话
     */
    public static void putWarningListConversationIds(List<String> conversationIds) {
        if (conversationIds == null || conversationIds.size() < 1) return;
        // The warning list has its own preferences file, and DataBaseName.WarningList names both
        // the file and the key inside it; unlike the topped list, it has no static cache.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(DataBaseName.WarningList, Context.MODE_PRIVATE);
        List<String> warningList = getWarningListConversationIds();
        if (warningList == null) {
            warningList = new ArrayList<>();
        }

        for (String conversationId : conversationIds) {
            if (!warningList.contains(conversationId)) {
                warningList.add(conversationId);
            }
        }
        Type typeOfObjectsList = new com.google.gson.reflect.TypeToken<List<String>>(){}.getType();
        String json = new Gson().toJson(warningList,typeOfObjectsList);
        sharedPreferences.edit().putString(DataBaseName.WarningList,json).apply();

    }

    /**
     * 清理WarningList本地缓存
     */
    public static void clearWarningListConversations(){
        // Overwrites the stored JSON with an empty string instead of removing the key.
        MartianApp.getInstance().getSharedPreferences(DataBaseName.WarningList, Context.MODE_PRIVATE)
                .edit().putString(DataBaseName.WarningList,"").apply();
    }
    /**
     * 移除置顶会话
     */
    public static void removeToppedConversations(List<String> conversationIds) {
        if (conversationIds == null || conversationIds.size() < 1) return;
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(DataBaseName.ToppedChat, Context.MODE_PRIVATE);
        // The returned list may be the cached DataBaseName.toppedUserlist object itself, so
        // removeAll changes the cache in place before it is reassigned and saved.
        List<String> toppedUserIds = getToppedConversationIds();
        toppedUserIds.removeAll(conversationIds);
        Type typeOfObjectsList = new com.google.gson.reflect.TypeToken<List<String>>(){}.getType();
        String json = new Gson().toJson(toppedUserIds,typeOfObjectsList);
        DataBaseName.toppedUserlist =toppedUserIds;
        sharedPreferences.edit().putString(DataBaseName.ToppedChatList,json).apply();
    }




    /**
     * 获取所有置顶会话ID
     */
    public static List<String> getToppedConversationIds() {
        // Uses the static cache only when it holds ids; a null or empty cache falls through to a
        // fresh read of preferences.
        if (!ListUtils.isEmpty(DataBaseName.toppedUserlist)) {
            return DataBaseName.toppedUserlist;
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance()
                .getSharedPreferences(DataBaseName.ToppedChat, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(DataBaseName.ToppedChatList,null);
        // With nothing stored, the cache is set to one empty list and a different new empty list
        // is returned, so adding to the returned list does not reach the cache.
        if (StringUtils.isEmpty(json)) {
            DataBaseName.toppedUserlist = new ArrayList<>();
            return new ArrayList<>();
        }
        // The parsed ids become the new cache and are returned as that same object, so callers
        // share it and can change it.
        return DataBaseName.toppedUserlist = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<String>>(){}.getType());
    }
    /**
     * Parses the warning list afresh on every call and returns an empty list when nothing is
     * stored.
     */
    public static List<String> getWarningListConversationIds() {
        SharedPreferences sharedPreferences = MartianApp.getInstance()
                .getSharedPreferences(DataBaseName.WarningList, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(
                DataBaseName.WarningList, null);
        if (StringUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(string, new com.google.gson.reflect.TypeToken<List<String>>(){}.getType());
    }

    public static List<LoveRingMatchBean> getLoveRingMsg() {
        // Love-ring matches are stored in a "lovering_msg" file named for the current user; null
        // is returned only when the "json" key was never written.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("lovering_msg"+ DataCenter.getUserIdEcpt(),Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("json", null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json,new com.google.gson.reflect.TypeToken<List<LoveRingMatchBean>>(){}.getType());
    }


    public static void putLoveRingMsg( List<LoveRingMatchBean> bean) {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("lovering_msg"+ DataCenter.getUserIdEcpt(),Context.MODE_PRIVATE);
        String msgJson;
        // A null or empty list is saved as "" rather than as an empty JSON array.
        if(!ListUtils.isEmpty(bean)){
            msgJson = new Gson().toJson(bean,new com.google.gson.reflect.TypeToken<List<LoveRingMatchBean>>(){}.getType());
        }else {
            msgJson = "";
        }
        sharedPreferences.edit().putString("json",  msgJson).apply();
    }

    public static void clearLoveRingMsgMsg() {
        // Clears every key in the current user's love-ring file, not only "json".
        MartianApp.getInstance().getSharedPreferences("lovering_msg"+ DataCenter.getUserIdEcpt(),Context.MODE_PRIVATE).edit().clear().apply();
    }


    public static long getLocationPermissionTime(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        // Time in milliseconds of the last putGetLocationPermissionTime call, or 0 if it was never
        // recorded.
        return sharedPreferences.getLong("get_permission_time",0);
    }

    public static void putGetLocationPermissionTime(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        sharedPreferences.edit().putLong("get_permission_time",System.currentTimeMillis()).apply();
    }

    /**
     * 是否显示编辑页面变声引导
     */
    public static boolean getShowEditChangeVoiceGuide() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        // Defaults to true, so the guide shows until putShowEditChangeVoiceGuide stores false.
        return sharedPreferences.getBoolean("show_edit_change_voice_guide", true);
    }

    /**
     * 标记编辑页面变声引导不再显示
     */
    public static void putShowEditChangeVoiceGuide() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        sharedPreferences.edit().putBoolean("show_edit_change_voice_guide", false).apply();
    }


    /**
     * 是否显示广场变声引导
     */
    public static boolean getShowSquareEditChangeVoiceGuide() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        return sharedPreferences.getBoolean("show_edit_change_voice_guide", true);
    }

    /**
     * 标记广场变声引导不再显示
     */
    public static void putShowSquareEditChangeVoiceGuide() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        sharedPreferences.edit().putBoolean("show_edit_change_voice_guide", false).apply();
    }


    public static void putNotifyOpenState(String key, int state) {
        // All notification switches share one "notify_open" file, and the key passed in by the
        // caller selects the switch.
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("notify_open", Context.MODE_PRIVATE);
        sp.edit().putInt(key, state).apply();
    }

    public static int getNotifyOpenState(String key) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("notify_open", Context.MODE_PRIVATE);
        // Any stored non-zero value reads as 1 and a missing key reads as 0: a stored 5 returns 1,
        // and nothing stored returns 0.
        return sp.getInt(key, 0) != 0 ? 1 : 0;
    }

    public static int getNotifyOpenState(String key, int defaultValue) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("notify_open", Context.MODE_PRIVATE);
        // Same mapping with a caller default, so a missing key with defaultValue 3 returns 1 and
        // with defaultValue 0 returns 0.
        return sp.getInt(key, defaultValue) != 0 ? 1 : 0;
    }

    /**
     * 消息接收开关
     */
    public static int getNoticeOpenState(String key) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("notify_open", Context.MODE_PRIVATE);
        // The "ALL_RECEIVE" switch defaults to off (0) while every other key defaults to on (1);
        // key must not be null, because equals is called on it.
        return key.equals("ALL_RECEIVE") ? (sp.getInt(key, 0) != 0 ? 1 :  0) : (sp.getInt(key, 1) != 0 ? 1 :  0);
    }

    public static void putMsgDraft(String key, String draft) {
        // An empty key is ignored, because drafts are looked up only by that key.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("msg_draft", Context.MODE_PRIVATE);
        sp.edit().putString(key, draft).apply();
    }

    public static String getMsgDraft(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("msg_draft", Context.MODE_PRIVATE);
        // Returns "" both for an empty key and for a key with no saved draft.
        return sp.getString(key, "");
    }

    public static String getMsgGiftMoji(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("msg_giftmoji", Context.MODE_PRIVATE);
        // Returns "" for an empty key or a missing entry.
        return sp.getString(key, "");
    }

    public static void removeMsgGiftMoji(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("msg_giftmoji", Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }

    public static void putSelfieIdByUser(long id) {
        // Without a signed-in user nothing is saved; otherwise the id goes into a file named for
        // the current user.
        if (DataCenter.getUser() == null) return;
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("sp_selfie_post_id" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        sp.edit().putLong("post_id", id).apply();
    }

    public static long getSelfieIdByUser() {
        // Returns 0 both when no user is signed in and when this user has saved no id.
        if (DataCenter.getUser() == null) return 0;
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("sp_selfie_post_id" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        return sp.getLong("post_id", 0);
    }

    public static boolean getLotteryShowByUser() {
        // This per-user flag defaults to false and also reads false while no user is signed in.
        if (DataCenter.getUser() == null) return false;
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("sp_lottery_dialog" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        return sp.getBoolean("show", false);
    }

    public static void putLotteryShowByUser(boolean show) {
        if (DataCenter.getUser() == null) return;
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("sp_lottery_dialog" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        sp.edit().putBoolean("show", show).apply();
    }

    public static void putNewGiftShowByUser(boolean showGift) {
        // As with the other per-user setters, the value is silently dropped when no user is signed
        // in.
        if (DataCenter.getUser() == null) return;
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("sp_new_gift" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        sp.edit().putBoolean("showGift", showGift).apply();
    }

    public static boolean getNewGiftShowByUser() {
        if (DataCenter.getUser() == null) return false;
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("sp_new_gift" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        return sp.getBoolean("showGift", false);
    }

    /**
     * 是否展示发布匿名帖子的引导页弹窗
     */
    public static boolean getShowAnonymousGuideByUser() {
        // Defaults to false, so the guide is not shown until putShowAnonymousGuideByUser stores
        // true for this user.
        if (DataCenter.getUser() == null) {
            return false;
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(
                "sp_show_anonymous_publish_guide" + DataCenter.getUserIdEcpt(),
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("show", false);
    }

    /**
     * 是否展示发布匿名帖子的引导页弹窗
     *
     */
    public static void putShowAnonymousGuideByUser(boolean show) {
        if (DataCenter.getUser() == null) {
            return;
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(
                "sp_show_anonymous_publish_guide" + DataCenter.getUserIdEcpt(),
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("show", show).apply();
    }

    /**
     * Records that the choice page was shown; isShowChoiceUserPage returns the inverse of this
     * flag.
     */
    public static void setShowChoiceUserPage(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        sharedPreferences.edit().putBoolean("show_choice_user_page", true).apply();
    }

    public static boolean isShowChoiceUserPage(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        // True until setShowChoiceUserPage has run once, since the stored flag defaults to false
        // and is negated.
        return !sharedPreferences.getBoolean("show_choice_user_page", false);
    }


    /**
     * These four synchronized methods lock on SPFUtil.class, so calls among them run one at a
     * time; white and shield lists are kept as raw strings in per-user files, and their format is
     * up to the callers.
     */
    public synchronized static void putContactWhiteList(String whiteString){
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("contact_white_"+ DataCenter.getUserIdEcpt(),Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("white_string", whiteString).apply();
    }
    /**
     * Returns "" when nothing was saved for the current user.
     */
    public synchronized  static String getContactWhiteList(){
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("contact_white_"+ DataCenter.getUserIdEcpt(),Context.MODE_PRIVATE);
        String whiteString = sharedPreferences.getString("white_string", "");
        return whiteString;
    }
    public synchronized static void putContactShieldList(String whiteString){
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("contact_shield_"+ DataCenter.getUserIdEcpt(),Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("shield_string", whiteString).apply();
    }
    public synchronized  static String getContactShieldList(){
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("contact_shield_"+ DataCenter.getUserIdEcpt(),Context.MODE_PRIVATE);
        String whiteString = sharedPreferences.getString("shield_string", "");
        return whiteString;
    }


    public static void putCustomExpressionByUser(String path) {
        if (DataCenter.getUser() == null) {
            return;
        }
        // Custom and tuya expressions use separate per-user files but the same "expressions" key.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("custom_expression_" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        Logger2.d("path = " + path);
        sharedPreferences.edit().putString("expressions", path).apply();
    }


    public static void putTuyaExpressionByUser(String path) {
        if (DataCenter.getUser() == null) {
            return;
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("tuya_expression_" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        Logger2.d("path = " + path);
        sharedPreferences.edit().putString("expressions", path).apply();
    }

    public static String getCustomExpressionByUser() {
        if (DataCenter.getUser() == null) {
            return "";
        }
        // Returns "" when no user is signed in but null when the user has saved nothing, so
        // callers must handle both values.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("custom_expression_" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        Logger2.d("path = " + sharedPreferences.getString("expressions", null));
        return sharedPreferences.getString("expressions", null);
    }

    public static String getTuyaExpressionByUser() {
        if (DataCenter.getUser() == null) {
            return "";
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("tuya_expression_" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        Logger2.d("path = " + sharedPreferences.getString("expressions", null));
        return sharedPreferences.getString("expressions", null);
    }


    public static void putExpressionErrorUrlsByUser(String path) {
        if (DataCenter.getUser() == null) {
            return;
        }
        // Error urls and expression packs use files named by plain concatenation with the user id,
        // without the underscore used by the custom and tuya files.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("expression_error" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        Logger2.d("path = " + path);
        sharedPreferences.edit().putString("expressions", path).apply();
    }

    public static String getExpressionErrorUrlsByUser() {
        if (DataCenter.getUser() == null) {
            return "";
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("expression_error" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        // Like the other expression getters, this returns "" with no user and null when nothing
        // was saved.
        return sharedPreferences.getString("expressions", null);
    }


    public static void putExpressionPackByUser(String path) {
        if (DataCenter.getUser() == null) {
            return;
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("expression_pack" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        Logger2.d("path = " + path);
        sharedPreferences.edit().putString("expressions", path).apply();
    }

    public static String getExpressionPackByUser() {
        if (DataCenter.getUser() == null) {
            return "";
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("expression_pack" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        return sharedPreferences.getString("expressions", null);
    }


    public static void putLockedMessageIds(String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        // Locked message ids are a capped JSON list with the newest last, and they share the
        // DataBaseName.lockMessageIdlist cache with getLockedMessageIds.
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(DataBaseName.LockedMessageId, Context.MODE_PRIVATE);
        // When the cache is set, this is the cached list itself, so the add and the trim below
        // also update the cache without reassigning it.
        List<String> messageIds = getLockedMessageIds();
        if (messageIds == null) {
            messageIds = new ArrayList<>();
        }

        Type typeOfObjectsList = new TypeToken<List<String>>() {
        }.getType();
        // A duplicate id is not added again and keeps its old position, so it does not count as
        // newest.
        if (!messageIds.contains(messageId)) {
            messageIds.add(messageId);
        }
        int maximum = 100;
        // Keeps only the 100 newest ids by dropping from the front: with 101 entries, subList(0,
        // 1).clear() removes the oldest one.
        if (messageIds.size() > maximum) {
            messageIds.subList(0, messageIds.size() - maximum).clear();
        }
        String json = new Gson().toJson(messageIds, typeOfObjectsList);
        sharedPreferences.edit().putString(DataBaseName.LockedMessageId, json).apply();
    }


    public static List<String> getLockedMessageIds(){
        // Any non-null cache is returned, even an empty one, unlike the topped list, which reads
        // preferences again when its cache is empty.
        if (DataBaseName.lockMessageIdlist != null){
            return DataBaseName.lockMessageIdlist;
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(DataBaseName.LockedMessageId,Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(DataBaseName.LockedMessageId, null);
        // With nothing stored, a new empty list is returned and the cache stays null, so the next
        // call reads preferences again.
        if (StringUtils.isEmpty(string)){
            return new ArrayList<>();
        }
        DataBaseName.lockMessageIdlist = new Gson().fromJson(string, new TypeToken<List<String>>(){}.getType());
        return DataBaseName.lockMessageIdlist;
    }

    public static void clearLockedMessageIds(){
        // Empties the cached list in place, so references already handed out also become empty,
        // then clears every key in the locked-id file.
        if (DataBaseName.lockMessageIdlist != null){
            DataBaseName.lockMessageIdlist.clear();
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences(DataBaseName.LockedMessageId,Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }

    public static void putFeedbackMessage(final ImMessage imMessage) {
        // imMessage must not be null, and messages without a push payload are skipped.
        final PushMsg pushMessage = imMessage.getPushMessage();
        if (pushMessage == null) {
            return;
        }
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("feedback_message", Context.MODE_PRIVATE);
        // Keys are "feedback_message" plus the message id and values are the push "title" extra;
        // removeFeedbackMessage builds the same key from the id.
        sharedPreferences.edit().putString("feedback_message" + imMessage.getMsgId(), pushMessage.getExt("title")).apply();
    }

    public static Map<String, ?> getFeedbackMessage() {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("feedback_message", Context.MODE_PRIVATE);
        // Returns every entry in the feedback file with its prefixed key, as the framework's
        // getAll map.
        return sharedPreferences.getAll();
    }

    public static void clearFeedbackMessage() {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("feedback_message", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }

    public static void removeFeedbackMessage(String messageId) {
        SharedPreferences sharedPreferences = MartianApp.getInstance().getSharedPreferences("feedback_message", Context.MODE_PRIVATE);
        sharedPreferences.edit().remove("feedback_message" + messageId).apply();
    }

    public static boolean showAgreeDialog(){
        // True until the "sp_key_agree_ring" startup flag reads true.
        return !StartUpSp.getBoolean("sp_key_agree_ring");
    }

    public static void putReplyOriginContent(String msgId, String content) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // Original reply contents are stored per signed-in user, keyed by message id.
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("msg_reply" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        sp.edit().putString(msgId, content).apply();
    }

    public static String getReplyOriginContent(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return "";
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("msg_reply" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        // Returns "" for an empty id or when nothing was saved.
        return sp.getString(msgId, "");
    }

    public static void clearReplyOriginContent() {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("msg_reply" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

    public static boolean isShowRemarkDialog(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        // Defaults to true until showedRemarkDialog stores false.
        return sp.getBoolean("show_remark_dialog", true);
    }

    public static void showedRemarkDialog(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance());
        sp.edit().putBoolean("show_remark_dialog", false).apply();
    }

    public static boolean canShowLoveBell(String userId, boolean force) {
        // With force set, this returns true without recording the user, so forced checks do not
        // count toward today's list.
        if (force) {
            return true;
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("show_love_bell", Context.MODE_PRIVATE);
        // Today's date string serves both as the marker of the stored day and as the key of that
        // day's list.
        String now = DateUtil.date2String(System.currentTimeMillis(), "yyyy-MM-dd");

        String time = sp.getString("show_love_time", "");
        // On the first call of a new day the whole file is cleared, which drops yesterday's list,
        // and then the new date is stored; the two apply() calls take effect in this order, so the
        // date survives the clear.
        if (!now.equals(time)) {
            sp.edit().clear().apply();
            sp.edit().putString("show_love_time", now).apply();
        }
        // Users shown today are kept as one string in which each id is followed by a comma, for
        // example "12,34,".
        String userIds = sp.getString(now, "");
        // A leading comma lets the first entry match as a whole id too: for "12,34," and userId
        // 34, ",12,34," contains ",34,", so the result is false; userId 3 finds no ",3," and gets
        // true.
        boolean can = !("," + userIds).contains("," + userId + ",");
        // The id is appended on every call that is not forced, so the first call for a user on a
        // given day returns true and later calls return false.
        userIds += (userId +",");
        sp.edit().putString(now, userIds).apply();
        return can;
    }
}
