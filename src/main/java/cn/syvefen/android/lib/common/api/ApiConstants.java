/*
 * Process-wide state for API access and choice of environment. A static block builds one
 * RingApiFactory per backend domain from RingApiManager, then reads the SUPER_PROD flag from an
 * MMKV store. The environment helpers read an env type from the same store, and resetDomain stores
 * a new flag and, when that flag is true, resets the manager and rebuilds every factory. The other
 * public fields are mutable values with no logic here. MMKV must already be initialized when this
 * class is first loaded, since the static block reads from it.
 */
package cn.syvefen.android.lib.common.api;

import cn.syvefen.android.net.RingApiFactory;
import cn.syvefen.android.net.RingApiManager;

import com.tencent.mmkv.MMKV;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ApiConstants {
    public static boolean isMarketComment;// 是否是市场评论链接
    public static boolean isFromH5;// 是否是从H5跳转过来的
    public static boolean isJumpByH5, isNewPush, isNewUser;
    public static String guide_content = "";
    public static String love_bell_content = "";

    public static double myLon;
    public static double myLat;
    /**
     * When false, every environment helper treats the app as the formal environment whatever env
     * type is stored; the flag is persisted under the key SUPER_PROD.
     */
    public static boolean SUPER_PROD;

    /**
     * These fields are reassigned by resetDomain, so code that copied a factory into its own field
     * keeps the old one.
     */
    public static RingApiFactory UCC;//表示API工厂
    public static RingApiFactory FINGERPRINT;//表示API工厂
    public static RingApiFactory APIA;//表示API工厂
    public static RingApiFactory USER;//表示API工厂
    public static RingApiFactory ACCOUNT;//表示API工厂
    public static RingApiFactory PAY;//表示API工厂
    public static RingApiFactory GUEST;
    public static RingApiFactory GATEWAY;
    public static RingApiFactory WEREWOLF;
    public static RingApiFactory PROMOTER;
    public static RingApiFactory AD;
    public static RingApiFactory GROUP_MSG;
    public static RingApiFactory NEW_APIA;
    public static RingApiFactory SEARCH_API;
    public static RingApiFactory GAME_API;
    public static RingApiFactory LIVE_API;
    public static RingApiFactory COMMERCIAL_API;
    public static RingApiFactory ACTIVATE;
    public static RingApiFactory ACTIVITY_OPENAPI;
    public static RingApiFactory REPORT_API;
    public static RingApiFactory DISCERN;
    public static RingApiFactory INCREASE;
    public static RingApiFactory BASE_GROWTH;
    public static RingApiFactory BUZZ;
    public static RingApiFactory BRARILIO;
    public static RingApiFactory CHAT;
    public static RingApiFactory VIDEO_PARTY_OPENAPI;
    public static RingApiFactory PLAY_API;
    public static RingApiFactory BRATRO;

    static {
        // The factories are built before SUPER_PROD is read, so they are created whatever the
        // stored flag says.
        initRingApiFactory();
        SUPER_PROD = com.tencent.mmkv.MMKV.mmkvWithID("1314", 2).getBoolean("SUPER_PROD", false);
    }

    /**
     * Returns the stored BuildConfig_ENV_TYPE only when SUPER_PROD is true and 0 otherwise; with
     * SUPER_PROD false and a stored 3, the result is still 0.
     */
    public static int getEnv() {
        return SUPER_PROD ? com.tencent.mmkv.MMKV.mmkvWithID("1314", 2).getInt("BuildConfig_ENV_TYPE", 0) : 0;
    }

    /**
     * Each field gets the factory that RingApiManager returns for its DomainKey string; a new
     * domain needs a field, a key and a line here.
     */
    private static void initRingApiFactory() {
        UCC = RingApiManager.getInstance().obtainApi(DomainKey.UCC);
        FINGERPRINT = RingApiManager.getInstance().obtainApi(DomainKey.FINGERPRINT);
        APIA = RingApiManager.getInstance().obtainApi(DomainKey.APIA);
        USER = RingApiManager.getInstance().obtainApi(DomainKey.USER);
        ACCOUNT = RingApiManager.getInstance().obtainApi(DomainKey.ACCOUNT);
        PAY = RingApiManager.getInstance().obtainApi(DomainKey.PAY);
        GUEST = RingApiManager.getInstance().obtainApi(DomainKey.GUEST);
        GATEWAY = RingApiManager.getInstance().obtainApi(DomainKey.GATEWAY);
        WEREWOLF = RingApiManager.getInstance().obtainApi(DomainKey.WEREWOLF);
        PROMOTER = RingApiManager.getInstance().obtainApi(DomainKey.PROMOTER);
        AD = RingApiManager.getInstance().obtainApi(DomainKey.AD);
        GROUP_MSG = RingApiManager.getInstance().obtainApi(DomainKey.GROUP_MSG);
        NEW_APIA = RingApiManager.getInstance().obtainApi(DomainKey.NEW_APIA);
        SEARCH_API = RingApiManager.getInstance().obtainApi(DomainKey.SEARCH_API);
        GAME_API = RingApiManager.getInstance().obtainApi(DomainKey.GAME_API);
        LIVE_API = RingApiManager.getInstance().obtainApi(DomainKey.LIVE_API);
        COMMERCIAL_API = RingApiManager.getInstance().obtainApi(DomainKey.COMMERCIAL_API);
        ACTIVATE = RingApiManager.getInstance().obtainApi(DomainKey.ACTIVATE_API);
        ACTIVITY_OPENAPI = RingApiManager.getInstance().obtainApi(DomainKey.ACTIVITY_OPENAPI);
        REPORT_API = RingApiManager.getInstance().obtainApi(DomainKey.REPORT_API);
        DISCERN = RingApiManager.getInstance().obtainApi(DomainKey.DISCERN);
        INCREASE = RingApiManager.getInstance().obtainApi(DomainKey.INCREASE);
        BASE_GROWTH = RingApiManager.getInstance().obtainApi(DomainKey.BASE_GROWTH);
        BUZZ = RingApiManager.getInstance().obtainApi(DomainKey.BUZZ);
        BRARILIO = RingApiManager.getInstance().obtainApi(DomainKey.BRARILIO);
        CHAT = RingApiManager.getInstance().obtainApi(DomainKey.CHAT);
        VIDEO_PARTY_OPENAPI = RingApiManager.getInstance().obtainApi(DomainKey.VIDEO_PARTY_OPENAPI);
        PLAY_API = RingApiManager.getInstance().obtainApi(DomainKey.PLAY_API);
        BRATRO = RingApiManager.getInstance().obtainApi(DomainKey.BRATRO);

    }

    /**
     * Source-only annotation used as a holder of string constants; its fields are implicit
     * compile-time constants, inlined at each use.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DomainKey {
        String UCC = "api-ucc";
        String FINGERPRINT = "fingerprint";
        String APIA = "api-a";
        String USER = "api-user";
        String ACCOUNT = "api-account";
        String PAY = "api-pay";
        String GUEST = "api-guest";
        String GATEWAY = "gateway";
        String WEREWOLF = "werewolf";
        String PROMOTER = "api-promoter";
        String AD = "api-ad";
        String GROUP_MSG = "api-group-message";
        String NEW_APIA = "new-api-a";
        String SEARCH_API = "search-api";
        String GAME_API = "game-api";
        String LIVE_API = "live-api";
        String COMMERCIAL_API = "commercial-api";
        String ACTIVATE_API = "activate-api";
        String ACTIVITY_OPENAPI = "activity-openapi";
        String REPORT_API = "report-api";
        String DISCERN = "discern";
        String INCREASE = "increase";
        String BASE_GROWTH = "base-growth";
        String BUZZ = "buzz";
        String CHAT = "chat";
        String VIDEO_PARTY_OPENAPI = "video-party-openapi";
        String PLAY_API = "api-play";
        String BRATRO = "bratro";
        String BRARILIO = "brarilio";

    }

    /**
     * Always the negation of isFormal: true only when SUPER_PROD is set and the stored env type is
     * non-zero, so SUPER_PROD true with a stored 3 gives true.
     */
    public static boolean isProduct() {
        return SUPER_PROD && com.tencent.mmkv.MMKV.mmkvWithID("1314", 2).getInt("BuildConfig_ENV_TYPE", 0) != 0;
    }

    public static boolean isFormal() {
        return getEnv() == 0;
    }

    /**
     * Implies isProduct, since it needs SUPER_PROD and a stored env type of exactly 3.
     */
    public static boolean isTest() {
        return SUPER_PROD && com.tencent.mmkv.MMKV.mmkvWithID("1314", 2).getInt("BuildConfig_ENV_TYPE", 0) == 3;
    }

    /**
     * Persists isProd even when it is false, but only a true value resets RingApiManager and
     * rebuilds the factories; with false, the existing factories stay in place.
     */
    public static void resetDomain(int index, boolean isProd) {
        SUPER_PROD = isProd;
        com.tencent.mmkv.MMKV.mmkvWithID("1314", 2).putBoolean("SUPER_PROD", SUPER_PROD);
        if (isProd) {
            // The reset comes before initRingApiFactory, so every field is reassigned from the
            // manager after its reset.
            RingApiManager.getInstance().reset();
            initRingApiFactory();
        }
    }

    /**
     * Source-only holder of constants for the map web service's base URL and its response format.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Location {
        String URL = "http://apis.map.qq.com/ws/";
        String AK = "YOUR_MAP_API_KEY";
        String OUTPUT = "json";
    }
}
