/*
 * Pairs a scene code with a position code for each personal-page popup, bubble, red dot and entry
 * point. Many entries share scene "23" and differ only by position code, so both codes are needed
 * to pick an entry. Every entry's jumpType is -1.
 */
package cn.syvefen.android.component.home.config

enum class SceneType(val sceneCode: String, val positionCode: String, val jumpType: Int) {
    USER_SSR("23", "PERSONAL_PAGE_POPUPWINDOW", -1), // 个人页运营弹窗
    USER_BALL("23", "PERSONAL_PAGE_BALL", -1), // 个人页运营球
    USER_RED_POINT("23", "PERSONAL_SET", -1), //个人页设置小红点
    USER_VOICE_CARD_POP("23", "VOICE_CARD_BUBBLE", -1), //声音卡弹窗
    PERSONAL_SET_BUBBLE("23", "PERSONAL_SET_BUBBLE", -1), //个人页设置气泡
    USER_PROP_POP("23", "PERSONAL_BOTTOM_WINDOW", -1), //引导安装道具
    /**
     * This entry has the same position code as USER_PROP_POP and differs only by scene code 197,
     * so a lookup by position code alone cannot tell the two apart.
     */
    NEW_USER_AVATAR("197", "PERSONAL_BOTTOM_WINDOW", -1), //引导安装道具

    // 荒星个人页大红点
    PLANET_HOME_RED("23", "PERSONAL_PLANET_YARD_REDDOT", -1),

    //女娲-设置小气泡
    NAWA_SET_BUBLE("23", "NAWA_SET_BUBLE", -1),

    USER_GUARD("65", "PERSONAL_PROFILE_BOTTOM_POSTITION", -1), //用户守护入口


    //本期会议
    MEETING_POPUP("158", "MEETING_POPUP", -1), //会议相关的个人页半弹浮层
    MEETING_BUBBLE("155", "MEETING_BUBBLE", -1),
    /**
     * It shares scene 155 with MEETING_BUBBLE, and only the position code separates the VIP
     * variant.
     */
    MEETING_BUBBLE_VIP("155", "MEETING_BUBBLE_VIP", -1),
    MEETING_REDDOT("159", "MEETING_REDDOT", -1),

    //本期到访
    MEETING_VISIT_ACT("175", "MEETING_VISIT_ACT", -1),

    SUPER_MEMBER("187", "SuperMember", -1)//Ring首席魔法师
}
