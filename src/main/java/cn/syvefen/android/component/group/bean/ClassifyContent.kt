/*
 * Response carrying a list of party-group classification categories, plus a groupId string that
 * defaults to empty.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.HttpNormalResult

/**
 * 派对群分类内容
 *
 */

class ClassifyContent : HttpNormalResult() {

    var desc: String? = ""

    var data: List<ClassifyContentDesc>? = null

    var groupId: String = "" //当前编辑的群ID 查询群分类接口使用
}
