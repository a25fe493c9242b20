/*
 * Links the fourth and fifth stages of the share-icon animation. When the fourth animator ends,
 * the listener swaps the image to the invite icon, then asks the block to run the fifth stage.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.animation.Animator
import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.R

class FourAnimationListener internal constructor(
    private val imageView: ImageView,
    private val block: UserListBlock
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        //第四阶段动画结束，更换占位图，开启第五阶段动画
        imageView.setImageResource(R.drawable.c_vp_icon_room_invite_user)
        // The image swap happens before this check, so a stopped chain still ends on the invite
        // icon; only the next stage is skipped.
        if (!block.stopShareAnimation) {
            block.startFiveAnimation(imageView)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
