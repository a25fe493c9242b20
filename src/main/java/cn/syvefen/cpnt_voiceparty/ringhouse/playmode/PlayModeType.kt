/*
 * Lists the play modes. Each id is compared against the room's playType or a function id, and
 * modeName is the name shown in conflict toasts.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

/**
 * @Des:玩法模式类型
 */
enum class PlayModeType(
    /**
     * 唯一标识
     */
    val id: String,
    /**
     * 名称
     */
    val modeName: String
) {
    KTV("1", "KTV"),
    PK("2", "欢乐PK"),
    Auction("3", "娱乐拍拍"),
    HeartBeat("4", "心动模式"),
    SpeedMatch("5", "速配模式"),
    Pvp("6", "欢乐预言"),
    TurtleSoup("400001", "海龟汤"),
    SPY("400002", "谁是卧底"),
    GuessWord("400003", "你说我猜"),

    Music("music", "唱片机"),
    MusicMarket("musicMarket", "点歌模式"),
    HotTopic("hotTopic", "随机话题")
}
