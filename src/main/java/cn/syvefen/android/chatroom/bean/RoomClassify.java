/*
 * Constants-only class of int classify codes; each is a compile-time constant inlined into
 * callers.
 */
package cn.syvefen.android.chatroom.bean;

public class RoomClassify {
    /**
     * Declared first yet numerically out of order; codes 3, 9 and 13 through 20 are not used here.
     */
    public static final int SAME_CITY = 21;
    /**
     * 全部分类：默认0
     */
    public static final int ALL = 0;
    /**
     * 唱歌听音乐：默认1
     */
    public static final int SING_AND_LISTEN = 1;
    /**
     * 心动配对：默认2
     */
    public static final int HEARTBEAT_PAIRING = 2;
    /**
     * 小吐槽：默认4
     */
    public static final int SMALL_TALK = 4;
    /**
     * 情感故事：默认5
     */
    public static final int EMOTION_STORY = 5;
    /**
     * 爱好争论：默认6
     */
    public static final int INTEREST_ARGUE = 6;
    /**
     * 热门话题：默认7
     */
    public static final int HOT_TOPIC = 7;
    /**
     * 话题订阅：默认8
     */
    public static final int SUBSCRIBE = 8;
    /**
     * 兴趣交换：默认10
     */
    public static final int HOBBIES_EXCHANGE = 10;


    /**
     * 今日热门：默认11
     */
    public static final int TODAY_HOT = 11;
    /**
     * 特殊玩法 （压晚一个红点）：默认12
     */
    public static final int SPECIAL_PLAY_METHOD = 12;

    //音乐部分的classifyCode
    public static final int  MUSIC_PAGE=22;
    /**
     * These codes form a set separate from JoinRoomType: HOT_TOPIC is 7 here but 17 there, and
     * SAME_CITY is 21 here but 18 there.
     */
    public static final int  MUSIC_MARKET_PAGE=23;
}
