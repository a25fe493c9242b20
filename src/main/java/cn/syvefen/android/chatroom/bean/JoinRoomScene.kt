package cn.syvefen.android.chatroom.bean

/**
 * Scene ids have the form "AREA:NAME", with the area prefix PLANET, CARD or PUSH. Each value must
 * stay unique, since any string equal to another would make two scenes indistinguishable.
 */
object JoinRoomScene {

    /**  星球  **/
    //全部
    const val PLANET_TAB_ALL = "PLANET:TAB_ALL"

    //热门
    const val PLANET_TAB_HOT = "PLANET:TAB_HOT"

    //唱歌电台
    const val PLANET_TAB_SING = "PLANET:TAB_SING"

    //吵架电台
    const val PLANET_TAB_ARGUE = "PLANET:TAB_ARGUE"

    //心动电台
    const val PLANET_TAB_HEART = "PLANET:TAB_HEART"

    //聊天电台
    const val PLANET_TAB_TALK = "PLANET:TAB_TALK"

    //游戏电台
    const val PLANET_TAB_PLAY = "PLANET:TAB_PLAY"

    //故事电台
    const val PLANET_TAB_STORY = "PLANET:TAB_STORY"

    //兴趣
    const val PLANET_TAB_INTEREST = "PLANET:TAB_INTEREST"


    /**  卡片  **/
    //卡片-全部
    const val CARD_TAB_ALL = "CARD:TAB_ALL"
    //卡片-热门
    const val CARD_TAB_HOT = "CARD:TAB_HOT"

    //卡片-唱歌
    const val CARD_TAB_SING = "CARD:TAB_SING"

    //卡片-吵架
    const val CARD_TAB_ARGUE = "CARD:TAB_ARGUE"

    //卡片-心动
    const val CARD_TAB_HEART = "CARD:TAB_HEART"

    //卡片-聊天
    const val CARD_TAB_TALK = "CARD:TAB_TALK"

    //卡片-游戏
    const val CARD_TAB_PLAY = "CARD:TAB_PLAY"

    //卡片-故事
    const val CARD_TAB_STORY = "CARD:TAB_STORY"

    //卡片-兴趣
    const val CARD_TAB_INTEREST = "CARD:TAB_INTEREST"

    //卡片: 关注房间提醒
    const val CARD_FOLLOW_ROOM_REMIND = "CARD:FOLLOW_ROOM_REMIND"

    //卡片: 今日热歌
    const val CARD_MUSIC_TODAY_HOT = "CARD:MUSIC_TODAY_HOT"

    //卡片: 精品房推荐
    const val CARD_MUSIC_QUALITY_ROOM = "CARD:MUSIC_QUALITY_ROOM"

    //卡片: 一起唱
    const val CARD_MUSIC_SING_TOGETHER = "CARD:MUSIC_SING_TOGETHER"

    //卡片: 关注我的
    const val CARD_FOLLOW_MY = "CARD:FOLLOW_MY"
    //卡片: 随机匹配
    const val CARD_RANDOM_MATCH = "CARD:RANDOM_MATCH"
    //卡片: 同城
    const val CARD_LOCAL_CITY = "CARD:LOCAL_CITY"
    //卡片: 音乐热门话题
    const val CARD_MUSIC_HOT_TOPIC = "CARD:MUSIC_HOT_TOPIC"

    //push 推荐房间
    const val PUSH_REC_ROOM = "PUSH:REC_ROOM"
}
