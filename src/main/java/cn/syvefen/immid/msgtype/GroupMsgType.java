/*
 * Deprecated set of int codes that tag group chat messages. Content kinds take 1 to 18, and group
 * operation notices are MIDDLE_GROUP_COUNT (1000) plus an offset, which keeps them apart from
 * content codes. BELOW_IS_NEW_MSG (100001) and INVITE_UN_FRIENDLY_TIP (2019) are plain literals
 * outside that offset scheme, but both are also above 1000.
 */
package cn.syvefen.immid.msgtype;

/**
 * Any use of these constants draws a deprecation warning. Interface fields are implicitly public
 * static final.
 */
@Deprecated
public interface GroupMsgType {

    int TXT = 1;
    int PIC = 2;
    int VIDEO = 3;
    int AUDIO = 4;
    int MULTI_PIC = 5;

    /**
     * Codes 6 to 18 carry on the content sequence after MULTI_PIC with no gaps, so a new content
     * code needs a value that is not already taken.
     */
    int QQ_MUSIC = 6;//QQ音乐
    int POSITION = 7;//定位
    int USER_EXPRESSION = 8;     //高级表情
    int FINGER_GUESS = 9;//finger_guess


    int ROLL_DICE = 10;//摇色子
    int SHARE_POST = 11;//group分享小心情
    int GROUP_ANNOUNCEMENT = 12; // group公告


    int SHARE_ROOM = 13; //分享星球到群
    int USER_CARD = 14; //群名片
    int SHARE_TAG = 15; //小标签
    int SHARE_LINK = 16; //h5链接
    int MUSIC_STORY_POST = 17;
    int WEB_LINK_RECONGINZE = 18; //网页链接，兼容站内外链接展示


    // ------------------以下为群操作类型，用于区分群操作行为和普通消息类型
    int MIDDLE_GROUP_COUNT = 1000;


    /**
     * 申请加入群聊的人同意加入
     */
    int ADD_GROUP_MEMBER = MIDDLE_GROUP_COUNT + 4;
    /**
     * 删除群聊用户
     */
    int DELETE_GROUP_MEMBER = MIDDLE_GROUP_COUNT + 3;

    /**
     * 自己修改群名称
     */
    int UPDATE_GROUP_NAME = MIDDLE_GROUP_COUNT + 1;

    /**
     * 自己修改群昵称
     */
    int UPDATE_GROUP_MY_NAME = MIDDLE_GROUP_COUNT + 2;

    /**
     * 拒绝加群成功时的提示语
     */
    int USER_REFUSE_JOIN_GROUP = MIDDLE_GROUP_COUNT + 9;

    /**
     * 在群消息列表界面提示用户已下移到这条消息
     */
    int BELOW_IS_NEW_MSG = 100001;
    /**
     * The offsets are declared out of order: RECALL is 1008, and no constant here uses offsets 5
     * to 7.
     */
    int RECALL = MIDDLE_GROUP_COUNT + 8;
    int ALTER_GROUP_STATUS_CLOSE = MIDDLE_GROUP_COUNT + 10;
    int ALTER_GROUP_STATUS_OPEN = MIDDLE_GROUP_COUNT + 11;
    int ALTER_GROUP_STATUS_DISMISS = MIDDLE_GROUP_COUNT + 12;
    int UPDATE_GROUP_NAME_FAILURE = MIDDLE_GROUP_COUNT + 13;
    int UPDATE_GROUP_NEW_OWNER = MIDDLE_GROUP_COUNT + 14;
    int UPDATE_GROUP_USER_NIKE_NAME_FAILURE = MIDDLE_GROUP_COUNT + 19;

    /**
     * 提示{'是否更换了邀请好友是否开启'}
     */
    int UPDATE_INVITE_STATUS = MIDDLE_GROUP_COUNT + 18;
    /**
     * 群公告审核通过
     */
    int GROUP_ANNOUNCEMENT_PASS = MIDDLE_GROUP_COUNT + 15;

    int OPERATE_AT_ALL = MIDDLE_GROUP_COUNT + 16;
    int OPERATE_MANAGER = MIDDLE_GROUP_COUNT + 17;
    /**
     * 群邀请不友好提示
     */
    int INVITE_UN_FRIENDLY_TIP = 2019;

}
