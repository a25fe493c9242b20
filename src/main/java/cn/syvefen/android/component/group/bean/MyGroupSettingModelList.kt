/*
 * Serializable holders for per-group settings. The outer data list holds MyGroupSettingModel
 * entries, and each one has a groupId and a list of MyGroupSettingDetail rows with the remark,
 * flags, role and notice.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable
import java.util.ArrayList

class MyGroupSettingModelList : Serializable {

    var data: ArrayList<MyGroupSettingModel>? = null

    /**
     * Every flag field here starts at 0 except nickNameFlag, which starts at 2.
     */
    class MyGroupSettingDetail : Serializable {

        /**
         * 群ID
         */
        var groupId: Long? = null

        /**
         * 群备注
         */
        var groupRemark: String? = null

        /**
         * 消息免打扰
         */
        var pushFlag = 0

        /**
         * 置顶聊天
         */
        var topFlag = 0

        /**
         * 群角色
         */
        var role = 0

        /**
         * 群公告
         */
        var groupNotice: String? = null

        /**
         * 群名称
         */
        var preGroupName: String? = null

        /**
         * 群昵称
         */
        var nickNameFlag = 2
        var userId: Long? = null
    }

    /**
     * groupId here defaults to 0, while the groupId in MyGroupSettingDetail defaults to null.
     */
    class MyGroupSettingModel : Serializable {
        /**
         * 群ID
         */
        var groupId: Long? = 0

        /**
         * 返回列表
         */
        var gmUserModelList: ArrayList<MyGroupSettingDetail>? = null
    }
}
