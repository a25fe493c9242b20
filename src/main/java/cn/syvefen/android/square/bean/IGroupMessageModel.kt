package cn.syvefen.android.square.bean

/**
 * 群消息数据模型
 */
interface IGroupMessageModel {

    /** Whether this is a schoolmate group. */
    fun isSchoolMateGroup(): Boolean
}
