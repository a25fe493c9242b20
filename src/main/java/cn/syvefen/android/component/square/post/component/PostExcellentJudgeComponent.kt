/*
 * Shows up to four jury-highlight user avatars for a bound Post and, when there are at least four
 * users, runs an endless carousel over them. onBind sets which avatar frames are visible, fills
 * the first four users and resets the animation state, then posts the first round. Each round,
 * built in actionAnimator, fades and shrinks the front frame, slides the next two frames left and
 * fades in the back frame. When a round ends, the faded frame is given the next user from a
 * wrapping cursor, the front position moves on and another round starts. Detach, pause and destroy
 * cancel the loop, and attach and resume restart it under the same guards.
 */
package cn.syvefen.android.component.square.post.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.config.SConfiger
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqLayoutExcellentJudgeBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.SimpleUser
import cn.syvefen.android.square.utils.DrawableUtil
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ScreenUtils

class PostExcellentJudgeComponent(binding: CSqLayoutExcellentJudgeBinding): BaseComponent<CSqLayoutExcellentJudgeBinding, Post>(binding) {

    /**
     * Set to true only by destroy() and cleared by releaseAnimator(). While it is true,
     * showTagAvatarAnimator and translationAnimator do nothing.
     */
    private var isDestroy = false
    /**
     * Holds the set for the current round. It is replaced at the start of every round and
     * cancelled by removeAnimator.
     */
    var totalAnimSet: AnimatorSet? = null
    /**
     * Number, from 1 to 4, of the frame that sits in front for the coming round. After each round
     * it moves on in the order 1, 2, 3, 4, 1.
     */
    private var currentAvatar = 1
    /**
     * True from the start of actionAnimator until the round ends or removeAnimator runs. It stops
     * attach, resume and the posted start from launching a second loop on top of a running one.
     */
    private var isAnimation = false
    /**
     * Slide step in dp. Each move covers one step, d = ScreenUtils.dpToPx(15).
     */
    private val widthOffset = 15f
    private val ANIMATION_TIME = 900L
    /**
     * Index of the last user already shown. It starts at 3 because onBind fills list indices 0 to
     * 3.
     */
    private var curTagUrlIndex = 3 //当前循环滚动的头像索引标识
    /**
     * Restarts the loop when the view comes back on screen. It does nothing if a round is already
     * running or there are fewer than four users.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        showTagAvatarAnimator(this.data?.juryHighLightUserList)
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        releaseAnimator()
    }

    override fun onCreate() {
        super.onCreate()
        // Every size in onCreate is given in dp and turned into whole pixels with the system
        // display metrics.
        val defaultBg = DrawableUtil.getRectShapeDrawable(
            context.resources.getColor(R.color.color_s_05),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt(),
            context.resources.getColor(R.color.color_s_04))
        binding.layoutContainer.background = defaultBg
        val defaultAvatarBg = DrawableUtil.getRectShapeDrawable(
            context.resources.getColor(R.color.color_s_00),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, Resources.getSystem().displayMetrics).toInt()
        )
        binding.vAvatar1Bg.background = defaultAvatarBg
        binding.vAvatar2Bg.background = DrawableUtil.getRectShapeDrawable(
            context.resources.getColor(R.color.color_s_00),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, Resources.getSystem().displayMetrics).toInt()
        )
        binding.vAvatar3Bg.background = DrawableUtil.getRectShapeDrawable(
            context.resources.getColor(R.color.color_s_00),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, Resources.getSystem().displayMetrics).toInt()
        )
        binding.vAvatar4Bg.background = DrawableUtil.getRectShapeDrawable(
            context.resources.getColor(R.color.color_s_00),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.5f, Resources.getSystem().displayMetrics).toInt()
        )

        // A tap opens the H5 page route with the address from getExcellentJudgeUrl, with sharing
        // turned off.
        binding.layoutContainer.setOnClickListener {
            RingRouter.instance().route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(getExcellentJudgeUrl(), null))
                .withBoolean("isShare", false)
                .navigate()
        }
        updatePadding()
    }

    private fun getExcellentJudgeUrl(): String {
        this.data?.let {
            val url = SConfiger.getString("ugc_post_recHeightLight_jumpUrl")
            // A non-empty config value has the post id appended straight after it. Otherwise a
            // built-in page address is used, with the id passed as post_id. With no bound data the
            // result is an empty string.
            return if (url.isNotEmpty()) {
                "$url${it.id}"
            } else {
                "https://web.example/activity-v3/content-recommend/index.html?post_id=${it.id}"
            }
        }
        return ""
    }

    private fun updatePadding() {
        // A missing action, missing page params or missing page id all count as no padding. This
        // runs only from onCreate, so it uses the page id known at creation.
        val isNeedPadding = dataAction?.iPageParams?.id()?.let {
            listOf("HomePage_Main", "HomePage_TAMain").contains(
                it
            )
        } ?: false
        // Top padding is 8dp on the two home page ids and 0 everywhere else.
        binding.layoutRoot.setPadding(0, if (isNeedPadding) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f,
            Resources.getSystem().displayMetrics
        ).toInt() else 0, 0, 0)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        // Restarts the carousel for the bound post. It is subject to the same destroyed, running
        // and size checks as any other start.
        this.data?.let {
            showTagAvatarAnimator(it.juryHighLightUserList)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        releaseAnimator()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // Marks the component destroyed, so later resume or attach calls will not start a round
        // until releaseAnimator clears the flag.
        this.destroy()
    }

    fun showTagAvatarAnimator(list: List<SimpleUser?>?) {
        val size = list?.size ?: 0
        // Starts a round only when the component is not destroyed, no round is running and the
        // list has at least four users. A null list counts as size 0.
        if (!isDestroy && !isAnimation && size >= 4) {
            // Any exception while building or starting the round is printed and not passed on to
            // the caller.
            try {
                actionAnimator(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateAvatar(avatarBg: View, ringAvatarView: RingAvatarView, index: Int){
        // Index must lie in the bound post's user list. A null list counts as empty, so every
        // avatar is hidden.
        var hasView = index >= 0 && index < (this.data?.juryHighLightUserList?.size ?: 0)
        if(hasView){
            avatarBg.visibility = View.VISIBLE
            ringAvatarView.visibility = View.VISIBLE
            val user = this.data?.juryHighLightUserList?.get(index)
            HeadHelper.setNewAvatar(ringAvatarView, user?.avatarName, user?.avatarColor)
            ringAvatarView.setOctagonStyle(false)
        } else {
            avatarBg.visibility = View.GONE
            ringAvatarView.visibility = View.GONE
        }
    }

    private fun releaseAnimator() {
        // Unlike destroy(), this clears the destroyed flag, so a later showTagAvatarAnimator call
        // can start the loop again.
        isDestroy = false
        removeAnimator()
    }

    private fun removeAnimator() {
        isAnimation = false
        // Listeners are removed first, then the running set is cancelled.
        if (totalAnimSet != null) {
            // Cancelling an AnimatorSet also sends end callbacks to its listeners. Removing them
            // first keeps onAnimationEnd from recycling a frame and starting a new round.
            totalAnimSet?.removeAllListeners()
            totalAnimSet?.cancel()
        }
        // Puts the frames back to a fixed stacking order in which flTagAvatar4 is highest.
        binding.flTagAvatar1.z = 1f
        binding.flTagAvatar2.z = 2f
        binding.flTagAvatar3.z = 3f
        binding.flTagAvatar4.z = 4f
        // These zero-duration animators, from 0 to 0, set translationX back to 0 on all four
        // frames straight away.
        ObjectAnimator.ofFloat(binding.flTagAvatar1, "translationX", 0f, 0f).apply { duration = 0 }.start()
        ObjectAnimator.ofFloat(binding.flTagAvatar2, "translationX", 0f, 0f).apply { duration = 0 }.start()
        ObjectAnimator.ofFloat(binding.flTagAvatar3, "translationX", 0f, 0f).apply { duration = 0 }.start()
        ObjectAnimator.ofFloat(binding.flTagAvatar4, "translationX", 0f, 0f).apply { duration = 0 }.start()
    }

    /**
     * Advances a wrapping cursor over the user list and returns the new value. With 5 users it
     * yields 4,0,1,2,3,... starting from 3. An empty or null list gives 0 every time.
     */
    private fun getCurTagUrlIndex(list: List<SimpleUser?>?): Int {
        if (curTagUrlIndex < ((list?.size ?: 0) - 1)) {
            curTagUrlIndex++
        } else {
            curTagUrlIndex = 0
        }
        return curTagUrlIndex
    }

    private fun actionAnimator(list: List<SimpleUser?>?) {
        // Set before the round is built, so any start request made during the round is ignored.
        isAnimation = true
        //首选确定当前所获取到的具体View对象
        val alphaView1 = when (currentAvatar) {
            1 -> binding.flTagAvatar1
            2 -> binding.flTagAvatar2
            3 -> binding.flTagAvatar3
            4 -> binding.flTagAvatar4
            else -> binding.flTagAvatar1
        }
        val alphaView2 = when (currentAvatar) {
            1 -> binding.flTagAvatar2
            2 -> binding.flTagAvatar3
            3 -> binding.flTagAvatar4
            4 -> binding.flTagAvatar1
            else -> binding.flTagAvatar2
        }
        val alphaView3 = when (currentAvatar) {
            1 -> binding.flTagAvatar3
            2 -> binding.flTagAvatar4
            3 -> binding.flTagAvatar1
            4 -> binding.flTagAvatar2
            else -> binding.flTagAvatar3
        }
        val alphaView4 = when (currentAvatar) {
            1 -> binding.flTagAvatar4
            2 -> binding.flTagAvatar1
            3 -> binding.flTagAvatar2
            4 -> binding.flTagAvatar3
            else -> binding.flTagAvatar4
        }
        //动画效果是首选调整四个头像的层级关系，定义好层级越高的头像，其层级高要放在最上面，这样滚动的过程中子头像才能从后往前滚动起来
        alphaView1.z = 4f
        alphaView2.z = 3f
        alphaView3.z = 2f
        alphaView4.z = 1f
        //首选定义对应最前面的头像的透明度和缩放大小的动画(从显示到消失，同时缩小到0.75倍)
        val alphaAnimationA = ObjectAnimator.ofFloat(alphaView1, "alpha", 1.0f, 0f)
        val scaleXAnimationA = ObjectAnimator.ofFloat(
            alphaView1,
            "scaleX",
            1.0f, 0.75f
        )
        val scaleYAnimationA = ObjectAnimator.ofFloat(
            alphaView1,
            "scaleY",
            1.0f, 0.75f
        )
        alphaAnimationA.setDuration(ANIMATION_TIME)
        scaleXAnimationA.duration = ANIMATION_TIME
        scaleYAnimationA.duration = ANIMATION_TIME
        //其次定义第二个头像的水平位移动画，到达对应的偏移量停止
        val offsetYAnimationD: Animator
        // Start values match where the previous round left this frame (d = 15dp in px).
        // currentAvatar 1 moves F2 from 0 to -d, 2 moves F3 from -d to -2d, 3 moves F4 from -d to
        // -2d, and 4 moves F1 from d to 0.
        offsetYAnimationD = when (currentAvatar) {
            1, 2 -> ObjectAnimator.ofFloat(
                alphaView2, "translationX",
                -ScreenUtils.dpToPx(widthOffset) * (currentAvatar - 1.toFloat()), -ScreenUtils.dpToPx(
                    widthOffset
                ) * currentAvatar.toFloat()
            )
            3 -> ObjectAnimator.ofFloat(
                alphaView2, "translationX",
                -ScreenUtils.dpToPx(widthOffset) * (currentAvatar - 2.toFloat()), -ScreenUtils.dpToPx(
                    widthOffset
                ) * 2.toFloat()
            )
            4 -> ObjectAnimator.ofFloat(
                alphaView2, "translationX",
                ScreenUtils.dpToPx(widthOffset), 0f
            )
            else -> ObjectAnimator.ofFloat(
                alphaView2, "translationX",
                -ScreenUtils.dpToPx(widthOffset) * (currentAvatar - 1.toFloat()), -ScreenUtils.dpToPx(
                    widthOffset
                ) * currentAvatar.toFloat()
            )
        }
        //再定义第三个头像的水平位移动画，到达对应的偏移量停止
        val offsetYAnimationC: Animator
        // Trace for the third frame: currentAvatar 1 moves F3 from 0 to -d, 2 moves F4 from 0 to
        // -d, 3 moves F1 from 2d to d, and 4 moves F2 from d to 0.
        offsetYAnimationC = when (currentAvatar) {
            1, 2 -> ObjectAnimator.ofFloat(
                alphaView3, "translationX",
                0f, -ScreenUtils.dpToPx(widthOffset)
            )
            3 -> ObjectAnimator.ofFloat(
                alphaView3, "translationX",
                ScreenUtils.dpToPx(widthOffset) * 2.toFloat(),
                ScreenUtils.dpToPx(widthOffset)
            )
            4 -> ObjectAnimator.ofFloat(
                alphaView3, "translationX",
                ScreenUtils.dpToPx(widthOffset), 0f
            )
            else -> ObjectAnimator.ofFloat(
                alphaView3, "translationX",
                -ScreenUtils.dpToPx(widthOffset) * (currentAvatar - 1.toFloat()), -ScreenUtils.dpToPx(
                    widthOffset
                ) * currentAvatar.toFloat()
            )
        }

        //定义滚动动画的时长
        offsetYAnimationD.duration = ANIMATION_TIME
        offsetYAnimationC.duration = ANIMATION_TIME
        //定义并最后启动最后一个头像从透明度和缩放大小置透明的到显示和原始参数的动画
        val alphaAnimationD = ObjectAnimator.ofFloat(alphaView4, "alpha", 0f, 1.0f)
        val scaleXAnimationD = ObjectAnimator.ofFloat(alphaView4, "scaleX", 0.75f, 1.0f)
        val scaleYAnimationD = ObjectAnimator.ofFloat(alphaView4, "scaleY", 0.75f, 1.0f)
        alphaAnimationD.duration = ANIMATION_TIME
        scaleXAnimationD.duration = ANIMATION_TIME
        scaleYAnimationD.duration = ANIMATION_TIME
        //组合动画
        //首选头像1要先消失不显示，其次要在头像1的消失过程中，头像开始往前移动和最后的头像从透明度置0到1和缩放到特点参数也同步进行
        totalAnimSet = AnimatorSet().apply {
            play(alphaAnimationA)?.with(scaleXAnimationA)?.with(scaleYAnimationA)
        }
        totalAnimSet?.apply {
            play(offsetYAnimationD)
                ?.with(offsetYAnimationC)?.with(alphaAnimationD)?.with(scaleXAnimationD)?.with(scaleYAnimationD)?.after(200)
        }
        //动画结束之后，重新排列头像数据并继续循环
        totalAnimSet?.removeAllListeners()
        totalAnimSet?.start()
        totalAnimSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // translationAnimator reads currentAvatar before it is advanced, so it recycles the
            // frame that just faded. The loop then goes straight into the next round. It stops
            // only when the set is cancelled with its listeners removed, when destroy() is called
            // or when the list has fewer than four users.
            override fun onAnimationEnd(animation: Animator) {
                //下一个头像上位置状态的数据处理
                translationAnimator(list, currentAvatar)
                //当前头像移动到下一个头像位置
                currentAvatar = if (currentAvatar == 4) 1 else currentAvatar + 1
                // Must be cleared before the call below, or the isAnimation check would refuse to
                // start the next round.
                isAnimation = false
                //循环滚动调用
                showTagAvatarAnimator(list)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * 移动动画结束之后，数据重新排列
     */
    private fun translationAnimator(list: List<SimpleUser?>?, lastAvatar: Int = 1) {
        // Once destroyed, no frame is refilled.
        if (isDestroy) return
        // Advancing the cursor picks the next user. The cursor always stays below the list size,
        // so the index is in range.
        val simpleUser = if (list != null) list[getCurTagUrlIndex(list)] else null
        // The faded frame jumps to its resting offset: F1 to 2d, F2 to d, F3 and F4 to 0. After
        // four rounds every translationX is back to 0, the same as removeAnimator's reset, so
        // round 1's start values fit again.
        val alphaAnimation = when (currentAvatar) {
            1 -> {
                //头像1消失后，从数组中取下一个用户更新头像1
                HeadHelper.setNewAvatar(binding.vAvatar1, simpleUser?.avatarName, simpleUser?.avatarColor)
                // The frame becomes opaque again at once. The next round uses it as the back frame
                // and animates its alpha from 0 again.
                ObjectAnimator.ofFloat(binding.flTagAvatar1, "alpha", 0f, 1f).setDuration(0)
                    .start()
                ObjectAnimator.ofFloat(
                    binding.flTagAvatar1, "translationX", 0f,
                    ScreenUtils.dpToPx(widthOffset) * 2
                )
            }
            2 -> {
                //头像2消失后，从数组中取下一个用户更新头像2
                HeadHelper.setNewAvatar(binding.vAvatar2, simpleUser?.avatarName, simpleUser?.avatarColor)
                ObjectAnimator.ofFloat(binding.flTagAvatar2, "alpha", 0f, 1f).setDuration(0)
                    .start()
                ObjectAnimator
                    .ofFloat(binding.flTagAvatar2, "translationX", 0f, ScreenUtils.dpToPx(widthOffset))
            }
            3 -> {
                //头像3消失后，从数组中取下一个用户更新头像3
                HeadHelper.setNewAvatar(binding.vAvatar3, simpleUser?.avatarName, simpleUser?.avatarColor)
                ObjectAnimator.ofFloat(binding.flTagAvatar3, "alpha", 0f, 1f).setDuration(0)
                    .start()
                ObjectAnimator.ofFloat(binding.flTagAvatar3, "translationX", 0f, 0f)
            }
            4 -> {
                HeadHelper.setNewAvatar(binding.vAvatar4, simpleUser?.avatarName, simpleUser?.avatarColor)
                ObjectAnimator.ofFloat(binding.flTagAvatar4, "alpha", 0f, 1f).setDuration(0)
                    .start()
                ObjectAnimator.ofFloat(binding.flTagAvatar4, "translationX", 0f, 0f)
            }
            else -> {
                ObjectAnimator.ofFloat(
                    binding.flTagAvatar4, "alpha",
                    0f, 1f
                ).setDuration(0).start()
                ObjectAnimator.ofFloat(binding.flTagAvatar4, "translationX", 0f, 0f)
            }
        }
        // A zero duration makes the translationX change happen immediately.
        alphaAnimation.setDuration(0)
        alphaAnimation.start()
    }

    fun destroy() {
        // Besides setting the flag, this cancels the running round and resets z and translation
        // through removeAnimator.
        isDestroy = true
        removeAnimator()
    }

    override fun onBind(data: Post, position: Int) {
        super.onBind(data, position)
        data.juryHighLightUserList.let {
            // A null or empty user list hides the whole section and ends binding early.
            if (it.isNullOrEmpty()) {
                binding.layoutRoot.isVisible = false
                return
            }else {
                binding.layoutRoot.isVisible = true
            }
        }
        // Shows as many frames as there are users, capped at four. Any list of four or more users
        // shows all four.
        when (data.juryHighLightUserList.size) {
            1 -> {
                binding.flTagAvatar1.isVisible = true
                binding.flTagAvatar2.isVisible = false
                binding.flTagAvatar3.isVisible = false
                binding.flTagAvatar4.isVisible = false
            }
            2 -> {
                binding.flTagAvatar1.isVisible = true
                binding.flTagAvatar2.isVisible = true
                binding.flTagAvatar3.isVisible = false
                binding.flTagAvatar4.isVisible = false
            }
            3 -> {
                binding.flTagAvatar1.isVisible = true
                binding.flTagAvatar2.isVisible = true
                binding.flTagAvatar3.isVisible = true
                binding.flTagAvatar4.isVisible = false
            }
            else -> {
                binding.flTagAvatar1.isVisible = true
                binding.flTagAvatar2.isVisible = true
                binding.flTagAvatar3.isVisible = true
                binding.flTagAvatar4.isVisible = true
            }
        }
        // Fills frames with users 0 to 3. updateAvatar hides the avatar and its background for
        // indices past the list size.
        updateAvatar(binding.vAvatar1Bg, binding.vAvatar1, 0)
        updateAvatar(binding.vAvatar2Bg, binding.vAvatar2, 1)
        updateAvatar(binding.vAvatar3Bg, binding.vAvatar3, 2)
        updateAvatar(binding.vAvatar4Bg, binding.vAvatar4, 3)
        // With this value the first recycled frame gets index 4, or index 0 when there are exactly
        // four users.
        curTagUrlIndex = 3

        //确保在数据刷新和重新播放的时候数据和动画相互不干扰,在播头像动画
        releaseAnimator()
        // The previous loop was cancelled just above. The new start is posted to the root view's
        // message queue, so it runs after this bind returns.
        binding.layoutRoot.post {
            showTagAvatarAnimator(data.juryHighLightUserList)
        }
    }
}
