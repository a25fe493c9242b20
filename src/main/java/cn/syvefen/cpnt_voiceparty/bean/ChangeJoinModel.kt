/*
 * Serializable data class for the outcome of a join attempt; every field is null until assigned.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class ChangeJoinModel(
    /** 加入是否成功*/
    var joinResult: Boolean? = null,
    /** 加入失败code*/
    var joinFailedCode: Int? = null,
    /** 加入失败msg*/
    var joinFailedDesc: String? = null
):Serializable
