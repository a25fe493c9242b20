/*
 * Process-wide static fields shared across the app: video duration limits, feature switches, login
 * and chat flags, a pending clock-in request body, and a default JSON list of match entries. All
 * fields are public and most are mutable, so any class may read or overwrite them at any time.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;

import com.talnodor.jsbridge.IDispatchCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有静态变量，方法，都放在这
 *
 */
public class Constant {

    public static List<String> mediaPaths = new ArrayList<>();
    public final static int MIN_DURATION_VIDEO_SELECT = 1000;// 1秒：允许视频选择的最小时长
    /**
     * Equals 600,999 ms, which is ten minutes plus 999 ms.
     */
    public final static int MAX_DURATION_VIDEO_SELECT = 10 * 60 * 1000 + 999;// 如果大于 10分钟，返回 10分钟
    /**
     * Equals 300,999 ms, which is five minutes plus 999 ms.
     */
    public final static int MAX_DURATION_VIDEO_SELECT_CHAT =  5 * 60 * 1000 + 999;// 如果大于 5分钟，返回 5分钟
    public static IDispatchCallBack loveBellOptionMatchFuntion;
    public static boolean mLoginByFast;
    public static boolean canDoAnonymous;
    public static boolean chatAlbumBar,chatCameraBar;
    public static AddUserClockInRecordRequestBody recordRequestBody;
    public static long sAppStartTime;//App启动时间


    public static boolean genderFilterSwitch=true; //根据性别筛选，默认true
    /**
     * Starts at -1 until code assigns a real count.
     */
    public static int cameraCount = -1;

    public static int age;
    public static String voiceMatchTeenagerText;
    public static String sensitiveWordText;

    /**
     * JSON array of two entries, of types 2 and 3, each with title, desc, state and fontLightON
     * fields.
     */
    public static String DEFAULT_CONFIG = "[{\n" +
            "\t\t\t\"type\": 2,\n" +
            "\t\t\t\"title\": \"语音匹配\",\n" +
            "\t\t\t\"desc\": \"与温暖的声音语音\",\n" +
            "\t\t\t\"state\": 2,\n" +
            "\t\t\t\"fontLightON\": false\n" +
            "\t\t}, {\n" +
            "\t\t\t\"type\": 3,\n" +
            "\t\t\t\"title\": \"灵魂匹配\",\n" +
            "\t\t\t\"desc\": \"和在线最匹配聊天\",\n" +
            "\t\t\t\"state\": 2,\n" +
            "\t\t\t\"fontLightON\": false\n" +
            "\t\t}]";

}
