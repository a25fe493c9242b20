/*
 * Serializable request for a comment on a post, carrying text, reply target, attached files,
 * mentions and an md5 string.
 */
package cn.syvefen.android.square.comment.bean

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo
import java.io.Serializable

data class CommentReq(
                      var ownerPostId: Long,
                      var visibility: Int,
                      var content: String?,
                      var replyToId: Long?,
                      var replyToUserIdEcpt: String?,
                      var fileModels: MutableList<CommentFile>,
                      var atInfoModels: MutableList<AtInfo>,
                      var md5: String) : Serializable {

    /**
     * The no-argument constructor gives zero ids, empty text and md5, null reply fields and fresh
     * empty lists.
     */
    constructor() : this(0L, 0, "", null, null, ArrayList(), ArrayList(), "")
}
