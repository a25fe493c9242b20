/*
 * Serializable VIP styling used by LimitGiftInfo: notice text and two background URLs, each
 * defaulting to empty.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

public class LimitGiftStyleInfo : Serializable {
    //vip提示-普通用户
    var vipNotice: String? = ""
    //vip模式-title背景
    var vipTitleBgUrl: String? = ""
    //vip模式背景url
    var vipBgUrl: String? = ""
}
