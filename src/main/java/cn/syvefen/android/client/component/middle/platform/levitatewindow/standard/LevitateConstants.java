/*
 * Integer type codes for floating windows, grouped in bands of 100 from 1000 to 1600, plus the
 * string key of the A/B switch. LevitateManager uses the codes as map keys (as decimal strings),
 * as toast lookup keys and in its whitelist, and it reads the switch through openAB.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.standard;

/**
 * 悬浮球常量
 */
public class LevitateConstants {

    /**
     * 等级-1000段：承载玩法悬浮球，蒙面闲聊，语音通话...
     */
    public static final int LEVITATE_CHAT_MASK = 1001;//蒙面闲聊

    /**
     * LevitateManager keys its caches by String.valueOf of these values, so two constants sharing
     * a value would share one window and one tip.
     */
    public static final int LEVITATE_CHAT_VOICE_CONVERSATION = 1002;//语音通话

    public static final int LEVITATE_CHAT_VIDEO_CONVERSATION = 1003;//视频通话

    public static final int LEVITATE_CHAT_VOICE_MATCH = 1004;//语音匹配

    public static final int LEVITATE_CHAT_VOICE_MATCHING = 1005;//语音匹配中

    public static final int LEVITATE_CHAT_VIDEO_MATCH = 1006;//视频匹配

    public static final int LEVITATE_CHAT_ALLAY_SORROW = 1007;//解忧杂货铺

    /**
     * 等级-1100段：群聊派对，视频派对，一起听歌
     */
    public static final int LEVITATE_GROUP_GROUP_PARTY = 1101;//群聊-群聊派对

    public static final int LEVITATE_GROUP_VIDEO_PARTY = 1102;//群聊-视频派对

    public static final int LEVITATE_GROUP_MUSIC = 1103;//群聊-一起听歌

    /**
     * 等级-1200段：其他玩法悬浮球
     * 音频播放
     */
    public static final int LEVITATE_CONTENT_MUSIC = 1201;//音频播放


    /**
     * 等级-1300段：游戏悬浮球
     */
    public static final int LEVITATE_GAME_WEREWOLF_KILL = 1301;//游戏-狼人殺

    /**
     * 等级-1400段：游戏悬浮球
     */
    public static final int LEVITATE_OPEN_GAME = 1401;//游戏-游戏

    /**
     * 等级-1500段：主题日悬浮球
     */
    public static final int LEVITATE_CHAT_THEME_DAY_PRIVATE = 1501;

    /**
     * 等级-1600段：全局性的悬浮
     */

    /*
     * 悬浮球-私聊（全局消息通知）
     */
    public static final int LEVITATE_PRIVATE_CHAT = 1602;

    /*
     * 悬浮球-首充特惠底部全局横幅
     */
    public static final int LEVITATE_FIRST_CHARGE_BOTTOM = 1603;


    //————————————————————开关——————————————————————
    public static final String AB_KEY_LEVITATE_MANAGER_OPEN = "211141";
}
