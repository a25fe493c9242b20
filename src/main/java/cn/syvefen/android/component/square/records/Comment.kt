/*
 * Parcelable comment record holding its text and attached files, the post and comment it replies
 * to, and author details. Every field is a mutable var with a default, so an instance can be
 * created empty and filled in later. The two helpers report whether the comment itself, or the
 * comment it replies to, carries any files.
 */
package cn.syvefen.android.component.square.records

import android.os.Parcelable

import cn.syvefen.android.square.comment.bean.CommentFile
import cn.syvefen.android.square.post.bean.WornMedal

import kotlinx.android.parcel.Parcelize

@Parcelize
class Comment(
    var atInfoModels: MutableList<AtInfo>? = null,
    var fileModels: List<CommentFile>? = null,
    var id: Long = 0L,
    var ownerPostId: Long = 0L,
    var postFileDuration: Int = 0,
    var replyToContent: String? = null,
    var replyToFileModels: List<CommentFile>? = null,
    var rootCommentId: Long = 0L,
    var superVIPMedal: WornMedal? = null,

    var state: String = "",
    var content: String? = "",
    var replyToId: Long? = 0L,
    var createTime: Long? = 0L,
    var modifyTime: Long? = 0L,
    var authorId: Long? = 0L,
    var authorIdEcpt: String? = "",
    var authorAvatarName: String = "",
    var authorAvatarColor: String = "",
    var authorSchoolName: String? = "",
    var authorNickName: String? = "",
    var postContent: String? = "",
    var postFileUrl: String? = "",
    var postFileType: String = "",
    var commodityUrl: String = ""
) : Parcelable {
    /**
     * True only when fileModels is non-null and has at least one entry; a null list and an empty
     * list both give false.
     */
    fun hasFile(): Boolean {
        return !(fileModels == null || fileModels!!.isEmpty())
    }

    /**
     * Same null-or-empty check as hasFile, applied to replyToFileModels instead.
     */
    fun replyHasFile(): Boolean {
        return !(replyToFileModels == null || replyToFileModels!!.isEmpty())
    }
}
