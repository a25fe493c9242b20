/*
 * Fetches A/B test configuration from ABTestSDK, caches it as JSON strings through ABTestSpUtils,
 * and passes it to the LoginABTestUtils parsers that apply each experiment. getABTestNew picks the
 * route. With no user or a missing profile field, it fetches and applies at once through
 * getABNewNow. Otherwise it only caches the response, which parseTemp later reads back and applies
 * together with the separately cached general config.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.sp.ABTestSpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.versioncompact.VersionCompatManager;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABTestSDK;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import com.google.gson.JsonObject;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class ABTestHelper {
    /**
     * Set only on the cache-only route of getABTestNew; once true, that method returns at once,
     * and nothing here resets it.
     */
    public static boolean get;
    /**
     * Preference key for the raw config JSON saved by tempAbConfig and read back in parseTemp.
     */
    public static String SP_KEY_AB_CONFIG = "sp_key_ab_config";
    /**
     * Preference key for the serialized ABResult saved by tempAbV2String and decoded in parseTemp.
     */
    public static String SP_KEY_AB_V2 = "sp_key_ab_v2";

    // true when there is no user or a profile field is missing
    private static boolean checkUserInfoComplete() {
        Mine mine = DataCenter.getUser();
        if (mine == null) {
            return true;
        }
        return mine.signature == null || mine.birthday == 0 || mine.gender == null || mine.avatarName == null;
    }

    public static void getABNewNow() {
        ABTestSDK.getConfigV2(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onNext(ABResult result) {
                // Caching before applying means the saved copy exists even if one of the parsers
                // below throws.
                tempAbV2String(result);
                handleABTestNew(result);
            }
        });
    }

    private static void getABNewTemp() {
        ABTestSDK.getConfigV2(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onNext(ABResult abResult) {
                // Only persists the result, off the callback thread; nothing is applied until
                // parseTemp runs.
                LightExecutor.executeIO(new MateRunnable("getAbNewTemp") {
                    @Override
                    public void execute() {
                        tempAbV2String(abResult);
                    }
                });
            }
        });
    }

    public static void getABTestNew() {
        if (get) return;

        // The helper returns false only when a user exists and every checked profile field is set;
        // that case caches without applying and marks the fetch as done.
        if (!checkUserInfoComplete()) {
            get = true;
            getABNewTemp();
            return;
        }
        // Reached with no user or an incomplete profile; get stays false, so every later call
        // fetches again.
        getABNewNow();
    }

    public static void handleABTestNew(ABResult result) {
        if (result == null) {
            return;
        }
        LoginABTestUtils.parseGlobalABResult(result);
        LoginABTestUtils.parseOnlineStatusTest(result, true);
        LoginABTestUtils.parseAutoRingMatch(result.cnf);
        LoginABTestUtils.parseWolfGameEntrance(result.cnf);
        LoginABTestUtils.parsePetsGameEntrance(result);
        LoginABTestUtils.parseRelationshipAB(result.cnf);
        LoginABTestUtils.parseFollowed(result.cnf);
        LoginABTestUtils.parseLoveBellRecurringUser(result.cnf);
        //匹配失败banner
        LoginABTestUtils.parseMatchFailedBanner(result.cnf);
        //是否在聊天页与用户头像旁边显示在线状态
        LoginABTestUtils.parseShowOnlineStatue(result.cnf);
        LoginABTestUtils.parseGameCardIcon(result.cnf);
        LoginABTestUtils.parseShowsShowGameCardInSquare(result.cnf);
        LoginABTestUtils.parsePostDetailInteract(result.cnf);
        //音频帖列表评论弹幕开关
        LoginABTestUtils.parseAudioBarrage(result.cnf);
        LoginABTestUtils.parseDiscoverSourceSign(result.cnf);
        LoginABTestUtils.parseSquareFirstPost(result.cnf);
        LoginABTestUtils.parsePublishFirstPost(result.cnf);
    }

    public static void parseTemp() {
        try {
            // A missing key or bad JSON is only logged; keeping this in its own try lets the
            // general config below still load.
            handleABTestNew(GsonUtils.jsonToEntity(ABTestSpUtils.getString(SP_KEY_AB_V2), ABResult.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JsonObject history = GsonUtils.stringToJson(ABTestSpUtils.getString(SP_KEY_AB_CONFIG));
            // If nothing was saved by tempAbConfig, or it parsed to null, none of the general
            // config parsers run.
            if (history == null) {
                return;
            }
            LoginABTestUtils.parseSquareSearchBarShow(history);
            CDNSwitchUtils.parseImgDomain(history);
            LoginABTestUtils.parseGlobalConfig(history);
            VersionCompatManager.parseVersionCompatInfo(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tempAbConfig(JsonObject jsonObject) {
        try {
            // A null jsonObject throws on toString and is only logged, leaving the saved value
            // unchanged.
            ABTestSpUtils.put(SP_KEY_AB_CONFIG, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tempAbV2String(ABResult result) {
        try {
            ABTestSpUtils.put(SP_KEY_AB_V2, GsonUtils.entityToJson(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
