/*
 * Serializable holder of tag ids, empty by default.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

class ReqFollowParam(var tagIds: List<Long> = emptyList()) : Serializable
