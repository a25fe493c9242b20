/*
 * Holds distinct integer codes 1 through 12 for poker types as annotation constants, which Java
 * makes implicitly public static final.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

public @interface PokerType {

    int POKER_TEST = 1;
    int POKER_VOICE_CHAT = 2;
    int POKER_RING_CHAT = 3;
    int POKER_LOVE_BELL = 4;
    int POKER_GROUP_CHAT = 5;
    int POKER_ACTIVITY = 6;
    int POKER_FACE_CHAT = 7;
    int POKER_OPERATION_ACTIVITY = 8;//运营活动弹窗
    int POKER_WPK = 9;

    //话题匹配
    int POKER_TOPIC_MATCH = 10;
    //校园墙
    int POKER_SCHOOL_BAR = 11;
    //群广场
    int POKER_GROUP_SQUARE = 12;
}
