/*
 * Shows a two-ended number range for a bomb game and animates picks into it with overlay views.
 * initBombInfoView loads the bounds into the two labels and into leftNum/rightNum.
 * showBombGameResult maps a picked number onto a horizontal track using those bounds, then narrows
 * them and flies a marker onto the matching label. showBombGameEnd flies a bomb image out and
 * hides the view. Overlays go into the activity's content view and are tracked in
 * textAnimatorView, imageAnimatorView and animatorSet, so resetAnimationView and closeBombGame can
 * remove them and cancel the running animation.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyGameBombBinding
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombGameAnimationBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombModel
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class BombGameView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Track length in pixels that numbers are scaled onto: screen width less 68dp.
     * getStartXPositionByNum adds a 24dp left offset, so a number equal to rightNum lands 44dp
     * short of the right edge.
     */
    private val distance : Int by lazy {
        ScreenUtils.getScreenWidth() - dp(68)
    }
    /**
     * Bounds the track is scaled against. They start at 1 and 100 until initBombInfoView or
     * showBombGameResult replaces them.
     */
    private var leftNum = 1
    private var rightNum = 100
    private var viewBinding : CVpLayoutVideoPartyGameBombBinding? = null
    // 中签的数字
    private var textAnimatorView : TextView? = null
    // 引爆动画
    private var imageAnimatorView : ImageView? = null
    /**
     * Overlays are attached here so they can move outside this layout's bounds. When the context
     * is not an Activity this is null, and both show methods return without animating.
     */
    private val attachViewGroup : ViewGroup? by lazy {
        if (context is Activity){
            val activity = context
            activity.findViewById<ViewGroup>(android.R.id.content)
        }else{
            null
        }
    }
    // 动画集
    private var animatorSet : AnimatorSet? = null
    /**
     * Inflates with this as the parent and binds to this, so all child views are reached through
     * viewBinding.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_video_party_game_bomb, this)
        viewBinding = CVpLayoutVideoPartyGameBombBinding.bind(this)
    }

    /**
     * Restores normal label backgrounds and shows bombView again inside this view, removes any
     * overlays, cancels the animation, then hides the whole view. leftNum, rightNum and the label
     * texts keep their last values.
     */
    fun closeBombGame(){
        // 重置背景色
        resetGameView()
        resetAnimationView()
        this.letGone()
    }

    /**
     * Each label shows its current bound. If that bound differs from the initial one, the range
     * has narrowed, so it gets the selected background; otherwise it shows the initial value,
     * which is the same number, on the normal background. Example: initMin 1, currentMin 37 gives
     * the left label 37 on the selected background and sets leftNum to 37, while initMax 100 with
     * currentMax 100 leaves the right label at 100 on the normal background. A null model or null
     * dataDTO changes nothing.
     */
    fun initBombInfoView(bombGameInfo : RingVideoPartyBombModel?){
        if (bombGameInfo == null) return
        val bombInfo = bombGameInfo.dataDTO ?: return
        viewBinding?.bombView?.letVisible()
        if (bombInfo.initMin != bombInfo.currentMin){
            viewBinding?.bombLeftNum?.text = bombInfo.currentMin.toString()
            leftNum = bombInfo.currentMin
            viewBinding?.bombLeftNum?.setBackgroundResource(R.drawable.c_vp_bg_video_party_bomb_select_num)
        }else{
            viewBinding?.bombLeftNum?.text = bombInfo.initMin.toString()
            leftNum = bombInfo.initMin
            viewBinding?.bombLeftNum?.setBackgroundResource(R.drawable.c_vp_bg_video_party_bomb_normal_num)
        }
        if (bombInfo.initMax != bombInfo.currentMax){
            viewBinding?.bombRightNum?.text = bombInfo.currentMax.toString()
            rightNum = bombInfo.currentMax
            viewBinding?.bombRightNum?.setBackgroundResource(R.drawable.c_vp_bg_video_party_bomb_select_num)
        }else{
            viewBinding?.bombRightNum?.text = bombInfo.initMax.toString()
            rightNum = bombInfo.initMax
            viewBinding?.bombRightNum?.setBackgroundResource(R.drawable.c_vp_bg_video_party_bomb_normal_num)
        }
    }

    /**
     * Touches only visibility and backgrounds. Text and bounds are left as they were.
     */
    private fun resetGameView(){
        viewBinding?.bombView?.letVisible()
        viewBinding?.bombLeftNum?.setBackgroundResource(R.drawable.c_vp_bg_video_party_bomb_normal_num)
        viewBinding?.bombRightNum?.setBackgroundResource(R.drawable.c_vp_bg_video_party_bomb_normal_num)
    }

    fun resetAnimationView(){
        // 重置中签的view
        if (textAnimatorView != null){
            attachViewGroup?.removeView(textAnimatorView)
        }
        // 重置引爆的view
        if (imageAnimatorView != null){
            attachViewGroup?.removeView(imageAnimatorView)
        }
        // Listeners are removed before cancel because cancel also reports onAnimationEnd, which
        // for a result animation would schedule the second phase.
        if (animatorSet != null){
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()
            animatorSet = null
        }
    }

    /**
     * Linear map: (num - leftNum) / (rightNum - leftNum) * distance + dp(24). With bounds 1 and
     * 100, num 50 gives 49/99, about 0.495 of distance past the 24dp start. A num equal to
     * leftNum, or a null bean, gives exactly dp(24).
     */
    private fun getStartXPositionByNum(it : RingVideoPartyBombGameAnimationBean?) : Float{
        return it?.let {
             (it.num - leftNum).toFloat() / (rightNum - leftNum) * distance  + dp(24)
        } ?: dp(24).toFloat()
    }

    @SuppressLint("Recycle")
    fun showBombGameResult(bombGameAnimationBean : RingVideoPartyBombGameAnimationBean){
        val attachViewGroup = this.attachViewGroup ?: return
        // Floating 20dp marker that shows the picked number. It starts at the bean's x and y,
        // applied as translations inside the content view.
        val animatorNumView = TextView(context)
        textAnimatorView = animatorNumView
        attachViewGroup.addView(animatorNumView)
        animatorNumView.layoutParams.width = dp(20)
        animatorNumView.layoutParams.height = dp(20)
        animatorNumView.text = bombGameAnimationBean.num.toString()
        animatorNumView.gravity = Gravity.CENTER
        animatorNumView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        animatorNumView.setTextColor(Color.WHITE)
        animatorNumView.includeFontPadding = false
        animatorNumView.setBackgroundResource(R.drawable.c_vp_bg_video_party_bomb_select_num)
        animatorNumView.translationX = bombGameAnimationBean.x.toFloat()
        animatorNumView.translationY = bombGameAnimationBean.y.toFloat()
        // 和左右两边的间距
        val startPosition = getStartXPositionByNum(bombGameAnimationBean)
        // 判断放在左边还是右边
        val isRight = bombGameAnimationBean.num == bombGameAnimationBean.currentMax
        // 数字等于当前最大值时对应右侧的view，其他情况为左侧的
        val newView = select(isRight, viewBinding?.bombRightNum, viewBinding?.bombLeftNum)
        // 将最新的范围赋值
        leftNum = bombGameAnimationBean.currentMin
        // startPosition was computed before the bounds are replaced, so the marker stops where the
        // number sat in the old range. Afterwards the label matching currentMax or currentMin
        // shows the new bound.
        rightNum = bombGameAnimationBean.currentMax
        if (newView == null) return
        // 最终出口
        val endLocation = IntArray(2)
        // Window position of the target label. Its y is the first phase's vertical target, and its
        // x is the second phase's horizontal target.
        newView.getLocationInWindow(endLocation)
        // Built now but played only in the second phase, fading the label out as the marker
        // arrives. Its alpha is set back to 1 when that phase ends.
        val hideNewView = ObjectAnimator.ofFloat(newView, "alpha", 1f, 0f)

        // First phase, 500 ms with deceleration: the marker moves across to its track position and
        // down to the label's row at the same time.
        val animatorNumViewX = ObjectAnimator.ofFloat(animatorNumView, "translationX",
            bombGameAnimationBean.x.toFloat(), startPosition)
        val animatorNumViewY = ObjectAnimator.ofFloat(animatorNumView, "translationY",
            bombGameAnimationBean.y.toFloat(), endLocation[1].toFloat())

        animatorSet = AnimatorSet()
        animatorSet?.apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            playTogether(animatorNumViewX, animatorNumViewY)
            addListener(object : SimpleAnimatorListener(){
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    // A 500 ms pause at the track position, then the second phase. It replaces the
                    // field animatorSet while the field still holds this first phase, so
                    // resetAnimationView cancels whichever phase is current.
                    attachViewGroup.postDelayed({
                        // 第二段动画
                        val secondSet = AnimatorSet()
                        if (animatorSet === animation) animatorSet = secondSet
                        // Second phase: the marker slides from the track position onto the label's
                        // x.
                        val animatorNumViewXSecond = ObjectAnimator.ofFloat(animatorNumView, "translationX",
                            startPosition, endLocation[0].toFloat())
                        // 隐藏最新的view
                        secondSet.apply {
                            duration = 500
                            interpolator = DecelerateInterpolator()
                            playTogether( animatorNumViewXSecond, hideNewView)
                            addListener(object : SimpleAnimatorListener(){
                                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                                    super.onAnimationEnd(animation, isReverse)
                                    animation.cancel()
                                    // Once the marker reaches the label, the label takes the
                                    // picked number and the selected background, and the marker is
                                    // hidden and removed. textAnimatorView is cleared only if a
                                    // newer result call has not already replaced it.
                                    newView.alpha = 1f
                                    newView.text = bombGameAnimationBean.num.toString()
                                    newView.setBackgroundResource(R.drawable.c_vp_bg_video_party_bomb_select_num)
                                    animatorNumView.letGone()
                                    attachViewGroup.removeView(animatorNumView)
                                    if (textAnimatorView === animatorNumView) textAnimatorView = null
                                }
                            })
                        }
                        secondSet.start()
                    }, 500)
                }
            })
        }
        animatorSet?.start()
    }

    @SuppressLint("Recycle")
    fun showBombGameEnd(bombGameAnimationBean : RingVideoPartyBombGameAnimationBean){
        val attachViewGroup = this.attachViewGroup ?: return
        // 隐藏容器
        viewBinding?.bombView?.letGone()
        // 32dp bomb image that starts at bombView's window position, applied as translations in
        // the content view.
        val bombImageView = ImageView(context)
        imageAnimatorView = bombImageView
        attachViewGroup.addView(bombImageView)
        bombImageView.layoutParams.width = dp(32)
        bombImageView.layoutParams.height = dp(32)
        // 动画起点
        val startLocation = IntArray(2)
        viewBinding?.bombView?.getLocationInWindow(startLocation)
        bombImageView.translationX = startLocation[0].toFloat()
        bombImageView.translationY = startLocation[1].toFloat()
        bombImageView.setImageResource(R.drawable.c_vp_bg_video_party_game_bomb_view)

         // 图标移动动画
         val bombImageViewX = ObjectAnimator.ofFloat(bombImageView, "translationX",
            startLocation[0].toFloat(), bombGameAnimationBean.x.toFloat())
        val bombImageViewY = ObjectAnimator.ofFloat(bombImageView, "translationY",
            startLocation[1].toFloat(), bombGameAnimationBean.y.toFloat())
        val bombImageViewScaleX = ObjectAnimator.ofFloat(bombImageView, "scaleX",
            1f, 2f)
        val bombImageViewScaleY = ObjectAnimator.ofFloat(bombImageView, "scaleY",
            1f, 2f)
        // 500 ms with deceleration: the image moves to the bean's x and y while doubling in size,
        // then is hidden, removed and cleared from imageAnimatorView.
        animatorSet = AnimatorSet()
        animatorSet?.apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            playTogether(bombImageViewX, bombImageViewY, bombImageViewScaleX, bombImageViewScaleY)
            addListener(object : SimpleAnimatorListener(){
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    animatorSet?.cancel()
                    bombImageView.letGone()
                    attachViewGroup.removeView(bombImageView)
                    imageAnimatorView = null
                }
            })
        }
        animatorSet?.start()
        // Hiding this view does not stop the bomb animation, because the image lives in the
        // activity's content view, not in this layout.
        this.letGone()
    }
}
