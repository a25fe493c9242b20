/*
 * Shows the pinned marker when the post is topped and the highlight marker when its quality model
 * flags it as high quality. Each group of views is set to visible or gone on every bind, so a
 * recycled view keeps none of an earlier post's state.
 */
package cn.syvefen.android.component.square.post.component

import android.view.View
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentMarkBinding
import cn.syvefen.android.square.post.bean.Post

class PostMarkComponent(bind: PostComponentMarkBinding) :
    BaseComponent<PostComponentMarkBinding, Post>(bind) {




    var bind: PostComponentMarkBinding

    init {
        this.bind = bind
    }


    override fun onBind(data: Post, position: Int) {
        super.onBind(data, position)
        if (data.topped) {
            bind.apply {
                postTopIcon.visibility = View.VISIBLE
                postTopText.visibility = View.VISIBLE
            }
        } else {
            bind.apply {
                postTopIcon.visibility = View.GONE
                postTopText.visibility = View.GONE
            }
        }

        //精华帖
        val isShowMark = data.recommendInfo?.postQualityModel?.highQuality == true
        if (isShowMark) {
            bind.apply {
                postSelected.visibility = View.VISIBLE
                highLightIcon.visibility = View.VISIBLE
                highLightTips.visibility = View.VISIBLE
            }
        } else {
            bind.apply {
                postSelected.visibility = View.GONE
                highLightIcon.visibility = View.GONE
                highLightTips.visibility = View.GONE
            }
        }


    }


}
