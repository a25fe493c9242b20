/*
 * Keeps A/B experiment results and a global config in static fields so any screen can read them
 * without passing objects around. parseGlobalABResult stores the whole result, which the
 * get*ABTestValue lookups read. parseGlobalConfig stores a JSON-built ConfigResult, which the
 * config getters read. Each other parse method copies one experiment's value into one static
 * field; most keep the field's previous value when the entry is missing or malformed. A per-key
 * callback registry lets callers wait for a value: notifyCallback delivers it through
 * LightExecutor.ui, caches it for sticky callbacks, and marks the key as already notified.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.bean.ConfigResult;
import cn.syvefen.android.client.component.middle.platform.utils.sp.ABTestSpUtils;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABValue;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import logging.Logger2;


/**
 * 当接口没有传值时，采用 b 值兜底
 */
@Deprecated
public class LoginABTestUtils {
    /**
     * Set only by parseGlobalABResult; while it or its cnf map is null, every get*ABTestValue call
     * returns its fallback.
     */
    private static ABResult sABResult;
    /**
     * Built by parseGlobalConfig and read through getGlobalConfigValue; stays null, and the config
     * getters return null or false, until a parse succeeds.
     */
    public static ConfigResult sConfigResult;
    public static boolean followedAll;
    public static boolean isChatGroupEntrance = true;
    public static boolean newGameGift = true;
    public static boolean showOnlineStatue;
    public static boolean showNoticeUnreadCount;
    public static boolean showRingPowerEntrance;
    public static boolean showSquareSearchBar;
    public static boolean showPlanetUserRecommend;
    public static boolean newUserRingMatchGuide;
    public static char registerBack = 'a';
    public static boolean superStarStyle;
    public static char scoreMarketDialog = 'a';
    public static char gift = 'a';
    /**
     * Overwritten by parseOnlineStatusTest with the first character of the experiment value. When
     * the entry is absent it is passed to callbacks as the flag, so they get 'c' unless a value
     * arrived earlier.
     */
    public static char showUserOnlineStatus = 'c';
    public static char discoverStyle = 'a';
    public static String registerBirthday = "c";
    public static char publishTag = 'a';
    public static char publishTagBtn = 'b';
    public static char searchResult = 'c';
    public static char searchTag = 'b';
    public static char appTest = 'c';
    public static char postDetailInteract = 'c';
    public static char showIconRedPoint = 'c';
    public static char invitation_entrance = 'f';
    public static char showPetsGame = 'b';
    public static boolean audioBarrage;
    public static char relationship = 'c';
    public static String SP_KEY_AB_CONFIG = "sp_key_ab_config";
    /**
     * Preference key under which tempAbV2String saves the whole result as JSON.
     */
    public static String SP_KEY_AB_V2 = "sp_key_ab_v2";
    /**
     * Maps an experiment id to callbacks waiting for its value. register and unregister change it
     * under the class lock, and the task queued by notifyCallback changes it too.
     */
    private static HashMap<String, List<ABTestCallback>> sCallbackCache = new HashMap<>();
    /**
     * Holds the first non-null value delivered per key. It is never overwritten, so sticky
     * callbacks registered later always get that first value.
     */
    private static HashMap<String, String> sStickCache = new HashMap<>();
    /**
     * Shared empty list used only as an identity marker, checked with ==, meaning the key's
     * callbacks have already been notified.
     */
    private static final List<ABTestCallback> DEFAULT = new ArrayList<>();

    /**
     * The String fields below each receive an experiment's raw value from a matching parse method
     * and keep these defaults until a parse succeeds.
     */
    public static String autoRingMatch = "c";
    public static String discoverSourceSign = "d";
    public static String wolfGameEntranceJson; //狼人杀游戏入口实验
    public static String sGameCardIcon = "b";
    public static String sShowGameCardInSquare = "b";
    public static String squareFirstPost = "b";
    public static String publishFirstPost = "b";
    public static String sVoicePartyLoveShield = "b";
    public static String sMatchFailedBanner = "b";
    public static String sLotPublishGuide = "b";
    public static String sLoveBellRecurringUserDialog = "b";
    public static String sExposeCardAfterChatClose = "a";
    /**
     * 当需要实时显示的时候，就要用到这个。
     */
    public static synchronized void registerABTestCallback(String key, ABTestCallback callback) {
        // Callbacks are keyed by experiment id; the list at a key moves from absent, to a live
        // list, to the shared DEFAULT marker once it has been notified, and back to absent if emptied.
        List<ABTestCallback> callbacks = sCallbackCache.get(key);
        // A sticky callback whose key already has a cached value gets it at once, with the
        // value's first character as flag, and is never stored.
        if (callback.isStick && sStickCache.get(key) != null) {
            String stickValue = sStickCache.get(key);
            // An empty cached value yields a space as the flag instead of failing on charAt.
            callback.onABTestReceived(stickValue, stickValue.isEmpty() ? ' ' : stickValue.charAt(0));
            return;
        }

        // Once a key holds DEFAULT, a non-sticky callback is dropped and never invoked. The same
        // happens to a sticky one when the notification carried no value, since nothing was cached
        // then.
        if (callbacks == DEFAULT) {
            return;
        } else if (callbacks == null) {
            List<ABTestCallback> list = new ArrayList<>();
            list.add(callback);
            sCallbackCache.put(key, list);
        } else {
            callbacks.add(callback);
        }

    }

    /**
     * 移除回调
     */
    public static synchronized void unregisterABTestCallback(String key, ABTestCallback callback) {
        List<ABTestCallback> callbacks = sCallbackCache.get(key);

        if (callbacks == DEFAULT || callbacks == null) {
            return;
        }

        // List.remove drops only the first equal entry, so a callback registered twice must be
        // unregistered twice.
        callbacks.remove(callback);

        if (callbacks.size() == 0) {
            // An emptied list is removed, so a later registration for this key starts a new
            // list.
            sCallbackCache.remove(key);
        }
    }

    /**
     * Work is handed to LightExecutor.ui. Callbacks for a key are delivered at most once, because
     * the key is switched to DEFAULT right after.
     */
    private static synchronized void notifyCallback(String key, ABValue value, char flag) {
        LightExecutor.ui(() -> {
            // Only the first non-null value per key is cached; later notifications still reach any
            // waiting callbacks but leave the cache alone.
            if (sStickCache.get(key) == null && value != null) {
                sStickCache.put(key, value.val);
            }
            List<ABTestCallback> abTestCallbacks = sCallbackCache.get(key);
            if (abTestCallbacks != null) {
                // With no value, each callback gets an empty string and the caller's flag, such as
                // the current showUserOnlineStatus passed by parseOnlineStatusTest.
                if (value == null) {
                    for (ABTestCallback callback : abTestCallbacks) {
                        callback.onABTestReceived("", flag);
                    }
                } else {
                    for (ABTestCallback callback : abTestCallbacks) {
                        callback.onABTestReceived(value.val, value.val.charAt(0));
                    }
                }
                // Reached only when a list existed. If nobody had registered, the key stays absent
                // and later registrations still collect, waiting for a future notification.
                sCallbackCache.put(key, DEFAULT);
            }
            return null;
        });
    }

    /**
     * ABTest实验 id
     */
    public @interface ABTestIds {
        /**
         * Experiment ids used as keys into the result's cnf map and the callback registry.
         */
        String AVATAR = "757"; //头像

        String GRAVITY_GUIDE_DIALOG = "363";
        //    GravityTag = "37" 这个值会返回字符a或者b  a代表开关开： 进入重心页的时候， 给中心位置默认选中一个hot tag ：b 是关
        String GravityTag = "37";
        String QUICK_SWITCH_VIDEO_MATCH = "976"; //中控Id
        String DISCOVER_SOURCE_SIGN = "1091";
        String AUDIO_BARRAGE = "946";
        String AUTO_RING_MATCH = "95";
        String CDN_QINIU_OSS = "104";
        String CHATGUIDEFOLLOW = "169";
        String CHATGUIDEPOST = "171";
        String CHAT_GROUP_ENTRANCE = "573";
        String CHAT_LIST_SHOW_HEART = "868";
        String CHAT_NEWS_PUSH = "223";
        String CHAT_ROOM_NEW_USER = "703";
        String CODE_LOGIN = "842";
        String CONVERSATION_HOME_STATE = "375";
        String EXPOSE_CARD_AFTER_CHAT_CLOSE = "352";
        String EXPOSE_SHAKE_GUIDE = "789";
        String FEED_AD_STYLE = "876";
        String FOCUS_TAG_EXPOSED = "896";
        String GAME_CARD_ICON = "580";
        String GAME_GIFT_STYLE = "853";
        String GIFT = "272";
        String GIFT_DARK_STYLE = "782";
        String GIFT_QUICK_SHOW = "322";
        String HOME_FOLLOWED_INDEX = "710";
        String INVITATION_ENTRANCE = "291";
        String IN_CHAT_STYLE = "498";
        String LOT_PUBLISH_GUIDE = "393";
        String LOVE_BELL_RECURRING_USER_DIALOG = "510";
        String MATCH_FAILED_BANNER = "556";
        String MATCH_SLIDE_LAYOUT = "866";
        String ME_SOUND_CARD = "1098";
        String NEW_GIFT_AB = "83";
        String NEW_GIFT_HEARTFELT = "85";
        String NEW_GIFT_SELF = "86";
        String NEW_PUBLISH_GUIDE_SHOW = "144";
        String NEW_USER_GUIDE = "184";
        String NEW_USER_RING_MATCH_GUIDE = "54";
        String ONE_KEY_REGISTER = "105";
        String OPEN_LOVE_WITHOUT_LOCATION = "869";
        String PET_LOADING = "805";
        String POST_DETAIL_INTERACT = "852";
        String PUBLISH_FIRST_POST = "2062";
        String REGISTER_BACK = "332";
        String REGISTER_BRITHDAY = "257";
        String REGISTER_PATH = "808";
        String RELATIONSHIP = "452";
        String RING_CHATROOM_STATUS = "319";
        String SCORE_MARKET_DIALOG = "192";
        String SEARCH_TAG = "433";
        String SETTING_H5 = "929";
        String SHOW_CHAT_GIFT_MOJI = "877";
        /**
         * Shares its id with GAME_CARD_ICON, so parseGameCardIcon and
         * parseShowsShowGameCardInSquare read the same entry.
         */
        String SHOW_GAME_CARD_IN_SQUARE = "580";
        String SHOW_GAME_ENTER = "269";
        String SHOW_NEW_BAG_ICON = "451";
        String SHOW_NEW_NOTICE = "390";
        String SHOW_ONLINE_STATUE = "575";
        String SHOW_PETSGAME_ENTRANCE = "425";
        String SHOW_PLANET_USER_RECOMMEND = "411";
        String SPLASH_AD_REQUEST_TIMEOUT = "1054";
        String SQUARE_ACTION = "170";
        String SQUARE_FIRST_POST = "2066";
        String SQUARE_TAG = "96";
        String STATUS_ONLINE = "77";
        String TOPIC_MATCH_CARD = "831";
        String UNREAD_COUNT_NOTICE = "49";
        String USER_HOME = "231";
        String USER_ONLINE_STATUS = "46";
        String USER_STATUS = "817";
        String VOICE_PARTY_LOVE_SHIELD = "771";
        String WOLF_GAME_ENTRANCE = "303";
    }

    /**
     * Receives an experiment value and its first character as flag. When isStick is true, a
     * registration made after a value was cached is answered at once instead of waiting.
     */
    public abstract static class ABTestCallback {
        /**
         * 回调
         */
        public abstract void onABTestReceived(String value, char flag);

        public boolean isStick = false;

        public ABTestCallback(boolean isStick) {
            this.isStick = isStick;
        }

        public ABTestCallback() {
        }
    }

    /**
     * @return boolean 实验值是否与给定值相同
     */
    public static boolean getBooleanABTestValue(@NonNull String key, @NonNull String value) {
        ABValue abValue = getGlobalABTestValue(key);

        // True only for an exact match; for example, a stored "a" checked against "a" is true. A
        // missing result, entry or different text gives false.
        return abValue != null && TextUtils.equals(abValue.val, value);
    }

    public static int getIntABTestValue(@NonNull String key, int def) {
        ABValue abValue = getGlobalABTestValue(key);
        if (abValue != null && abValue.val != null) {
            // Non-numeric text such as "b", a missing entry or a null val all fall through to def;
            // "12" returns 12.
            try {
                return Integer.parseInt(abValue.val);
            } catch (NumberFormatException e) {
            }
        }
        return def;
    }

    public static String getStringABTestValue(@NonNull String key) {
        ABValue abValue = getGlobalABTestValue(key);
        if (abValue != null && abValue.val != null) {
            return abValue.val;
        }
        // Returned when there is no stored result, no entry for the key, or a null val.
        return "b"; //默认
    }

    private static ABValue getGlobalABTestValue(@NonNull String key) {
        // Returns null until parseGlobalABResult has stored a result with a non-null cnf map.
        if (sABResult != null && sABResult.cnf != null) {
            return sABResult.cnf.get(key);
        }

        return null;
    }

    @Deprecated
    @Nullable
    public static String getStringConfigValue(@NonNull String key) {
        Object obj = getGlobalConfigValue(key);
        // Values of any type other than String come back as null.
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }

    @Deprecated
    @Nullable
    public static boolean getBooleanConfigValue(@NonNull String key) {
        Object obj = getGlobalConfigValue(key);
        // A String counts as true only if Boolean.parseBoolean accepts it ("true" in any case). A
        // Boolean is returned as is, and any other type or a missing key gives false.
        if (obj instanceof String) {
            return Boolean.parseBoolean(String.valueOf(obj));
        } else if (obj instanceof Boolean) {
            return (boolean) obj;
        }
        return false;
    }

    private static Object getGlobalConfigValue(@NonNull String key) {
        if (sConfigResult != null && sConfigResult.globalConfig != null) {
            return sConfigResult.globalConfig.get(key);
        }
        return null;
    }

    private static final String TAG = "LoginABTestUtils";

    /**
     * Pattern shared by the similar parsers below: a missing entry makes .val throw
     * NullPointerException, which is caught and logged, so the field keeps its previous value.
     */
    public static void parseAutoRingMatch(Map<String, ABValue> cnf) {
        try {
            autoRingMatch = cnf.get(ABTestIds.AUTO_RING_MATCH).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseGameCardIcon(Map<String, ABValue> cnf) {
        try {
            sGameCardIcon = cnf.get(ABTestIds.GAME_CARD_ICON).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseShowsShowGameCardInSquare(Map<String, ABValue> cnf) {
        try {
            sShowGameCardInSquare = cnf.get(ABTestIds.SHOW_GAME_CARD_IN_SQUARE).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseSquareSearchBarShow(JsonObject obj) {
        try {
            // Reads globalConfig.search_bar_switch and shows the bar only when it equals 1. A
            // missing path or non-numeric value throws, and the field is left unchanged.
            showSquareSearchBar = obj.get("globalConfig").getAsJsonObject().get("search_bar_switch").getAsInt() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result or cnf throws before notifying, and the exception is only printed. On the page
     * flagged by isOksPage the field is updated but waiting callbacks are not notified.
     */
    public static void parseOnlineStatusTest(ABResult abResult, boolean isOksPage) {
        try {

            Map<String, ABValue> cnf = abResult.cnf;
            String onLineTestKey = ABTestIds.USER_ONLINE_STATUS;

            ABValue abValue = cnf.get(onLineTestKey);
            if (abValue != null) {
                LoginABTestUtils.showUserOnlineStatus = abValue.val.charAt(0);
            }

            if (!isOksPage) {
                notifyCallback(onLineTestKey, abValue, LoginABTestUtils.showUserOnlineStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    public static void parseFollowed(Map<String, ABValue> cnf) {
        if (cnf == null) {
            return;
        }
        try {
            ABValue abValue = cnf.get(ABTestIds.HOME_FOLLOWED_INDEX);
            if (abValue == null) {
                // A missing entry resets the flag to false; it becomes true only when the value
                // starts with 'a'. An empty value throws and is swallowed, leaving the field
                // unchanged.
                followedAll = false;
            } else {
                followedAll = abValue.val.charAt(0) == 'a';
            }
        } catch (Exception ignore) {
        }
    }

    public static void parseRelationshipAB(Map<String, ABValue> cnf) {
        if (cnf == null) {
            return;
        }
        try {
            ABValue abValue = cnf.get(ABTestIds.RELATIONSHIP);
            // Unlike the parsers that reset on a missing entry, a missing or empty value here
            // keeps the previous relationship character.
            if (abValue == null) {
                return;
            }
            if (abValue.val == null || abValue.val.length() < 1) {
                return;
            }
            relationship = abValue.val.charAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void parseShowOnlineStatue(Map<String, ABValue> cnf) {
        if (cnf == null) {
            return;
        }
        try {
            // Uses the same id as ABTestIds.SHOW_ONLINE_STATUE, written as a literal.
            ABValue abValue = cnf.get("575");
            if (abValue == null) {
                showOnlineStatue = false;
            } else {
                showOnlineStatue = abValue.val.charAt(0) == 'a';
            }
        } catch (Exception ignore) {
        }
    }

    public static void parsePostDetailInteract(Map<String, ABValue> cnf) {
        if (cnf == null) {
            return;
        }
        try {
            ABValue abValue = cnf.get(ABTestIds.POST_DETAIL_INTERACT);
            if (abValue == null) {
                // A missing entry resets the field to its default of 'c'.
                postDetailInteract = 'c';
            } else {
                postDetailInteract = abValue.val.charAt(0);
            }
        } catch (Exception ignore) {
        }
    }


    public static void parseStartChatRoomDefault(Map<String, ABValue> cnf) {
    }

    public static void parseWolfGameEntrance(Map<String, ABValue> cnf) {
        try {
            wolfGameEntranceJson = cnf.get(ABTestIds.WOLF_GAME_ENTRANCE).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseSquareFirstPost(Map<String, ABValue> cnf) {
        try {
            squareFirstPost = cnf.get(ABTestIds.SQUARE_FIRST_POST).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parsePublishFirstPost(Map<String, ABValue> cnf) {
        try {
            publishFirstPost = cnf.get(ABTestIds.PUBLISH_FIRST_POST).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    /**
     * Takes the whole result; a null result throws inside the try and is silently ignored, as is a
     * missing entry.
     */
    public static void parsePetsGameEntrance(ABResult abResult) {
        try {
            Map<String, ABValue> cnf = abResult.cnf;
            if (cnf == null) {
                return;
            }
            ABValue abValue = cnf.get(ABTestIds.SHOW_PETSGAME_ENTRANCE);
            if (abValue == null) {
                return;
            }
            showPetsGame = abValue.val.charAt(0);
        } catch (Exception ignore) {
        }
    }

    public static void parseMatchFailedBanner(Map<String, ABValue> cnf) {
        try {
            sMatchFailedBanner = cnf.get(ABTestIds.MATCH_FAILED_BANNER).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseLoveShield(Map<String, ABValue> cnf) {
        try {
            sVoicePartyLoveShield = cnf.get(ABTestIds.VOICE_PARTY_LOVE_SHIELD).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseLoveBellRecurringUser(Map<String, ABValue> cnf) {
        try {
            sLoveBellRecurringUserDialog = cnf.get(ABTestIds.LOVE_BELL_RECURRING_USER_DIALOG).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseAudioBarrage(Map<String, ABValue> cnf) {
        if (cnf == null) {
            return;
        }
        try {
            // Requires the exact value "a", not just a leading 'a'; a missing entry throws and
            // leaves the flag unchanged.
            audioBarrage = "a".equals(cnf.get(ABTestIds.AUDIO_BARRAGE).val);
        } catch (Exception ignore) {
        }
    }

    public static void parseDiscoverSourceSign(Map<String, ABValue> cnf) {
        try {
            discoverSourceSign = cnf.get(ABTestIds.DISCOVER_SOURCE_SIGN).val;
        } catch (Exception e) {
            Logger2.e("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseGlobalABResult(@Nullable ABResult abResult) {
        // Replaces the stored result; passing null makes every lookup fall back to its default.
        sABResult = abResult;
    }

    public static void parseGlobalConfig(JsonObject obj) {
        try {
            // On a conversion failure the previous ConfigResult stays in place.
            sConfigResult = GsonUtils.jsonToEntity(obj.toString(), ConfigResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tempAbV2String(ABResult abResult) {
        try {
            //缓存AB
            ABTestSpUtils.put(SP_KEY_AB_V2, GsonUtils.entityToJson(abResult));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean splashAdRequestTimeOut; // 闪屏广告请求是否超时
}
