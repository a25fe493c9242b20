/*
 * Shows a hot-ring bubble for a post with its rank, title and view count, and opens the tag square
 * for that ring on tap. onBind decides visibility and caches the post's HotRingInfo in a field.
 * The single click listener set in onCreate reads that field, so it acts on the post bound most
 * recently. The bubble stays hidden when the post has a medal rank or has no hot-ring info.
 */
package cn.syvefen.android.component.square.post.component

import android.annotation.SuppressLint
import cn.melvono.lib.ring_entity.square.HotRingInfo
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqPostComponentHotRingBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 热圈气泡
 */
class PostHotRingComponent(bind: CSqPostComponentHotRingBinding) :
    BaseComponent<CSqPostComponentHotRingBinding, Post>(bind) {

    var bind: CSqPostComponentHotRingBinding
    /**
     * Set by onBind unless the post has a medal rank, and read by the click listener at tap time;
     * a null value makes taps do nothing.
     */
    private var hotRingInfo: HotRingInfo? = null

    init {
        this.bind = bind
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvHotRingTitle.isSelected = true
        getItemView().setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps within 500 ms of the last one recorded on this view are ignored, so taps at
            // 1000 ms and 1300 ms give one navigation and one tracking event.
            if (currentTimeMillis - getItemView().getLastClickTime() > 500) {
                getItemView().setLastClickTime(currentTimeMillis)
                val tagName = hotRingInfo?.hotRingTagName
                if (tagName != null) {
                    RingRouter.instance().build("/post/tagSquare")
                        .withString("tagName", tagName).navigate()
                    SquarePostEventUtilsV2.trackClickhotring_bubble(
                        data?.id?.toString(),
                        hotRingInfo?.hotRingTagId?.toString()
                    )
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(post: Post, position: Int) {
        super.onBind(post, position)
        if (post.hasMedalRank()) {
            getItemView().letGone()
            return
        }
        this.hotRingInfo = post.hotRingInfo
        hotRingInfo?.let {
            getItemView().letVisible()
            bind.apply {
                // A rank of 3 renders as TOP3.
                tvSquareHotRingTop.text = "TOP${it.hotRingRank}"
                tvHotRingTitle.text = it.hotRingTitle ?: ""
                tvHotRingDes.text = it.hotRingViewCountStr ?: ""
            }
        } ?: run {
            getItemView().letGone()
        }
    }

}
