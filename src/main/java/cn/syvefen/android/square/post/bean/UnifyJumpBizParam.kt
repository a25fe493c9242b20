/*
 * Serializable wrapper around one nullable property name.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

data class UnifyJumpBizParam(
    var propertyName: String?
) : Serializable
