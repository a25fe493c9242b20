/*
 * Keeps the signed-in user's profile, encrypted user id and auth token in process-wide static
 * state. That state is backed by an MMKV store, the AccountDbHelper account database and the older
 * TableUser table. getUser lazily reloads the cached Mine when it is missing or has an empty
 * userIdEcpt, first from the account database and then from the older table, and most getters go
 * through it. The update paths replace the cache, write the stores and the MMKV key, then push the
 * token and profile flags to the network, analytics and IM components; logout clears all of this.
 * Tokens live in MMKV under userIdEcpt + "token", with a one-time migration from SpUtil guarded by
 * the "token_migrate" flag. The class also resolves the distribution channel and wraps
 * UserIdDESUtils encryption of user ids and phone numbers.
 */
package cn.syvefen.android.client.component.middle.platform.utils.user;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import cn.quarolor.insight.log.core.SLogKt;
import cn.quarolor.sa.common.kit.SACommonKit;
import cn.quarolor.sa.common.kit.SACommonSettings;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.device.DeviceInfo;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.component.app.AppSubType;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.encrypt.UserIdDESUtils;
import cn.syvefen.android.net.RingNetworkSDK;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.encryption.EncryptUtils;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.quadavan.android.starringpower.StarringPowerful;
import cn.quadavan.baseutility.Utility;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.quarolor.ringglide.config.RingGlideConfig;
import com.syvefen.android.client.component.middle.platform.R;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.meituan.android.walle.WalleChannelReader;

import org.json.JSONObject;

public class DataCenter {
    /**
     * Shared store for the main-user key, the per-user token keys, the legacy "token" key and the
     * "token_migrate" flag.
     */
    private static final MMKV mmkv = RingMMKV.getMmkv();
    public static final String KEY_USER_ID_ECPT = "userIdEcpt";
    public static final String SHOULD_SHOW_GUARDIAN_DIALOG = "SHOULD_SHOW_GUARDIAN_DIALOG";
    public static final String SHOULD_SHOW_TEENAGER_DIALOG = "SHOULD_SHOW_TEENAGER_DIALOG";
    public static final int MAX_AGE_SELECT_YEAR_OF_BIRTH = 1969;

    public static int minAge = 18;
    public static DeviceInfo deviceInfo;


    /**
     * Written only by putLeftDay and read by getLeftDay; it stays null until it is first set.
     */
    public static volatile Long LeftDay;
    public static long remainDay;


    /**
     * Written by update, updateWithOutToken, updateWhenUserLogin and logout, and refreshed on
     * every getUserIdEcpt call. restWhenUserSwitch uses a local variable of the same name and
     * leaves this field unchanged.
     */
    private static volatile String userIdEcpt = "";
    /**
     * Cached main account: null until getUser loads it, and reset to null on logout.
     */
    private static volatile Mine user = null;
    /**
     * Cache for getChannel: once it is non-empty, later calls return it without recomputing.
     */
    public static String mChannel;
    public static boolean hasGetToken = false;
    // userId -> userIdEcpt, filled by those who encrypt an id once and open it again (UserHomePageRouterUtil)
    private static final Map<String, String> uidEcptHash = new ConcurrentHashMap<>();

    /**
     * 成员预热，系统启动后准备好部分需要从DB中读取的信息，准备好即可
     */
    public static void preCache() {
        // 从db中读取成员，不做额外操作只是将数据放在内存中
        LightExecutor.executeImmediate(new MateRunnable("preCache") {
            @Override
            public void execute() {
                // Runs the first database read on the executor's thread. Because getUser is
                // synchronized, a caller arriving meanwhile waits for this load instead of reading
                // the stores a second time.
                getUser();
            }
        });
    }

    /**
     * 个人信息更新
     *
     * @param user 要更新的数据
     */
    public static synchronized void update(Mine user) {
        // A null profile is ignored and nothing is touched.
        if (user == null) {
            return;
        }
        //修改user的时候也需要修改db中的user，保持数据的统一性
        if (AccountDbHelper.getAccountCount() > 1 && !AccountDbHelper.isMainUser(user.userIdEcpt)) {
            // Reached when more than one account is stored and this profile is not the main
            // account's. A secondary account therefore never replaces the cached main user or the
            // stores.
            return;
        }
        //更新内存
        user.commodityUrl = getUser().commodityUrl;
        // The old commodityUrl was copied into the incoming object just above, so swapping the
        // cached object keeps that value. If the cache was empty, that getUser call reads it from
        // the database.
        DataCenter.user = user;
        //更新新版数据库
        AccountDbHelper.updateMainUser(user);

        //更新老版数据库
        TableUser.putUser(user);
        //老版标记为主账户的userIdEcpt
        userIdEcpt = user.userIdEcpt;
        mmkv.putString(KEY_USER_ID_ECPT, user.userIdEcpt);
        // Must come after the cache assignment: putToken keys the token by getUserIdEcpt(), which
        // reads the cached user, so the token lands under the new user's key. An empty token is
        // skipped.
        putToken(user.token);
        // Sets the analytics uid, the email red-dot flag and the notification switches from this
        // profile.
        putUserInfo(user);//设置通知开关等
    }

    /**
     * Same account check and store writes as update, but the stored token is left alone. The cache
     * is assigned last, so the getUser call inside still returns the previous profile's
     * commodityUrl.
     */
    public static synchronized void updateWithOutToken(Mine user) {
        if (user == null) {
            return;
        }
        if (AccountDbHelper.getAccountCount() > 1 && !AccountDbHelper.isMainUser(user.userIdEcpt)) {
            return;
        }
        //内存中标记为主账户的userIdEcpt
        userIdEcpt = user.userIdEcpt;
        mmkv.putString(KEY_USER_ID_ECPT, userIdEcpt);
        user.commodityUrl = getUser().commodityUrl;
        //更新新版数据库
        AccountDbHelper.updateMainUser(user);
        //更新老版数据库
        TableUser.putUser(user);
        putUserInfo(user);//设置通知开关等
        DataCenter.user = user;
    }

    /**
     * 用户切换后更新用户信息
     */
    public static synchronized void restWhenUserSwitch(Mine user) {
        if (user == null) {
            return;
        }
        // Unlike the update paths, there is no account-count check and AccountDbHelper is not
        // written; only the cache, the MMKV key and the old table change.
        DataCenter.user = user;
        // A null id becomes "", so the MMKV key, analytics and settings receive an empty string
        // rather than null.
        String userIdEcpt = user.userIdEcpt == null ? "" : user.userIdEcpt;
        mmkv.putString(KEY_USER_ID_ECPT, userIdEcpt);
        //更新老版数据库
        TableUser.putUser(user);
        putUserInfo(user);//设置通知开关等
        SACommonKit saCommonKit = SACommonKit.INSTANCE;
        saCommonKit.updateUserId(userIdEcpt);
        RingAnalyticsV2.getInstance().setUid(userIdEcpt);
        //特殊操作 主动toke更新
        RingNetworkSDK.getInstance().setToken(getToken(userIdEcpt));
        Utility.getInstance().setToken(getToken(userIdEcpt));
        // The IM database is reopened for the new user's plain id.
        ImManager.getInstance().reInitDb(MartianApp.getInstance(), user.getUserId());

        // getUserIdEcpt here reads the newly cached user. Any failure while rebuilding the
        // settings is printed and the switch still counts as done.
        try {
            SACommonSettings.Builder builder = saCommonKit.getSACommonSettings().newBuilder();
            builder.setUserId(getUserIdEcpt() == null ? "" : getUserIdEcpt());
            saCommonKit.updateSACommonSettings(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 登录后更新用户信息
     */
    public static synchronized void updateWhenUserLogin(Mine user, String token) {
        if (user == null) {
            return;
        }
        //更新内存
        DataCenter.user = user;
        //更新内存中的mainUser、老版数据库
        AccountDbHelper.updateMainUser(user);
        //老版标记为主账户的 userIdEcpt
        userIdEcpt = user.userIdEcpt;
        mmkv.putString(KEY_USER_ID_ECPT, userIdEcpt);
        // Follows the cache assignment so the token is stored under the new user's key. The old
        // table is not written on this path.
        putToken(token);
        putUserInfo(user);//设置通知开关等
        //登录im服务
        ImManager.getInstance().logout(null);
        // The previous IM session is logged out first, then a login runs for the newly cached
        // user. The IM database is re-initialised after that and the chat cache is reset.
        ImHelper.getInstance().login();

        ImManager.getInstance().reInitDb(MartianApp.getInstance(), user.getUserId());
        //切换im帐号 更新内存中的缓存数据
        ChatManager.getInstance().reset();
        try {
            SACommonKit saCommonKit = SACommonKit.INSTANCE;
            SACommonSettings.Builder builder = saCommonKit.getSACommonSettings().newBuilder();
            builder.setUserId(getUserIdEcpt() == null ? "" : getUserIdEcpt());
            saCommonKit.updateSACommonSettings(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户退出
     */
    public static synchronized void logout() {
        // Memory is cleared before the try block, so even if a later step throws, the process
        // treats the user as logged out.
        user = null;
        userIdEcpt = "";

        try {
            // If migration never ran, the flag is set and the legacy SpUtil token dropped, so a
            // later getToken cannot re-import it.
            if (!mmkv.getBoolean("token_migrate", false)) {
                mmkv.putBoolean("token_migrate", true);
                SpUtil.remove("token");
            }
            mmkv.remove(KEY_USER_ID_ECPT);
            mmkv.remove("token");
            // Per-user token keys are removed for every stored account before removeAll, because
            // after removeAll that list can no longer be read.
            List<Mine> allUsersList = AccountDbHelper.getAllUsersList();
            if (!ListUtils.isEmpty(allUsersList)) {
                for (Mine mine : allUsersList) {
                    mmkv.remove(mine.userIdEcpt + "token");
                }
            }
            RingNetworkSDK.getInstance().setToken("");
            Utility.getInstance().setToken("");
            AccountDbHelper.removeAll();
            // The old table is overwritten with an empty Mine rather than deleted.
            TableUser.putUser(new Mine());
            //埋点清空用户信息
            RingAnalyticsV2.getInstance().setUid("");
            WindowQueue.onLogout();
        } catch (Exception ignored) {

        }
    }

    /**
     * 检测user表
     */
    public static boolean checkUserUpdate() {
        // The cache refresh is queued in the background. The returned value comes straight from
        // TableUser.checkUser and does not wait for that refresh.
        LightExecutor.executeImmediate(new MateRunnable("getUser") {
            @Override
            public void execute() {
                DataCenter.getUser();
            }
        });
        return TableUser.checkUser();
    }

    public static void putLeftDay(Long leftDay) {
        LeftDay = leftDay;
    }

    public static Long getLeftDay() {
        return LeftDay;
    }

    public static void putRemainDay(long remainDay) {
        DataCenter.remainDay = remainDay;
    }

    public static void putHasFlyPackage(boolean flag) {
        SpUtil.put("hasFlyPackage", flag);
    }

    public static boolean getHasFlyPackage() {
        return SpUtil.get("hasFlyPackage", false);
    }

    public static boolean getMyMeet() {
        return SpUtil.get("hasMyMeet", false);
    }

    public static void putMyMeet(boolean hasMyMeet) {
        SpUtil.put("hasMyMeet", hasMyMeet);
    }

    public static void putVIP(boolean isVIP) {
        SpUtil.put("superVIP", isVIP);
    }

    public static boolean getVIP() {
        return SpUtil.get("superVIP", false);
    }

    /**
     * Login is judged only by a non-empty token. Calling getToken can also run the one-time
     * migration as a side effect.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isVisitor() {
        return false;
    }

    /**
     * 用户资料是否不完整
     *
     * @return true表示不完整
     */
    public static boolean isUserInfoNotComplete() {
        // Incomplete when there is no user, signature, gender or avatarName is null, or birthday
        // is 0.
        Mine mUser = getUser();
        if (mUser == null
                || mUser.signature == null
                || mUser.birthday == 0L
                || mUser.gender == null
                || mUser.avatarName == null) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否需要登录
     * 未登录 或 资料不完整
     */
    public static boolean needLogin() {
        boolean isInfoNotComplete = isUserInfoNotComplete();
        // True when there is no token or the profile is incomplete. Both checks call getUser.
        return !isLogin() || isInfoNotComplete;
    }

    public static String getToken() {
        // The key prefix is the current user's encrypted id: for id "abc" the token key is
        // "abctoken".
        String userIdEcpt = getUserIdEcpt();
        // The first call with the flag unset sets it, moves any legacy SpUtil token into the
        // per-user key, deletes the legacy entry and returns that legacy value, even if it is
        // empty.
        if (!mmkv.getBoolean("token_migrate", false)) {
            mmkv.putBoolean("token_migrate", true);
            String token = SpUtil.get("token", "");
            if (!TextUtils.isEmpty(token)) {
                mmkv.putString(userIdEcpt + "token", token);
            }
            SpUtil.remove("token");
            return token;
        }
        String token = mmkv.getString(userIdEcpt + "token", "");
        // After migration, a missing per-user token falls back to the bare "token" key, and a
        // value found there is copied into the per-user key for next time.
        if (TextUtils.isEmpty(token)) {
            token = mmkv.getString("token", "");
            if (!TextUtils.isEmpty(token)) {
                mmkv.putString(userIdEcpt + "token", token);
            }
        }

        return token;
    }

    public static void putToken(String token) {
        // An empty token is ignored, so it never overwrites a stored token or clears the SDKs;
        // logout clears them directly instead.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (!mmkv.getBoolean("token_migrate", false)) {
            SpUtil.remove("token");
            mmkv.putBoolean("token_migrate", true);
        }
        // getUserIdEcpt reads the cached user, so callers must set the cache first for the token
        // to go to the right key.
        mmkv.putString(getUserIdEcpt() + "token", token);//保存到新MMKV

        // The same token is pushed to the network SDK, Utility and the image-loading config, which
        // also receives the app version name.
        RingNetworkSDK.getInstance().setToken(token);
        Utility.getInstance().setToken(token);
        RingGlideConfig.INSTANCE.setToken(token);
        RingGlideConfig.INSTANCE.setAv(AppBuildConfig.VERSION_NAME);
    }

    public static void putToken(String userIdEcpt, String token) {
        // Writes only MMKV: nothing is pushed to the SDKs, and an empty token is stored as given.
        mmkv.putString(userIdEcpt + "token", token);
    }

    public static String getToken(String userIdEcpt) {
        // Per-user lookup with no legacy fallback; it returns "" when the key is absent.
        return mmkv.getString(userIdEcpt + "token", "");
    }


    public static Avatar getAvatar() {
        Mine mUser = getUser();
        if (mUser != null && mUser.avatarName != null) {
            // Returns null when there is no user or no avatarName; otherwise a new Avatar is built
            // on each call.
            return new Avatar(mUser.avatarName, mUser.avatarBgColor, mUser.avatarParams, mUser.oriAvatarName);
        }
        return null;
    }

    public static String getUserId() {
        Mine mUser = getUser();
        if (mUser == null) {
            return "";
        }
        return mUser.getUserId();
    }

    public static String getUserIdEcpt() {
        Mine mUser = getUser();
        if (mUser == null) {
            return "";
        }
        // Refreshes the cached field as a side effect. The result can be the user's own null or
        // empty value, which is why callers elsewhere guard against null.
        userIdEcpt = mUser.userIdEcpt;
        return userIdEcpt;
    }

    /**
     * 获取用户id加密数据
     *
     * @return userIdEcpt
     */
    public synchronized static String getUserIdEcptWithDefault() {
        // Loads the user if the cache is empty. With no user, or an empty id, the encryption of
        // the string "-1" is returned instead.
        if (user == null) {
            user = getUser();
        }
        if (user == null || TextUtils.isEmpty(user.userIdEcpt)) {
            return genUserIdEcpt("-1");
        }
        return user.userIdEcpt;
    }

    /**
     * 是否是男性
     *
     * @return true- 男
     */
    public static boolean isMan() {
        Mine mUser = getUser();
        // A missing user or null gender counts as not male.
        return mUser != null && mUser.gender != null && mUser.gender == Gender.MALE;
    }

    /**
     * 用户是否是管理员
     *
     * @return true- 管理员
     */
    public static boolean isManager(int official) {
        // The Constant flag overrides everything; otherwise only official == 2 returns true.
        if (Constant.DISABLE_MANAGER) {
            return false;
        }
        return official == 2;
    }

    /**
     * 判断是否当前用户是明星用户
     */
    public static boolean isStar() {
        List<String> officialTag = getUser().officialTag;
        // True only when officialTag contains exactly "STAR"; a null list gives false.
        return officialTag != null && officialTag.contains("STAR");
    }

    /**
     * 判断是否是被冻结的用户
     */
    public static boolean isFreeze(Activity source) {
        return false;
    }

    public static synchronized Mine getUser() {
        // Lookup order is cache, then the account database, then the old table, each accepted only
        // when its userIdEcpt is non-empty. If both stores fail, whatever the old table returned
        // is cached and returned.
        if (user == null || TextUtils.isEmpty(user.userIdEcpt)) {
            user = getMainUserFromObjectBox();
        }
        if (user == null || TextUtils.isEmpty(user.userIdEcpt)) {
            user = getMainUserFromSqLite();
        }
        return user;
    }

    public static String getCommodityUrl() {
        Mine mUser = getUser();
        if (mUser == null) {
            return "";
        }
        // Returns "" when there is no user, but may return null if the user's own commodityUrl is
        // null.
        return mUser.commodityUrl;
    }

    /**
     * @return liaoyouban or qingliao or 渠道号
     */
    public static synchronized String getChannel() {
        // Resolution order is the cache, the two store flavors, a system property keyed by the
        // package name, then either the "huawei" flavor or the Walle reader. An empty result is
        // not cached and is recomputed on the next call.
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }
        // google play标记
        if ("fNormalGoogleplay".equals(AppBuildConfig.FLAVOR)) {
            mChannel = "googleplay";
            return mChannel;
        }
        if ("fNormalSamsung".equals(AppBuildConfig.FLAVOR)) {
            mChannel = "samsung";
            return mChannel;
        }


        //判断是否为华为包
        String channelHuawei = getHuaweiChannel(CornerStone.getApplication().getPackageName());
        if (!TextUtils.isEmpty(channelHuawei)) {
            mChannel = channelHuawei;
            return mChannel;
        }

        //华为包
        if ("fNormalHuawei".equals(AppBuildConfig.FLAVOR)){
            mChannel = "huawei";
        }else {
            String type = "liaoyouban";
            // type is the default channel the Walle reader returns when the package carries none:
            // "qingliao" when AppSubType.qingliaoType() holds, otherwise "liaoyouban".
            if (AppSubType.qingliaoType()) {
                type = "qingliao";
            }
            // 非google play, 则从渠道包读取channelName
            mChannel = WalleChannelReader.getChannel(CornerStone.getContext(), type);
        }

        // For the "huawei" channel the app-market content provider is queried. With more than 4
        // columns, column 4 is parsed as JSON, so a row whose column 4 holds {"channel":"x"}
        // yields "x". With 3 or 4 columns, column 0 is taken directly.
        if ("huawei".equals(mChannel)) {
            Cursor cursor = null;
            String channel = null;
            String extraInfo = null;
            try {
                Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");

                cursor = CornerStone.getContext().getContentResolver().query(uri, null, null, new String[]{CornerStone.getContext().getPackageName()}, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (cursor.getColumnCount() > 4) {
                        extraInfo = cursor.getString(4);
                    } else if (cursor.getColumnCount() > 2) {
                        channel = cursor.getString(0);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            try {
                if (!TextUtils.isEmpty(extraInfo)) {
                    channel = new JSONObject(extraInfo).getString("channel");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any failure or an empty value keeps "huawei".
            mChannel = TextUtils.isEmpty(channel) ? mChannel : channel;
        }
        return mChannel;
    }

    private static String getHuaweiChannel(String pkg) {
        String channel = "";
        try {
            Class singleTon = Class.forName("android.os.SystemProperties");
            Method method = singleTon.getDeclaredMethod("get", String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored. Any
            // reflection failure is logged and "" returned, which getChannel treats as not a
            // huawei package.
            channel = (String) method.invoke(singleTon, pkg);
        } catch (Exception e) {
            SLogKt.SLogApi.e("channel", "get huawei channel meets Exception" + e.getMessage());
        }
        return channel;
    }

    public static boolean isGooglePlay() {
        return "fNormalGoogleplay".equals(AppBuildConfig.FLAVOR);
    }

    public static int getPaymentMode() {
        if (isGooglePlay()) {
            // 4 for the Google Play flavor, 1 for every other flavor.
            return 4;
        } else {
            return 1;
        }
    }

    private static Mine getMainUserFromObjectBox() {
        return AccountDbHelper.getMainUser();
    }

    private static Mine getMainUserFromSqLite() {
        return TableUser.getUser();
    }

    /**
     * 对手机号进行加密
     *
     * @param phone 要加密的数据
     * @return 加密后的手机号
     */
    public static String getEcptPhone(String phone) {
        // Empty or null input gives "" without encrypting.
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return UserIdDESUtils.encryption(phone, StarringPowerful.getPhonePassword());
    }

    /**
     * 对手机号进行解密
     *
     * @param ecptPhone 要解密的数据
     * @return 解密后的手机号
     */
    public static String getRealPhone(String ecptPhone) {
        if (TextUtils.isEmpty(ecptPhone)) {
            return "";
        }
        // Decrypts with the same phone password used by getEcptPhone.
        return UserIdDESUtils.decryption(ecptPhone, StarringPowerful.getPhonePassword());
    }

    public static String encrypByUIdAlgorithm(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        // Same key and computation as genUserIdEcpt.
        return UserIdDESUtils.encryption(uid, EncryptUtils.getUserIdKey(MartianApp
                .getInstance()));
    }

    /**
     * 对用户id进行加密
     *
     * @param userId 要加密的数据
     * @return 加密后的dataId
     */
    public static String genUserIdEcpt(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return UserIdDESUtils.encryption(userId, EncryptUtils.getUserIdKey(MartianApp
                .getInstance()));
    }

    public static Map<String, String> getUidEcptHash() {
        // Returns the shared map itself, so callers' puts are visible to everyone.
        // ConcurrentHashMap lets this happen from several threads.
        return uidEcptHash;
    }

    /**
     * 对用户id进行解密
     *
     * @param userIdEcpt 要解密的数据
     * @return 解密后的userId
     */
    public static String genUserIdFromEcpt(String userIdEcpt) {
        if (TextUtils.isEmpty(userIdEcpt)) {
            return "";
        }
        // The decrypted text is trimmed before it is returned.
        return UserIdDESUtils.decryption(userIdEcpt, EncryptUtils.getUserIdKey(MartianApp
                .getInstance())).trim();
    }

    /**
     * 能解析为数字的userId视为未加密
     */
    public static boolean isUserIdEncrypted(String userid) {
        try {
            // Anything parseable as a long, such as "123", counts as not encrypted. "abc", null,
            // "" and values outside the long range throw and count as encrypted.
            long dataid = Long.parseLong(userid);
            return false;
        } catch (Exception ex) {

        }
        return true;
    }


    public static int getVoiceRtcUserId() {
        int rtcUserId = 0;
        try {
            Mine user = DataCenter.getUser();
            if (user != null && user.userIdEcpt != null) {
                // Returns 0 when there is no user, the id is null, decryption fails, or the plain
                // id does not fit an int.
                rtcUserId = Integer.parseInt(UserIdDESUtils.decryption(user.userIdEcpt, EncryptUtils.getUserIdKey(MartianApp.getInstance())).trim());
            }
        } catch (Exception e) {
        }
        return rtcUserId;
    }

    /**
     * 用户注册时间超过 指定天数
     *
     * @return true 表示超过
     */
    public static boolean regDateDayIsExceed(int day) {
        return regDateDayIsExceed(getUser(), day);
    }

    public static boolean regDateDayIsExceed(Mine user, int day) {
        if (user != null) {
            long offsetRegMills = System.currentTimeMillis() - user.registerTime;
            // For day = 7 this gives 604,800,000 ms. The product is done in int until the final
            // 1000L, so it stays exact while day*86,400 fits an int.
            long offsetSpeDayMills = day * 24 * 60 * 60 * 1000L;
            // Strictly greater: exactly the threshold is not exceeded, and a null user gives
            // false.
            return offsetRegMills > offsetSpeDayMills;
        }
        return false;
    }

    /**
     * 编辑邮箱判断红点更新UI
     *
     * @param bindMail 邮箱
     */
    public static void putEmail(String bindMail) {
        if (!TextUtils.isEmpty(bindMail) && DataCenter.getUser() != null) {
            // Changes only the cached object, not either store, and marks the email red dot as
            // dismissed.
            DataCenter.getUser().bindMail = bindMail;
            SPUtils.put(R.string.sp_setting_email_red_pot_dismiss, true);
        }
    }

    /**
     * 用户信息的下发 放在这里处理的
     */
    private static void putUserInfo(Mine user) {
        RingAnalyticsV2.getInstance().setUid(user.userIdEcpt);
        // Once the dismiss flag is true it is never reset here. While it is false, it becomes true
        // as soon as a profile has a bound mail.
        if (!SPUtils.getBoolean(R.string.sp_setting_email_red_pot_dismiss)) {
            SPUtils.put(R.string.sp_setting_email_red_pot_dismiss, !TextUtils.isEmpty(user.bindMail));
        }
        SpUtil.putNotifyOpenState("LIKE", user.isLikeNotice);
        SpUtil.putNotifyOpenState("HOMEPAGE", user.isHomepageNotice);
        // The stored value is inverted: openOperationPush true writes 0, false writes 1.
        SpUtil.putNotifyOpenState("OFFICIAL_PUSH", user.openOperationPush ? 0 : 1);
    }

    public static boolean isTeenagerUser() {
        // True when the birthday lies within the last 6570 days, which is 567,648,000,000 ms.
        // birthday is compared directly with currentTimeMillis.
        return System.currentTimeMillis() - DataCenter.getUser().birthday < (long) 6570 * 24 * 60 * 60 * 1000L;
    }

}
