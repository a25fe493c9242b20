/*
 * Keeps a single current floating-window type for the whole app, blocks other non-whitelisted
 * types while one is active, and attaches or detaches cached windows as activities resume and
 * pause. All state is static, so the type map, the tip map and currentLevitateType are shared by
 * every caller. A feature calls checkLevitateConflict before it starts, setCurrentLevitate once it
 * shows and release when it ends, and init must have run so that windows follow the foreground
 * activity. These methods read the A/B switch from openAB on each call; with it off, no type is
 * recorded and no conflict is reported.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.standard;

import static cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateConstants.*;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.manager.AppLifecycleManager;
import cn.syvefen.lib.widget.toast.MateToast;

import java.util.HashMap;

/**
 * 管理所有要悬浮的业务
 */
public class LevitateManager {
    /**
     * Windows keyed by the type code as a decimal string; getInstance fills it lazily and nothing
     * here removes entries, so the first window chosen for a type is kept.
     */
    private static HashMap<String, LevitateWindow> mLevitateMap = new HashMap<>();

    /**
     * Toast text per type code, also keyed by the decimal string; showErrorToast looks up the tip
     * of the type that is active, not of the type being started.
     */
    private static HashMap<String, String> mErrorTips = new HashMap<>();

    /**
     * 当前显示中的悬浮球类型，0表示没有
     */
    private static int currentLevitateType = 0;

    //————Static Constructor——————
    static {
        //蒙面闲聊
        mErrorTips.put(String.valueOf(LEVITATE_CHAT_MASK), "你正在使用蒙面闲聊，暂时不能使用此功能");

        //语音通话
        mErrorTips.put(String.valueOf(LEVITATE_CHAT_VOICE_CONVERSATION), "你正在使用语音通话，暂时不能使用此功能");

        //视频通话
        mErrorTips.put(String.valueOf(LEVITATE_CHAT_VIDEO_CONVERSATION), "你正在使用视频通话，暂时不能使用此功能");

        //语音匹配
        mErrorTips.put(String.valueOf(LEVITATE_CHAT_VOICE_MATCH), "你正在使用语音匹配，暂时不能使用此功能");

        //语音匹配中
        mErrorTips.put(String.valueOf(LEVITATE_CHAT_VOICE_MATCHING), "你正在使用语音匹配中，暂时不能使用此功能");

        //视频匹配
        mErrorTips.put(String.valueOf(LEVITATE_CHAT_VIDEO_MATCH), "你正在使用视频匹配，暂时不能使用此功能");

        //解忧杂货铺
        mErrorTips.put(String.valueOf(LEVITATE_CHAT_ALLAY_SORROW), "你正在使用解忧杂货铺，暂时不能使用此功能");

        //群聊-群聊派对
        mErrorTips.put(String.valueOf(LEVITATE_GROUP_GROUP_PARTY), "你正在使用群聊派对，暂时不能使用此功能");

        //群聊-视频派对
        mErrorTips.put(String.valueOf(LEVITATE_GROUP_VIDEO_PARTY), "你正在使用视频派对，暂时不能使用此功能");

        //群聊-一起听歌
        mErrorTips.put(String.valueOf(LEVITATE_GROUP_MUSIC), "你正在使用一起听歌，暂时不能使用此功能");

        //音频播放
        mErrorTips.put(String.valueOf(LEVITATE_CONTENT_MUSIC), "你正在使用音频播放，暂时不能使用此功能");

        //游戏-狼人殺
        mErrorTips.put(String.valueOf(LEVITATE_GAME_WEREWOLF_KILL), "你正在使用狼人杀，暂时不能使用此功能");

        //游戏-游戏
        mErrorTips.put(String.valueOf(LEVITATE_OPEN_GAME), "你正在使用游戏，暂时不能使用此功能");

        //主题日
        mErrorTips.put(String.valueOf(LEVITATE_CHAT_THEME_DAY_PRIVATE), "你正在使用主题日悬浮小球，暂时不能使用此功能");

        //私聊
        mErrorTips.put(String.valueOf(LEVITATE_PRIVATE_CHAT), "你正在使用全局消息通知，暂时不能使用此功能");

        //首充特惠
        mErrorTips.put(String.valueOf(LEVITATE_FIRST_CHARGE_BOTTOM), "你正在使用首充特惠底部全局横幅弹窗，暂时不能使用此功能");

        currentLevitateType = 0;
    }

    /**
     * 检查是否与当前显示中的悬浮球冲突，冲突时弹出提示
     */
    public static boolean checkLevitateConflict(int currentType) {
        // With the switch off, every request is allowed.
        if (!openAB()) {
            return false;
        }

        //白名单
        if (isLevitateWhite(currentType)) {
            return false;
        }

        // A conflict exists only when a different non-zero type is active. Example: with 1001
        // current, a request for 1002 shows the 1001 tip and returns true, while a repeat request
        // for 1001 returns false.
        if (currentLevitateType != currentType && currentLevitateType > 0) {
            showErrorToast();
            return true;
        }

        return false;
    }

    public static int getCurrentLevitateType() {
        return currentLevitateType;
    }

    /**
     * 根据类型获取已有的悬浮球
     */
    public static LevitateWindow getInstance(int type) {
        // The cache is checked first, so the switch is read only the first time a type is seen;
        // changing the experiment later does not replace a cached window.
        String key = String.valueOf(type);
        if (mLevitateMap.get(String.valueOf(type)) != null) {
            return mLevitateMap.get(key);
        }

        LevitateWindow levitateWindow;
        // With the switch on, each type gets its own new window. With it off, five types map to
        // dedicated static windows and all others fall back to the shared
        // LevitateWindow.instance(), so several keys can point at one object.
        if (openAB()) {
            levitateWindow = new LevitateWindow();
        } else {
            if (type == LEVITATE_OPEN_GAME) {  //游戏
                levitateWindow = LevitateWindow.instance6();
            } else if (type == LEVITATE_CHAT_MASK) {   //蒙面
                levitateWindow = LevitateWindow.instance5();
            } else if (type == LEVITATE_CHAT_VOICE_MATCHING) {    //语音匹配
                levitateWindow = LevitateWindow.instance7();
            } else if (type == LEVITATE_GROUP_MUSIC) {    //群聊-一起听歌
                levitateWindow = LevitateWindow.instance4();
            } else if (type == LEVITATE_CHAT_THEME_DAY_PRIVATE) {    //主题日
                levitateWindow = LevitateWindow.instance8();
            } else {
                levitateWindow = LevitateWindow.instance();
            }
        }
        // setType is applied to whichever object was chosen, including the shared fallback, which
        // therefore receives setType once for each type that falls back to it.
        levitateWindow.setType(type);

        mLevitateMap.put(key, levitateWindow);
        return levitateWindow;
    }

    /**
     * 全局Activity监听
     */
    public static void init() {
        // Each call registers one more callback with AppLifecycleManager, so every registered
        // callback repeats the attach and detach work.
        AppLifecycleManager.instance().registerActivityLifecycleCallback(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // The first three types are attached without a guard; they resolve to a new window
                // or to instance6, instance5 and instance7, never to the instance() fallback
                // branch.
                getInstance(LEVITATE_OPEN_GAME).attachActivity(activity);

                getInstance(LEVITATE_CHAT_MASK).attachActivity(activity);

                getInstance(LEVITATE_CHAT_VOICE_MATCHING).attachActivity(activity);

                // The != check skips a type whose window is the shared LevitateWindow.instance(),
                // which is attached once below; without it that window would be attached once per
                // fallback type. The second getInstance call returns the cached object.
                if (getInstance(LEVITATE_GAME_WEREWOLF_KILL) != LevitateWindow.instance())
                    getInstance(LEVITATE_GAME_WEREWOLF_KILL).attachActivity(activity);

                if (getInstance(LEVITATE_CHAT_VIDEO_MATCH) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_VIDEO_MATCH).attachActivity(activity);
                }

                if (getInstance(LEVITATE_CHAT_VIDEO_CONVERSATION) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_VIDEO_CONVERSATION).attachActivity(activity);
                }

                if (getInstance(LEVITATE_CHAT_VOICE_CONVERSATION) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_VOICE_CONVERSATION).attachActivity(activity);
                }

                if (getInstance(LEVITATE_CONTENT_MUSIC) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CONTENT_MUSIC).attachActivity(activity);
                }

                if (getInstance(LEVITATE_CHAT_ALLAY_SORROW) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_ALLAY_SORROW).attachActivity(activity);
                }

                if (getInstance(LEVITATE_GROUP_GROUP_PARTY) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_GROUP_GROUP_PARTY).attachActivity(activity);
                }

                if (getInstance(LEVITATE_CHAT_THEME_DAY_PRIVATE) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_THEME_DAY_PRIVATE).attachActivity(activity);
                }

                if (getInstance(LEVITATE_PRIVATE_CHAT) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_PRIVATE_CHAT).attachActivity(activity);
                }

                if (getInstance(LEVITATE_FIRST_CHARGE_BOTTOM) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_FIRST_CHARGE_BOTTOM).attachActivity(activity);
                }

                // The shared fallback window and instance9, which is not in the type map, are
                // attached last and without a guard.
                LevitateWindow.instance().attachActivity(activity);

                LevitateWindow.instance9().attachActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Mirrors onActivityResumed with the same guards, detaching each window from the
                // activity that is pausing.
                getInstance(LEVITATE_OPEN_GAME).detachFromActivity(activity);

                getInstance(LEVITATE_CHAT_MASK).detachFromActivity(activity);

                getInstance(LEVITATE_CHAT_VOICE_MATCHING).detachFromActivity(activity);

                if (getInstance(LEVITATE_GAME_WEREWOLF_KILL) != LevitateWindow.instance())
                    getInstance(LEVITATE_GAME_WEREWOLF_KILL).detachFromActivity(activity);

                if (getInstance(LEVITATE_CHAT_VIDEO_MATCH) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_VIDEO_MATCH).detachFromActivity(activity);
                }

                if (getInstance(LEVITATE_CHAT_VIDEO_CONVERSATION) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_VIDEO_CONVERSATION).detachFromActivity(activity);
                }

                if (getInstance(LEVITATE_CHAT_VOICE_CONVERSATION) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_VOICE_CONVERSATION).detachFromActivity(activity);
                }

                if (getInstance(LEVITATE_CONTENT_MUSIC) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CONTENT_MUSIC).detachFromActivity(activity);
                }

                if (getInstance(LEVITATE_CHAT_ALLAY_SORROW) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_ALLAY_SORROW).detachFromActivity(activity);
                }

                if (getInstance(LEVITATE_GROUP_GROUP_PARTY) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_GROUP_GROUP_PARTY).detachFromActivity(activity);
                }

                if (getInstance(LEVITATE_CHAT_THEME_DAY_PRIVATE) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_CHAT_THEME_DAY_PRIVATE).detachFromActivity(activity);
                }

                if (getInstance(LEVITATE_PRIVATE_CHAT) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_PRIVATE_CHAT).detachFromActivity(activity);
                }

                if (getInstance(LEVITATE_FIRST_CHARGE_BOTTOM) != LevitateWindow.instance()) {
                    getInstance(LEVITATE_FIRST_CHARGE_BOTTOM).detachFromActivity(activity);
                }

                LevitateWindow.instance().detachFromActivity(activity);

                LevitateWindow.instance9().detachFromActivity(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Public view of the A/B switch for callers outside this class.
     */
    public static boolean isHasOpen() {
        return openAB();
    }

    /**
     * 检查是否开启全局悬浮球管理检查，可AB实验
     */
    private static boolean openAB() {
        // Read again on each call rather than cached; the switch is on only when the experiment
        // value for AB_KEY_LEVITATE_MANAGER_OPEN is the character 'a'.
        Character charValue = ExpCompact.getValue(LevitateConstants.AB_KEY_LEVITATE_MANAGER_OPEN, char.class);
        return charValue == 'a';
    }

    /**
     * 释放当前的悬浮球类型
     */
    public static void release(int currentType) {
        // With the switch off, any release clears the current type and persists 0, whatever type
        // is passed in.
        if (!openAB()) {
            currentLevitateType = 0;
            SKV.single().putInt("key_show_levitate_type", currentLevitateType);
            return;
        }

        // With the switch on, only the active type can clear itself; releasing any other type
        // leaves it active. The cleared value is also written to SKV under key_show_levitate_type.
        if (currentLevitateType == currentType) {
            currentLevitateType = 0;
            SKV.single().putInt("key_show_levitate_type", currentLevitateType);
        }
    }

    /**
     * 设置当前的悬浮球类型
     */
    public static void setCurrentLevitate(int currentType) {
        if (!openAB()) {
            return;
        }

        // Zero and negative types are ignored, because 0 means no type is active.
        if (currentType <= 0) {
            return;
        }

        //白名单
        if (isLevitateWhite(currentType)) {
            return;
        }

        // Overwrites any earlier type with no conflict check of its own; checkLevitateConflict is
        // the method that performs that check.
        currentLevitateType = currentType;
        SKV.single().putInt("key_show_levitate_type", currentLevitateType);
    }

    public static void showErrorToast() {
        // Nothing to report when no type is active.
        if (currentLevitateType <= 0) {
            return;
        }

        // A type without a tip yields null, which TextUtils.isEmpty treats as empty, so no toast
        // appears.
        String tip = mErrorTips.get(String.valueOf(currentLevitateType));
        if (!TextUtils.isEmpty(tip)) {
            MateToast.showToast(tip);
        }
    }

    /**
     * 白名单中的悬浮球不参与冲突检查
     */
    private static boolean isLevitateWhite(int currentType) {
        //群聊-一起听歌
        if (currentType == LevitateConstants.LEVITATE_GROUP_MUSIC) {
            // Whitelisted types are neither recorded by setCurrentLevitate nor blocked by
            // checkLevitateConflict, so they can run alongside any active type.
            return true;
        }

        //播放音频
        if (currentType == LevitateConstants.LEVITATE_CONTENT_MUSIC) {
            return true;
        }

        //全局消息通知
        if (currentType == LevitateConstants.LEVITATE_PRIVATE_CHAT) {
            return true;
        }

        //首充特惠底部全局横幅
        if (currentType == LevitateConstants.LEVITATE_FIRST_CHARGE_BOTTOM) {
            return true;
        }

        //主题日悬浮小球
        if (currentType == LevitateConstants.LEVITATE_CHAT_THEME_DAY_PRIVATE) {
            return true;
        }

        return false;
    }
}
