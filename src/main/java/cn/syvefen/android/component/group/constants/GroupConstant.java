/*
 * Holds the group chat's shared constants and turns a message type code into a short digest text.
 * getMessageDigest swaps the text of known types for a localized placeholder from resources, or
 * for a fixed literal, and returns the given text unchanged for every other type. The remaining
 * members are string keys and fixed values; link state and welcome state codes are stored as
 * numeric strings.
 */
package cn.syvefen.android.component.group.constants;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.ImManager;

/**
 * 群聊常量类
 */
public class GroupConstant {

    // type is the message type code; unknown types keep the given text
    public static String getMessageDigest(int type, String message) {
        // Resource lookups go through ImManager's context, so that context must be available
        // before this is called; the switch only reassigns the local parameter and never changes
        // the caller's string.
        switch (type) {
            case 4:
                message = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_voice_im_only);
                break;
            case 2:
                message = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_pic_im_only);
                break;
            case 6:
                message = ImManager.getInstance().getContext().getResources().getString(R.string.music_im_only);
                break;
            case 8:
                message = ImManager.getInstance().getContext().getResources().getString(R.string.expression_im_only);
                break;
            case 7:
                message = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_position_im_only);
                break;
            case 9:
                message = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_caiquan_im_only);
                break;
            case 10:
                message = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_shaizi_im_only);
                break;
            // Types 11, 14 and 16 fall through to one shared placeholder.
            case 11:
            case 14:
            case 16:
                message = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
                break;
            case 13:
                // Fixed literals here are not resources, so they stay the same in every locale.
                message = "[快来加入超好玩的群聊派对]";
                break;
            case 18:
                message = "[链接]";
                break;
            case 20:
                // Type 20 uses CornerStone's context instead of ImManager's and fills the
                // resource's format with the config value read under video_party_name, with the
                // built-in name text passed as the default.
                message = String.format(CornerStone.getContext().getString(R.string.c_ct_share_video_party_im_only)
                        , RingConfigCenter.INSTANCE.getString("video_party_name", "视频派对"));
                break;
            // Unlisted codes, such as 5 or -1, return the message exactly as passed, so a null
            // message comes back null.
            default:
                break;

        }
        return message;
    }

    public static final String GROUP_IMAGE_MSG = "imgMsg";
    public static final String GROUP_CHAT_AB_VALUE = "988"; // 群ab实验
    public static final String SHOW_RED_POINT = "show_red_point"; // 小红点
    public static final String IMG_EXPIRE = "imgExpire";
    public static final String IMAGEW = "imageW"; // 宽
    public static final String IMAGEH = "imageH"; // 高
    public static final String USER_ID = "userId";
    public static final String GROUP_ID = "groupId";
    public static final String USER_AVATAR = "avatar";
    public static final String USER_AVATAR_BG = "avatarbg";
    public static final String CONTENT = "content";
    public static final String USER_LIST = "userList"; // 群成员userList
    public static final String USER_MODEL = "userModel";
    /**
     * Day and night variants of the group message name colour, kept as #RRGGBB text.
     */
    public static final String NAME_COLOR = "#25d4d0"; // 群消息名称颜色
    public static final String NAME_COLOR_NIGHT = "#20A6AF"; // 群消息名称颜色

    public static final String USER_INTRO_CARD_ODTO = "userIntroCardODTO";
    public static final String ADDRESS_LNG = "lng";
    public static final String ADDRESS_LAT = "lat";
    public static final String ADDRESS = "address";
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String WORD = "word";
    public static final String MEDALID = "medalId";
    public static final String AVATAR_VIP = "vipShow";
    public static final String LOCALPATH = "localPath";
    public static final String NUMBER = "number";
    public static final String DURATION = "duration"; // 时长
    public static final String GROUP_AUDIO_MSG_TIME = "audioMsgTime"; // 语音消息
    public static final String GROUP_AUDIO_MSG = "audioMsg";
    public static final String GROUP_VIDEO_MSG = "group_video_msg"; //群小视频
    public static final String GROUP_AUDIO_FILE_SIGN = "audioFileSign";
    /**
     * Its key, group_id, differs from GROUP_ID's groupId, so a value stored under one key is not
     * found under the other.
     */
    @Deprecated
    public static final String KEY_GROUP_ID = "group_id"; // 群id
    public static final String KEY_ORIGIN_MESSAGE = "originMessage"; // 原始Message

    public static final String KEY_CREATE_GROUP = "create_group";
    public static final String KEY_IM_GROUP_BEAN = "key_im_group_bean";
    public static final String LINK_STATE = "linkState";
    /**
     * Link states 0 to 4 are stored as strings under LINK_STATE, so they must be compared as text,
     * not as numbers.
     */
    public static final String LINK_STATE_INIT = "0"; // 初始化
    public static final String LINK_STATE_SUCCESS = "1"; // 成功
    public static final String LINK_STATE_FAIL = "2"; // 失败
    public static final String LINK_STATE_FAIL_START = "3"; // 重新开始
    public static final String LINK_STATE_MIX_LINK = "4"; // 连麦中
    public static final String WELCOME_STATE = "welcomeState";
    /**
     * Only the completed value is defined for the welcomeState key.
     */
    public static final String WELCOME_OVER = "1"; // 完成了
    public static final String GROUP_URL = "groupUrl";
    public static final String GROUP_NAME = "groupName";
    public static final String WEB_LINK = "webLink";
    public static final String VERSION_NOTICE = "versionNotice";
    public static final String TOAST_CONTENT = "toastContent";
    public static final String PROMPT_CONTENT = "promptContent";
    public static final String SOURCE = "mSource";

    /**
     * The join source key, source, is separate from SOURCE's mSource key.
     */
    public static final String JOIN_GROUP_SOURCE = "source";
    public static final String JOIN_GROUP_SOURCE_STRING = "sourceString";  //source来源

    public static final String INVITER_USER_ID = "mInviterUserId";
    /**
     * Two apply id keys with different spellings, mApplyId and apply_id; they are not
     * interchangeable.
     */
    public static final String APPLYID = "mApplyId";
    public static final String KEY_APPLY_ID = "apply_id";
    public static final String ALL_USER_LIST = "allUserList";
    public static final String ANCHOR_MESSAGE_ID = "anchor_message_id";
    public static final String AT_USER_LIST = "atUserList";
    public static final String SOMEONE_AT_ME = "someone_at_me";
    public static final String SOMEONE_AT_ALL = "someone_at_all";
    /**
     * The unban duration is stored under the generic key time.
     */
    public static final String UNBAN_TIME = "time";
    public static final String FULL_STATUS = "fullStatus";
    public static final String USER_NIKENAME = "nickname";
    public static final String ACTIVE_GROUP = "activeGroup";
    public static final String REAL_GROUP = "realGroup";
    public static final String PREVIEW_GROUP_MODE = "previewGroupMode";
    public static final String GROUP_PREVIEW_SOURCE = "group_preview_source";
    public static final String GROUP_PREVIEW_TRANSINFO = "group_preview_transinfo";
    public static final String FIRST_CREATE_GROUP = "firstCreateGroup";
    public static final String CREATOR_ID = "creatorId";
    public static final String OPERATE_TYPE = "operateType";
    public static final String USER_SIGNATURE = "signature";
    public static final String GROUP_NICKNAME = "groupNickName";
    public static final String LOOKED = "looked";
    public static final String USER_GUADIANURL = "guadianUrl";
    public static final String GROUP_USER_EXPRESSION = "group_user_expression";
    /**
     * Unlike the other keys, this value is upper case and matches its constant's name.
     */
    public static final String USER_LIMIT_CHECK = "USER_LIMIT_CHECK";
}
