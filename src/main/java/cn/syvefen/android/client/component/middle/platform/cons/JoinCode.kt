/*
 * Lists string codes that label the source screen and area described in each trailing comment.
 * Each value is a path of upper-case segments joined by colons, going from the page down to the
 * tab or area. For every constant here, the Kotlin name is that path with the colons replaced by
 * underscores. All values are compile-time constants, so callers inline them and compare them as
 * plain strings.
 */
package cn.syvefen.android.client.component.middle.platform.cons

/**
 * An underscore in a name can be either a segment break or part of a segment, as in TAB_MUSIC and
 * MUSIC_HOT. So the value, not the name, is the reliable way to split a code into page, tab and
 * area.
 */
object JoinCode {
    /**
     * This is the only value with no colon, so it is a single top-level segment.
     */
    const val CREATE_ROOM = "CREATE_ROOM"//房间创建成功页
    /**
     * Splitting on ':' gives two levels here, MY_MESSAGE and RECENT_VISIT, while
     * MAIN_HALL:TAB_MUSIC:MUSIC_HOT gives three, so consumers must not assume a fixed depth.
     */
    const val MY_MESSAGE_RECENT_VISIT = "MY_MESSAGE:RECENT_VISIT"//我的消息-最近来访
    const val MY_MESSAGE_FOLLOW = "MY_MESSAGE:FOLLOW"//我的消息-关注
    const val MY_MESSAGE_PUSH_WEAK_FRIEND = "MY_MESSAGE:PUSH_WEAK_FRIEND"//我的消息-弱关系推荐
    const val MY_MESSAGE_REMINDER = "MY_MESSAGE:REMINDER"//我的消息-提醒
    const val MAIN_HALL_SEARCH = "MAIN_HALL:SEARCH"//广场-搜索
    const val MAIN_HALL_TAB_RECOMMEND = "MAIN_HALL:TAB_RECOMMEND"//广场-推荐tab
    const val MAIN_HALL_TAB_MUSIC_MUSIC_HOT = "MAIN_HALL:TAB_MUSIC:MUSIC_HOT"//広場-热门下推荐游戏点击
    const val MAIN_HALL_TAB_MUSIC_CHOICENESS = "MAIN_HALL:TAB_MUSIC:CHOICENESS"//广场-附近下精选区域
    const val MAIN_HALL_TAB_MUSIC_SING_TOGETHER = "MAIN_HALL:TAB_MUSIC:SING_TOGETHER"//广场-热门下一起唱区域
    const val MAIN_HALL_TAB_FOLLOW_MINE = "MAIN_HALL:TAB_FOLLOW:MINE"//广场-关注tab下我关注的点击
    const val MAIN_HALL_TAB_FOLLOW_REMINDER = "MAIN_HALL:TAB_FOLLOW:REMINDER"//广场-关注tab下开播提醒点击
    const val MAIN_HALL_TAB_LOCAL_CITY = "MAIN_HALL:TAB_LOCAL_CITY"//广场-同城tab
    /**
     * Both the tab segment and the area segment are ALL; the repeated word is part of the value.
     */
    const val MAIN_HALL_TAB_ALL_ALL = "MAIN_HALL:TAB_ALL:ALL"//广场-热点tab下卡片
    const val MAIN_HALL_TAB_ALL_HOT = "MAIN_HALL:TAB_ALL:HOT"//广场-热点tab下热点区域
    const val MAIN_HALL_TAB_ALL_TALK = "MAIN_HALL:TAB_ALL:TALK"//广场-热点tab下聊天区域
    const val MAIN_HALL_TAB_ALL_PLAY = "MAIN_HALL:TAB_ALL:PLAY"//广场-热点tab下玩乐区域
    const val MAIN_HALL_TAB_ALL_HEART = "MAIN_HALL:TAB_ALL:HEART"//广场-热点tab下心情区域
    const val MAIN_HALL_TAB_ALL_SING = "MAIN_HALL:TAB_ALL:SING"//广场-热点tab下唱歌区域
    const val MAIN_HALL_TAB_ALL_INTEREST = "MAIN_HALL:TAB_ALL:INTEREST"//广场-热点tab下同好区域
    const val MAIN_HALL_TAB_ALL_STORY = "MAIN_HALL:TAB_ALL:STORY"//广场-热点tab下故事区域
    const val MAIN_HALL_TAB_ALL_ARGUE = "MAIN_HALL:TAB_ALL:ARGUE"//广场-热点tab下辩论区域
    const val MAIN_HALL_TAB_ALL_RANDOM = "MAIN_HALL:TAB_ALL:RANDOM"//广场-热点tab下随机区域
    /**
     * The CHOICENESS codes below add a third segment for the tab. That set matches the areas under
     * MAIN_HALL:TAB_ALL, except that it has no RANDOM.
     */
    const val PLANET_SUBTITLE = "PLANET:SUBTITLE"//行星页-关注开播提醒下卡片
    const val PLANET_FAST_PASS = "PLANET:FAST_PASS"//行星页-星球快速通行证
    const val PLANET_CHOICENESS_ALL = "PLANET:CHOICENESS:ALL"//行星页-全部tab下卡片
    const val PLANET_CHOICENESS_HEART = "PLANET:CHOICENESS:HEART"//行星页-心情tab下卡片
    const val PLANET_CHOICENESS_SING = "PLANET:CHOICENESS:SING"//行星页-唱歌tab下卡片
    const val PLANET_CHOICENESS_INTEREST = "PLANET:CHOICENESS:INTEREST"//行星页-同好tab下卡片
    const val PLANET_CHOICENESS_STORY = "PLANET:CHOICENESS:STORY"//行星页-故事tab下卡片
    const val PLANET_CHOICENESS_HOT = "PLANET:CHOICENESS:HOT"//行星页-热点tab下卡片
    const val PLANET_CHOICENESS_TALK = "PLANET:CHOICENESS:TALK"//行星页-聊天tab下卡片
    const val PLANET_CHOICENESS_PLAY = "PLANET:CHOICENESS:PLAY"//行星页-玩乐tab下卡片
    const val PLANET_CHOICENESS_ARGUE = "PLANET:CHOICENESS:ARGUE"//行星页-辩论tab下卡片
    const val SQUARE_CIRCLE_CHATROOM = "SQUARE_CIRCLE:CHATROOM"//广场页-广场-关注tab-开播提醒-全部页-关注开播提醒点击
    const val SQUARE_POST = "SQUARE:POST"//广场页-广场-关注tab-开播提醒-全部页-帖子点击
    const val SQUARE_SEARCH_CHATROOM = "SQUARE:SEARCH_CHATROOM"//广场页-广场-关注tab-头部点击
    const val SQUARE_SQUARE_ADS = "SQUARE:SQUARE_ADS"//广场页-广场-全部tab-推荐点击
    const val TAG_SQUARE_CHATROOM = "TAG_SQUARE:CHATROOM"//广场页-广场-标签-头部点击
    const val CHATROOM_DETAIL_CHANGE_PARTY = "CHATROOM_DETAIL:CHANGE_PARTY"//房间详情页-点击切换-切换房间
    const val CHATROOM_DETAIL_RETURN = "CHATROOM_DETAIL:RETURN"//房间详情页-点击返回
    const val CHAT_PAGE_INVITE = "CHAT_PAGE:INVITE"//房间详情页-IM房间详情-加号-邀请点击
    const val HOMEPAGE_HEAD = "HOMEPAGE:HEAD"//房间详情页-IM房间详情-加号-点击弹窗-加号
    const val CHATGROUP_INVITATION = "CHATGROUP:INVITATION"//房间详情页-IM房间详情-提示条-邀请
    const val CHATROOM_DETAIL_FLOAT_SCREEN = "CHATROOM_DETAIL:FLOAT_SCREEN"//房间详情页-点击悬浮
    const val CHATROOM_DETAIL_TRANS_GIFT = "CHATROOM_DETAIL:TRANS_GIFT"//房间详情页-点击赠送礼物
    const val CHATROOM_DETAIL_SLIDE = "CHATROOM_DETAIL:SLIDE"//房间详情页-点击切换-滑动
    /**
     * The OFFSITE codes with a PUSH segment put the kind of notification in the third segment; the
     * invitation-link and copy-code codes have only two segments.
     */
    const val OFFSITE_PUSH_NIGHT_HOT = "OFFSITE:PUSH:NIGHT_HOT"//站外-推送-深夜热聊系列
    const val OFFSITE_INVITATION_LINK = "OFFSITE:INVITATION_LINK"//站外-邀请链接进入
    const val OFFSITE_COPY_CODE = "OFFSITE:COPY_CODE"//站外-复制口令进入
    const val OFFSITE_PUSH_FOLLOW = "OFFSITE:PUSH:FOLLOW"//站外-推送-我关注通知（标题下面为：你关注的用户开播啦）
    const val OFFSITE_PUSH_REMINDER = "OFFSITE:PUSH:REMINDER"//站外-推送-我关注的通知（标题下面为：你设置提醒的房间开播啦）
    /**
     * RANKLIST codes use a second segment for the board (GIFT, ROOM_VALUE or MUSIC) and a third
     * for the list. RANKLIST:FAME is the exception, with only two segments.
     */
    const val RANKLIST_GIFT_PAIPAI = "RANKLIST:GIFT:PAIPAI"//榜单页-礼物榜-拍拍同款
    const val RANKLIST_GIFT_PARTY = "RANKLIST:GIFT:PARTY"//榜单页-礼物榜-聚会同款
    const val RANKLIST_ROOM_VALUE_LOVE = "RANKLIST:ROOM_VALUE:LOVE"//榜单页-房价榜-心动周榜
    const val RANKLIST_ROOM_VALUE_HONOR = "RANKLIST:ROOM_VALUE:HONOR"//榜单页-房价榜-客厅厅主
    const val RANKLIST_ROOM_VALUE_OWNER = "RANKLIST:ROOM_VALUE:OWNER"//榜单页-房价榜-房主榜
    const val RANKLIST_FAME = "RANKLIST:FAME"//榜单页-声望值同款
    const val RANKLIST_MUSIC_OWNER = "RANKLIST:MUSIC:OWNER"//榜单页-音乐歌房房主同款
    const val RANKLIST_MUSIC_MANAGER = "RANKLIST:MUSIC:MANAGER"//榜单页-音乐歌房客区厅主
    const val RANKLIST_MUSIC_SINGER = "RANKLIST:MUSIC:SINGER"//榜单页-麦下麦主+麦上麦主同款
    /**
     * Unlike the codes above, these three have no trailing description; they still follow the
     * PAGE:AREA form.
     */
    const val CHATGROUP_TOP_STATE = "CHATGROUP:TOP_STATE"
    const val HOMEPAGE_TOP_STATE = "HOMEPAGE:TOP_STATE"
    const val GLOBAL_CHAT_POP = "GLOBAL:CHAT_POP"
}
