/*
 * Matches chat text against two keyword sources and builds the ItemData that drives a drop
 * animation. Server-provided KeyWordItem entries are checked first; they are read as JSON from
 * per-user SKV storage into the static keyWordItems list. Local keywords come from string-array
 * resources and are mapped to drawable ids in datas; they are checked second. Both match methods
 * lazily load the local arrays via putDatas and the server list via putDataFromServer before
 * matching. Daily show and click limits are kept as JSON maps from keyword to a millisecond
 * timestamp, stored per user in SKV.
 */
package cn.syvefen.android.component.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.KeyWordItem;
import cn.syvefen.android.component.chat.view.DropAnimationView;
import cn.syvefen.android.component.chat.view.DropAnimationView.ItemData;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewYearKeyWordUtil {

    /**
     * Maps each local keyword to the drawable id that getIdentifier resolves from the paired name,
     * or 0 when no such drawable exists.
     */
    static Map<String, Integer> datas = new HashMap<>();
    /**
     * Cached server entries; while this list is non-empty, putDataFromServer does not reread
     * storage, so clearServerData is what forces a reload.
     */
    static ArrayList<KeyWordItem> keyWordItems = new ArrayList<>();
    /**
     * Null until putDatas runs; array order sets priority because the first contained keyword
     * wins.
     */
    static String[] keyWords;

    /**
     * Only the server cache is emptied; the local keyword arrays and drawable map stay loaded.
     */
    public static void clearServerData(){
        keyWordItems.clear();
    }

    /**
     * Returns whether a tap counts: frequencyType 0 has no limit, and any other value allows one
     * click per matchText per calendar day. A permitted limited click writes the current time, so
     * two calls on the same day return true, then false.
     */
    public static boolean isCanClick(ItemData itemData){
        if (itemData == null){
            return false;
        }
        if (TextUtils.isEmpty(itemData.matchText)){
            return false;
        }
        if (itemData.frequencyType == 0){
            return true;
        }else {
            // The key is prefixed with the user id, so each user has a separate record.
            String lastClickTimes = SKV.single().getString(DataCenter.getUserIdEcpt()+"lastClickDataKeyWords", "");
            // Any exception in this block, such as a non-numeric stored time reaching
            // Long.parseLong, is swallowed and the method falls through to true.
            try {
                HashMap<String, String> clicks = new HashMap<>();
                java.lang.reflect.Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                Gson gson = new Gson();
                // Gson yields null for the empty default string, hence the fallback map below.
                clicks = gson.fromJson(lastClickTimes, type);
                if (clicks == null) {
                    clicks = new HashMap<String, String>();
                }
                String lastClickTime = clicks.get(itemData.matchText);
                // Example: a stored time from yesterday fails isSameDay, so the time is
                // overwritten and the click is allowed; a time from earlier today denies it.
                if (TextUtils.isEmpty(lastClickTime) || !DateUtils.isSameDay(Long.parseLong(lastClickTime))){
                    clicks.put(itemData.matchText, System.currentTimeMillis()+"");
                    //保存到缓存中
                    SKV.single().putString(DataCenter.getUserIdEcpt()+"lastClickDataKeyWords", GsonTool.entityToJson(clicks));
                }else {
                    return false;
                }
            } catch (Exception e){
            }

        }
        return true;
    }
    /**
     * Same daily rule as isCanClick, but keyed by spreadTitle under a separate storage key, so
     * shows and clicks are counted independently. An allowed limited show is recorded immediately.
     */
    private static boolean isCanShow(KeyWordItem keyWordItem){
        if (keyWordItem == null){
            return false;
        }
        if (TextUtils.isEmpty(keyWordItem.getSpreadTitle())){
            return false;
        }
        if (keyWordItem.getFrequencyType() == 0){
            return true;
        }else {
            String lastShowTimes = SKV.single().getString(DataCenter.getUserIdEcpt()+"lastShowDataKeyWords", "");
            try {
                HashMap<String, String> clicks = new HashMap<>();
                java.lang.reflect.Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                Gson gson = new Gson();
                clicks = gson.fromJson(lastShowTimes, type);
                if (clicks == null) {
                    clicks = new HashMap<String, String>();
                }
                String lastClickTime = clicks.get(keyWordItem.getSpreadTitle());
                if (TextUtils.isEmpty(lastClickTime) || !DateUtils.isSameDay(Long.parseLong(lastClickTime))){
                    clicks.put(keyWordItem.getSpreadTitle(), System.currentTimeMillis()+"");
                    //保存到缓存中
                    SKV.single().putString(DataCenter.getUserIdEcpt()+"lastShowDataKeyWords", GsonTool.entityToJson(clicks));
                }else {
                    return false;
                }
            } catch (Exception e){
            }

        }
        return true;
    }

    /**
     * Only msgType 1 is handled, and its content is cast to TextMsg. The first server entry whose
     * title is contained and passes isCanShow wins; entries already shown today are skipped and
     * the search continues. After that, local keywords match with no daily limit and carry a
     * drawableId instead of picConfigs.
     */
    public static DropAnimationView.ItemData match(ImMessage message) {
        if (message.getChatMessage() == null){
            return null;
        }
        if (message.getChatMessage().getMsgType() == 1) {
            String content = ((TextMsg) message.getChatMessage().getMsgContent()).text;
            // Loads the local arrays on first use, or again whenever the map is empty.
            if (keyWords == null || datas == null || datas.size() <= 0) {
                putDatas();
            }
            // Runs before the empty-content check, so even an empty message fills the caches.
            putDataFromServer();
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            for (int i = 0; i < keyWordItems.size(); i++) {
                KeyWordItem keyWordItem = keyWordItems.get(i);
                if (keyWordItem != null){
                    if (content.contains(keyWordItem.getSpreadTitle())){
                        if (isCanShow(keyWordItem)){
                            // The tracking event fires only for the item actually returned.
                            ChatEventUtilsV2.trackChatDetailDrop(keyWordItem.getSpreadTitle());
                            ItemData itemData = new ItemData();
                            itemData.picConfigs = keyWordItem.getPicConfigs();
                            itemData.matchText = keyWordItem.getSpreadTitle();
                            itemData.frequencyType = keyWordItem.getFrequencyType();
                            return itemData;
                        }
                    }
                }
            }

            for (int i = 0; i < keyWords.length; i++) {
                if (content.contains(keyWords[i])) {
                    ChatEventUtilsV2.trackChatDetailDrop(keyWords[i]);
                    ItemData itemData = new ItemData();
                    itemData.drawableId = datas.get(keyWords[i]);
                    itemData.matchText = keyWords[i];
                    return itemData;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the list with the entries stored under the user-specific key. It then asks Glide to
     * preload each non-empty picture so the image is cached before an animation needs it.
     */
    public static void putDataFromServer(){
        if (!ListUtils.isEmpty(keyWordItems)){
            return;
        }
        String keyWordJson = SKV.single().getString(DataCenter.getUserIdEcpt()+"FileData1content", "");
        List<KeyWordItem> keyWordItemList = GsonTool.jsonToArrayEntity(keyWordJson, KeyWordItem.class);
        keyWordItems.clear();
        keyWordItems.addAll(keyWordItemList);
        for (int i = 0; i < keyWordItems.size(); i++) {
            KeyWordItem keyWordItem = keyWordItems.get(i);
            if (keyWordItem != null){
                if (!TextUtils.isEmpty(keyWordItem.getPicture())){
                    Glide.with(CornerStone.getContext()).load(keyWordItem.getPicture()).preload();
                }
            }

        }
    }

    /**
     * The two string arrays are parallel: the keyword at index i pairs with the drawable name at
     * index i. The id array therefore must be at least as long as the keyword array.
     */
    public static void putDatas() {
        keyWords = CornerStone.getContext().getResources().getStringArray(R.array.c_ct_chat_key_word);

        String[] keyWordsId = CornerStone.getContext().getResources().getStringArray(R.array.c_ct_chat_key_word_id);
        // Cleared before refilling, so keywords removed from the resources do not linger in the
        // map.
        datas.clear();

        Resources resource = CornerStone.getContext().getResources();
        for (int i = 0; i < keyWords.length; i++) {
            int id = resource.getIdentifier(keyWordsId[i], "drawable", CornerStone.getContext().getPackageName());
            datas.put(keyWords[i], id);
        }
    }

    /**
     * Same two-stage order as the message variant, without the type check; content must be
     * non-null.
     */
    public static DropAnimationView.ItemData match(String content) {
        if (keyWords == null || datas == null || datas.size() <= 0) {
            putDatas();
        }
        putDataFromServer();

        for (KeyWordItem item : keyWordItems) {
            KeyWordItem keyWordItem = item;
            if (keyWordItem != null){
                if (content.contains(keyWordItem.getSpreadTitle())){
                    if (isCanShow(keyWordItem)){
                        ChatEventUtilsV2.trackChatDetailDrop(keyWordItem.getSpreadTitle());
                        ItemData itemData = new ItemData();
                        itemData.picConfigs = keyWordItem.getPicConfigs();
                        itemData.matchText = keyWordItem.getSpreadTitle();
                        itemData.frequencyType = keyWordItem.getFrequencyType();
                        return itemData;
                    }
                }
            }
        }

        for (int i = 0; i < keyWords.length; i++) {
            if (content.contains(keyWords[i])) {
                ChatEventUtilsV2.trackChatDetailDrop(keyWords[i]);
                DropAnimationView.ItemData itemData = new DropAnimationView.ItemData();
                itemData.drawableId = datas.get(keyWords[i]);
                itemData.matchText = keyWords[i];
                return itemData;
            }
        }

        return null;
    }

}
