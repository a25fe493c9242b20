package cn.syvefen.android.square.ui

import android.content.Context
import android.util.AttributeSet
import cn.syvefen.android.square.post.bean.Post

/**
 * The gift-sender row of a post: the platform PostGiftView, bound from a post's id, author and
 * gift map.
 */
class PostGiftView : cn.syvefen.android.client.component.middle.platform.view.PostGiftView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun updateUi(post: Post?) {
        updateUi(post?.id?.toString(), post?.authorIdEcpt, post?.giftMap)
    }
}
