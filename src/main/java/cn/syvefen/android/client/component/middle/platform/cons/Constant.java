/*
 * Central holder for app-wide values: storage keys, HTTP header names, activity request codes, an
 * HTML template and tuning numbers. It also holds several non-final static fields that act as
 * shared process-wide state. These mutable fields start from the initial values shown each time
 * the class loads. Any code can read or write them directly, with no accessors or locking around
 * them.
 */
package cn.syvefen.android.client.component.middle.platform.cons;

import android.net.Uri;

import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;

import com.syvefen.android.client.component.middle.platform.R;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    public static final int APPID = 10000003;
    public static final String KEY_INTENT_DISPLAY_AD = "display_ad";
    /**
     * Header names for HTTP requests; the token header carries the auth token under the name
     * X-Auth-Token.
     */
    public static final String HTTP_KEY_ACCEPT = "Accept";
    public static final String HTTP_KEY_TOKEN = "X-Auth-Token";
    public static final String SP_KEY_GRAVITY_TAG_TIP = "gravity_tag_tip";
    public static final String SP_KEY_GIFT_MOJI_TIP_COUNT = "gift_moji_tip_count";
    public static final String SP_KEY_GIFT_MOJI_TIP_TIME = "gift_moji_tip_time";
    public static final String KEY_USE_NEW_EDIT = "key_use_new_edit";
    public static final String MMKV_KEY_TOKEN = "token";
    public static final String MMKV_TOKEN_MIGRATE = "token_migrate";
    public static final String SP_KEY_GIFT_MOJI_PAY_MODE = "gift_moji_pay_mode";

    public static final String SP_KEY_CHAT_LIMIT_TIP = "chatLimitTip";
    /**
     * Full HTML page with a single %s placeholder in the body; passing it to String.format with
     * some markup puts that markup in place of %s. The style block sets padding and margin to 0 on
     * every element, so the content sits flush with the page edge. Any literal percent sign added
     * to this template must be written as %% or formatting fails.
     */
    public static final String SVG_FORMAT = "<!DOCTYPE html>\n" +
            "<html lang=\"en\">\n" +
            "<head>\n" +
            "  <meta charset=\"UTF-8\">\n" +
            "  <title>Title</title>\n" +
            "\n" +
            "  <style>\n" +
            "    * {\n" +
            "      padding: 0;\n" +
            "      margin: 0;\n" +
            "    }\n" +
            "  </style>\n" +
            "\n" +
            "</head>\n" +
            "<body>\n" +
            "%s\n" +
            "\n" +
            "</body>\n" +
            "</html>";

    public static final String SP_KEY_COUNTRY = "country";
    public static final String SP_KEY_VISITOR = "isVisitor";
    public static final String SP_KEY_PRE_AREA = "preArea";
    public static final String SP_KEY_PRE_PHONE = "prePhone";
    public static final String SP_KEY_LAT_CACHE = "lat";
    public static final String SP_KEY_LNG_CACHE = "lng";
    public static final String SP_KEY_OAID_CACHE = "oaid";
    public static final String SP_KEY_VIP_LEFT = "vipLedt";
    public static final String SP_KEY_SUPER_VIP = "superVIP";
    public static final String SP_KEY_SENSOR_UPLOAD_COUNT = "sensor_upload_count";
    public static final String SP_KEY_SENSOR_UPLOAD_SIGN = "sensor_upload_sign";
    public static final String SP_KEY_HAS_FLY_PACKAGE = "hasFlyPackage";
    public static final String SP_KEY_HAS_MY_MEET = "hasMyMeet";
    public static final String Admin = "admin";

    /**
     * Request codes for activity results. Every value here is distinct (101 to 107, 201, 202 and
     * 1101), so a result handler can tell the sources apart; a new code must not reuse one of
     * them.
     */
    public static final int RQ_CODE_RecorderVideoAct = 101;
    public static final int RQ_CODE_ChatAct = 102;
    public static final int RQ_CODE_FlashPhotoActivity = 103;
    public static final int RQ_CODE_RemarkActivity = 104;
    public static final int RQ_CODE_MeasureHomeActivity = 105;
    public static final int RQ_CODE_ChatAct_FromMsgList = 106;
    public static final int RQ_CODE_ChatAct_FromFansList = 107;
    public static final int RQ_CODE_PICKCARD_SELECT = 1101;
    public static final int Request_Love = 201;
    public static final int RQ_CODE_VIDEOPLAYER_TIP = 202;

    public static Uri uri = Uri.parse("res://cn.syvefen.android/" + R.drawable.placeholder_loading);

    /**
     * Shared mutable list that starts empty. ArrayList does no synchronization, so writers on
     * different threads need their own locking.
     */
    public static List<String> cancelChannelIds = new ArrayList<>();

    public static boolean isInvitingPaiPlay = false;

    public static String TO_USER_ID_ECPT = "";
    public static boolean ISMATCHING = false;
    public static final String PAGE_INDEX = "pageIndex";

    // 是否允许进入音遇页面：true==>不允许，false==>可以
    public static boolean DISABLE_MANAGER = false;

    /**
     * Null until something assigns it, so readers must handle null.
     */
    public static FuncSetting funcSetting = null;

    /**
     * 匿名发布不使用真实的userID, 用 "1" 替代
     */
    public static final String ANONYMOUS_PUBLISH_ID = "1";

    public static int anonymousPublishCount = 0;
    /**
     * 电话匹配 通话时长, 机器人匹配
     */
    public static int INIT_CHATTIME = 180000;
    public static int ADD_CHATTIME = 600000;
    public static int ADD_LEVEL_6_CHATTIME = 120000;
    public static int LOVE_BELL_GUIDE_DELAY = 240000;

    public static final int PRIVACY_TAG_MAX = 20;

    public static final String SP_DOWNLOAD_APK_ID_PREFS = "downloadApkIdPrefs";

    /**
     * Non-final, so these rule image addresses can be reassigned at runtime; the initial values
     * hold only until then.
     */
    public static String URL_CALLMATCH_RULE = "https://img.app.example/yypp_rule.png";
    public static String URL_CALLMATCH_RULE_NEW_USER = "https://img.app.example/popup_yypp_guide.png";
    public static String URL_CALLMATCH_FAST_MATCH = "https://img.app.example/img_text_rules_fast_match.png";
}
