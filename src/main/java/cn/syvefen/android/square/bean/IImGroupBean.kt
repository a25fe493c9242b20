/*
 * Group contract giving the id, names, remark and avatar URL, plus a default name.
 */
package cn.syvefen.android.square.bean

/**
 * 群实体对象
 */
interface IImGroupBean {
    fun groupAvatarUrl(): String
    fun defaultGroupName(): String
    val groupId: Long
    val groupName: String
    val groupRemark: String
    val preGroupName: String
}
