/*
 * Component service contract for removing a draft post, optionally also cancelling its challenge.
 */
package cn.syvefen.android.square.compoentservice

import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.square.post.bean.Post

interface PostPublishService : IComponentService {
    fun reMoveDraftPost(post: Post?, cancelChallenge: Boolean)
}
