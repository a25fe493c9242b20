/*
 * Listener for the first stage of the share-icon animation. It logs its start and, when it ends,
 * shows the share record's icon before handing off to the block's second stage.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.animation.Animator
import android.widget.ImageView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.SharePartyRecord
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

class OneAnimationListener internal constructor(
    private val imageView: ImageView,
    private val sharePartyRecord: SharePartyRecord?,
    private val block: UserListBlock
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        vpLogI(this, "Share", "第一阶段动画开始")
    }

    override fun onAnimationEnd(animation: Animator) {
        //第一阶段动画结束，更换占位图，开启第二阶段动画
        imageView.setImageResource(sharePartyRecord?.iconResId ?: R.drawable.icon_share_wechat)
        // A null record falls back to the default share drawable. The icon is set before the stop
        // check, so even a stopped chain leaves the first-stage result on screen.
        if (!block.stopShareAnimation) {
            block.startTwoAnimation(imageView)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
