package cn.syvefen.android.square.bean

/**
 * 群成员简单信息
 */
interface IGroupMemberSimpleInfo {
}
