/*
 * Serializable record of chat flags: whether to show question setup and which onboarding prompts
 * apply.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * @ClassName ChatUserRecordBean
 * @Description 聊天的用户行为记录
 */
class ChatUserRecordBean : Serializable {
    //是否显示设置问题
    var showSetQuestion = false

    // onboarding 相关
    var onBoardingPrivacyTagMsgId: String? = null
    var showOnBoardingAiHello = false
    var showOnBoardingSelfIntroduction = false

    /**
     * Sets only showSetQuestion; the onboarding fields keep their defaults of null and false.
     */
    constructor(showSetQuestion: Boolean) {
        this.showSetQuestion = showSetQuestion
    }

    constructor() {}
}
