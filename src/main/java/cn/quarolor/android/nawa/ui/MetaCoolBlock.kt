/*
 * Shows short-lived overlays for the plaza scene: a cool-effect view placed over a user's avatar,
 * and a snackbar-style hint that hides itself. coolEffect takes a screen position from the caller
 * or asks the avatar scene for the user's "neck" point. It then posts to the main thread to
 * inflate a 224 dp view, position it, add it to the container and remove it 5000 ms later.
 * showToast picks the hint text and sets chat button visibility from two flags. It runs a 5000 ms
 * animation whose start shows the hint and whose end hides it, and an upward swipe hides it early.
 */
package cn.quarolor.android.nawa.ui

import android.annotation.SuppressLint
import android.animation.Animator
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.ui.viewmodel.MetaPlazaSocialViewModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaSnackbarViewBinding
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene

import kotlin.math.abs

/**
 * When fragment is non-null it scopes the view model; otherwise the activity does.
 */
class MetaCoolBlock(
    var activity: FragmentActivity,
    var container:FrameLayout,
    var avatarScene: AvatarScene?,
    var fragment: Fragment? = null)
{
    /**
     * Bound to the main looper, so the view work posted by coolEffect runs on the UI thread
     * whatever thread calls it.
     */
    var handler = Handler(Looper.getMainLooper())

    var userIdEcpt = ""
    /**
     * Resolved eagerly when the block is constructed, so the owner must already be able to supply
     * view models at that point.
     */
    var metaPlazaSocialViewModel: MetaPlazaSocialViewModel? = ViewModelProvider(fragment?:activity).get(MetaPlazaSocialViewModel::class.java)

    /**
     * Uses system display metrics rather than the container's context; for example, 33 dp at
     * density 3 gives 99 px.
     */
    private fun dp2px(dpValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().displayMetrics)
    }

    private fun getCoolView(): View {
        return LayoutInflater.from(container.context)
                .inflate(R.layout.l_cm_meta_plaza_cool, container, false)
    }

    /**
     * JvmOverloads lets Java callers leave out position, which then falls into the scene-lookup
     * branch.
     */
    @JvmOverloads
    fun coolEffect(user: MetaPlazaUserMo?, isMy: Boolean, position: FloatArray? = null){
        if (user == null) return

        // The user's own avatar, or a caller position that is null or has fewer than two values
        // (e.g. floatArrayOf(300f)), falls back to querying the scene.
        if (isMy || position==null || position.size <=1) {
            // This local shadows the parameter. If avatarScene is null or the result has fewer
            // than two values, nothing is shown.
            val position = avatarScene?.syncGetPosition(user.userIdEcpt, "neck")
            if (position != null && position.size > 1) {
                //位置不为空再进行冻住
                handler.post {


                    val myFreeze = getCoolView()

                    // The view is a 224 dp square, and the 112 dp offsets below center it
                    // horizontally on the target x.
                    val coolContainerLp = ScreenUtils.dpToPx(224F).toInt()

                    val params = FrameLayout.LayoutParams(coolContainerLp, coolContainerLp).apply {
                        if (isMy) {
                            // Only the user's own avatar is centered on the neck x. Others are
                            // centered on the screen instead; for example, width 1080 px at
                            // density 3 gives 540 − 336 = 204 px.
                            marginStart = position[0].toInt() - ScreenUtils.dpToPx(112f).toInt()
                        } else {
                            marginStart = ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dpToPx(112f).toInt()
                        }
                        // The top edge is set 50 dp above the neck y.
                        topMargin = position[1].toInt() - ScreenUtils.dpToPx(50f).toInt()
                    }
                    myFreeze.layoutParams = params
                    container.addView(myFreeze)
                    // Removal is queued on the container, so each overlay lasts 5000 ms
                    // independently of any others added meanwhile.
                    container.postDelayed({
                        container.removeView(myFreeze)
                    }, 5000)
                }
            }
        }else{

            //位置不为空再进行冻住
            handler.post {


                val myFreeze = getCoolView()
                val coolContainerLp = ScreenUtils.dpToPx(224F).toInt()

                // The caller's position is used directly. x is centered as in the lookup path, but
                // the top sits 100 dp above the given y instead of 50 dp.
                val params = FrameLayout.LayoutParams(coolContainerLp, coolContainerLp).apply {
                    marginStart =
                            position[0].toInt() - ScreenUtils.dpToPx(112f).toInt()
                    topMargin =
                            position[1].toInt() - ScreenUtils.dpToPx(100f).toInt()
                }
                myFreeze.layoutParams = params
                container.addView(myFreeze)
                container.postDelayed({
                    container.removeView(myFreeze)
                }, 5000)
            }
        }
    }

    /**
     * Defaults isPopPage to true, which selects the "meta_toast_click" analytics event.
     */
    fun showToast(snackBinding: LCmMetaSnackbarViewBinding, isCool: Boolean, isFreeze: Boolean, userIdEcpt: String?) {
        showToast(snackBinding, isCool, isFreeze, userIdEcpt,true)
    }
    @SuppressLint("ClickableViewAccessibility")
    fun showToast(snackBinding: LCmMetaSnackbarViewBinding, isCool: Boolean, isFreeze: Boolean, userIdEcpt: String?,isPopPage:Boolean) {
        // isFreeze picks the same cool text in both branches; only the non-freeze text differs.
        // The chat button is hidden when isCool and shown otherwise.
        if (isCool) {//冻住触发的toast
            if (isFreeze) {
                snackBinding.metaSnackBarText.text = CornerStone.getContext().getString(R.string.l_cm_meta_plaza_cool_toast)
            } else {
                snackBinding.metaSnackBarText.text = CornerStone.getContext().getString(R.string.l_cm_meta_plaza_sayhi_limit_toast)
            }
            snackBinding.metaSnackBarChat.visibility = View.GONE
        } else {//对方冻住自己触发的toast
            if (isFreeze) {
                snackBinding.metaSnackBarText.text = CornerStone.getContext().getString(R.string.l_cm_meta_plaza_cool_toast)
            } else {
                snackBinding.metaSnackBarText.text = CornerStone.getContext().getString(R.string.l_cm_meta_plaza_sayhi_toast)
            }
            snackBinding.metaSnackBarChat.visibility = View.VISIBLE
        }
        // Set on every call even while the button is GONE. It opens the conversation for
        // userIdEcpt, which may be null, then logs an event whose id depends on isPopPage.
        snackBinding.metaSnackBarChat.setOnClickListener {
            RingRouter.instance().build("/im/conversationActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withString("userIdEcpt", userIdEcpt)
                    .withString("source", "NAWA POP")
                    .navigate()
            if (isPopPage) {
                RingAnalyticsV2.getInstance().onEvent("clk", "meta_toast_click", mutableMapOf())
            } else {
                RingAnalyticsV2.getInstance().onEvent("clk", "meta_obj_profile_toast_click", mutableMapOf())
            }
        }
        // Canceling first stops any earlier run before the new listener and duration apply, so
        // repeated calls restart the 5-second window. With no property targets, the animation acts
        // only as a timer.
        val toastAmi = snackBinding.root.animate()
        toastAmi.cancel()
        toastAmi.setDuration(5000L).setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(p0: Animator) {
                snackBinding.root.visibility = View.GONE
            }

            override fun onAnimationStart(p0: Animator) {
                snackBinding.root.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        }).start()
        // These are captured by the touch lambda, so they keep the DOWN position until the
        // matching UP arrives.
        var downY = 0F
        var upY = 0F
        val touchShowY = dp2px(33F)
        // 上滑超过阈值时收起提示
        snackBinding.root.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> downY = motionEvent.y
                MotionEvent.ACTION_UP->{
                    upY = motionEvent.y
                    // Screen y grows downward, so isUp is true for a downward or zero move. The
                    // check hides the hint only after an upward move longer than 33 dp; for
                    // example, DOWN at 200 and UP at 80 at density 3 gives 120 > 99, so it hides.
                    val isUp = upY - downY >= 0
                    if (abs(upY-downY)>touchShowY && !isUp && upY<downY) {
                        // The timer is canceled before hiding directly.
                        snackBinding.root.animate().cancel()
                        snackBinding.root.visibility = View.GONE
                    }
                }
            }
            // Returning true consumes DOWN, so the view keeps receiving events up to ACTION_UP.
            return@setOnTouchListener true
        }
    }

    fun initListener() {}

    fun initObserver() {}
}
