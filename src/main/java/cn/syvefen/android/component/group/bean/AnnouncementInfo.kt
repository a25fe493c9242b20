/*
 * Holds an announcement's text and a must-read flag, and is Serializable.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 *
 * Description:公告内容
 *
 */
class AnnouncementInfo : Serializable {

    var content: String? = null

    /*
     * 是否弹窗提醒人员阅读公告
     */
    var mustRead = 1

}
