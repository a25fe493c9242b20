/*
 * Serializable settings holder with one Int field, buzzAssistChatSwitch, which starts at 0.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class ChatIncreaseSettingBean : Serializable {
    var buzzAssistChatSwitch = 0
}
