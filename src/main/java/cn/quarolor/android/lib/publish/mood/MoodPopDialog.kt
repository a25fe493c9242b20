/*
 * Shows a full-screen bottom dialog in which the user picks a mood by dragging a seek bar that
 * scrolls a horizontal list of moods. Releasing the bar snaps to a mood, plays its animation,
 * sends a sign-in request and may offer to publish a picture downloaded for that mood. mrMoodPopMo
 * and moodPostPicMap must be set before the views are built, because initViews and the lazy
 * adapter read them directly. The end of headAnimation calls smoothGuide, which clears `guide`;
 * while `guide` is true, back, close and background taps do nothing. Every close goes through
 * moodDismiss and dismiss, which slide the root away, remove the fragment and, when no JS callback
 * is attached, post a MoodPopEvent carrying resumeShow.
 */
package cn.quarolor.android.lib.publish.mood

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.SeekBar
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RingRecyclerView

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.publish.R
import cn.quarolor.android.lib.publish.databinding.CSqMoodPopDialogBinding
import cn.quarolor.android.lib.publish.net.PublishLibApiService
import cn.quarolor.android.lib.publish.net.handleResult
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.utils.setAnimation
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.airbnb.lottie.LottieListener
import com.talnodor.jsbridge.IDispatchCallBack
import com.talnodor.jsbridge.factory.JSCallData

import java.io.File
import java.io.FileInputStream
import java.util.Random

class MoodPopDialog : BaseBottomDialogFragment() {
    /**
     * Preference key that is set once the drag guide has played; initViews reads it to pick the
     * start position and smoothGuide reads it to skip the guide.
     */
    private val MOOD_POP_GUIDE = "mood_pop_guide"
    /**
     * True until smoothGuide finishes or finds the guide flag already stored. While true, the
     * select listener, back key, close text and background taps are ignored.
     */
    var guide = true
    /**
     * Must be assigned before initViews runs; the adapter's `mrMoodMos!!` throws if the mood list
     * is null.
     */
    lateinit var mrMoodPopMo: MediaResourceMoodPopMo

    companion object {
        /**
         * Per-user counter key. Under experiment value 'e', onDismiss adds one when the dialog
         * closes without a chosen mood, and releasing the bar resets it to 0 only while it is
         * below 3, so a count of 3 or more is kept.
         */
        fun getMoodCloseKey(): String {
            return "mood_close_count" + DataCenter.getUserId()
        }
    }

    /**
     * Created on first access, so it needs the fragment to be attached to an activity by then.
     */
    val moodLayoutManager: RingLayoutManager by lazy { RingLayoutManager(activity, 0) }
    lateinit var moodPopDialogBinding: CSqMoodPopDialogBinding
    lateinit var mMoodRv: RingRecyclerView
    /**
     * Maps a mood source id to candidate picture URLs; the release handler picks one at random,
     * and a missing or empty list skips the publish flow.
     */
    lateinit var moodPostPicMap: Map<Long, List<String>>
    private val moodAdapter: MoodPopAdapter by lazy {
        MoodPopAdapter(mrMoodPopMo.mrMoodMos!!.sources, activity)
    }

    /**
     * When non-null, the dialog is driven through the JS bridge: sign-in success is reported
     * through it, no completion buttons are shown, and dismiss posts no MoodPopEvent.
     */
    var callBackJs: IDispatchCallBack? = null
    /**
     * Shared by both Lottie views (see lottieFail), so an animation that fails to load is logged
     * and printed.
     */
    private var lottieFailListener: LottieListener<Throwable> = LottieListener {
        it.printStackTrace()
        SLogApi.e("moodPop", "")
    }
    /**
     * Set when the user taps share or publish, cleared if that download fails, and passed out in
     * the MoodPopEvent posted by dismiss.
     */
    var resumeShow = false
    override fun getLayoutId(): Int = R.layout.c_sq_mood_pop_dialog

    override fun initViews(view: View) {
        SquarePopUtils.trackExpoPostSquare_PopUpMoodExp()
        // Under experiment value 'e', marks today as shown and stores 4 under the tip count key as
        // soon as the views are built.
        if (Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'e') {
            SquarePopUtils.setTodayHasShow()
            RingMMKV.getMmkv().putInt( SquarePopUtils.moodTipKey() + "_count",4)
        }
        moodPopDialogBinding = CSqMoodPopDialogBinding.bind(view)
        mMoodRv = moodPopDialogBinding.moodRv
        // One mood cell is a third of the shortest screen side. The list height and the Lottie
        // view size use the same value, and the list stays invisible until its first scroll is
        // done.
        mMoodRv.layoutParams.height = ScreenUtils.getScreenMinWidth() / 3
        mMoodRv.visibility = View.INVISIBLE
        lottieFail()
        val screenMinWidth = ScreenUtils.getScreenMinWidth() / 3
        moodPopDialogBinding.moodLottieView.layoutParams.width = screenMinWidth
        moodPopDialogBinding.moodLottieView.layoutParams.height = screenMinWidth

        moodPopDialogBinding.moodPopDialog.setDialogFragment(this)
        mMoodRv.layoutManager = moodLayoutManager
        // Runs as the list's selection changes. It is skipped during the guide so the guide's
        // automatic scrolling neither vibrates nor swaps the animation.
        moodLayoutManager.setSelectListener { selectPosition ->
            if (!guide) {
                activity?.let {
                    vibratorMood(it)
                }
                moodPopDialogBinding.moodText.text = mrMoodPopMo.mrMoodMos?.sources?.get(selectPosition)?.name
                try {
                    moodPopDialogBinding.moodLottieView.setAnimation(mrMoodPopMo.mrMoodMos?.sources?.get(selectPosition)?.ext?.lottieZip())
                    moodPopDialogBinding.moodLottieView.repeatCount = ValueAnimator.INFINITE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mMoodRv.adapter = moodAdapter
        // Total scroll range is one cell per step between the first and last mood: a 1080 px width
        // gives 360 px cells, and 5 moods give 360 × 4 = 1440. With one or no mood it falls back
        // to one cell, so the division by distance below never sees zero.
        var distance = 0
        if(moodAdapter.itemCount > 1){
            distance = ScreenUtils.getScreenMinWidth() / 3 * (moodAdapter.itemCount - 1)
        }else{
            distance =  ScreenUtils.getScreenMinWidth() / 3
        }

        // Plays the first head source, then replaces it with the heads of ids 3283 and 3466 when
        // they exist. Each call reloads the view and restarts the head animation set.
        headAnimation()
        getHeader(3283)?.ext?.lotFile?.let { headAnimation(it) }
        getHeader(3466)?.ext?.lotFile?.let { headAnimation(it) }
        moodPopDialogBinding.moodText.setText("滑动选择心情，松手确认并获得Ring币")
        // With the guide already seen, the list starts at the default mood and the bar matches it:
        // default 2 with 360 px cells and a 1440 range scrolls 720 px and sets progress 2 × 360 ×
        // 100 / 1440 = 50. Otherwise it starts at the middle, distance / 2, which matches the 50
        // where the guide animation starts and ends.
        if (RingMMKV.getMmkv().getBoolean(MOOD_POP_GUIDE, false)) {
            val defaultShowPosition = mrMoodPopMo.defaultShowPosition()
            mMoodRv.scrollByInternal(defaultShowPosition * screenMinWidth, 0, null, 0)
            val progress = defaultShowPosition * screenMinWidth * 100 / distance
            moodPopDialogBinding.moodSeekbar.progress = progress
        } else {
            mMoodRv.scrollByInternal(distance / 2, 0, null, 0)
        }
        mMoodRv.visibility = View.VISIBLE
        moodPopDialogBinding.moodSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is treated as a percentage of the range and turned into an absolute
                // offset. Scrolling by the difference from the current horizontalOffset keeps the
                // list in step: progress 25 of 1440 gives 360, so an offset of 300 scrolls by 60.
                val progressDistance = (progress * distance) / 100
                mMoodRv.scrollByInternal((progressDistance - moodLayoutManager.horizontalOffset).toInt(), 0, null, 0)
            }

            // While dragging, the mood animation is hidden and paused, and the text shows the
            // currently selected mood's name.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                activity?.let {
                    moodPopDialogBinding.moodLottieView.visibility = View.INVISIBLE
                    moodPopDialogBinding.moodLottieView.pauseAnimation()
                    moodPopDialogBinding.moodSeekbar.thumb = it.getDrawable(R.drawable.c_sq_mood_seekbar_icon)
                    moodPopDialogBinding.moodText.setText(mrMoodPopMo.mrMoodMos?.sources?.get(moodLayoutManager.selectPosition)?.name)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'e') {
                    if (SKV.single().getInt(getMoodCloseKey(), 0) < 3) {
                        SKV.single().putInt(getMoodCloseKey(), 0)
                    }
                }

                // Snaps the list to a mood; the block reads the final selectPosition and stops if
                // no source exists there.
                moodLayoutManager.smoothScrollToPosition {
                    val moodSourceMo = mrMoodPopMo.getMoodSourceMo(moodLayoutManager.selectPosition) ?: return@smoothScrollToPosition
                    moodPopDialogBinding.moodText.setText(moodSourceMo.name)
                    try {
                        val ext = moodSourceMo.ext as MoodMo
                        moodPopDialogBinding.moodLottieView.setAnimation(ext.lottieZip())
                        moodPopDialogBinding.moodLottieView.repeatCount = ValueAnimator.INFINITE
                        moodPopDialogBinding.moodLottieView.playAnimation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The chosen mood's pictureId picks a matching head animation, if one exists.
                    getHeader((moodSourceMo.ext as MoodMo).pictureId)?.ext?.lotFile?.let {
                        headAnimation(it)
                    }
                    // Swaps the list and bar for the mood animation. onDismiss later uses the
                    // animation's visibility to tell whether a mood was chosen.
                    moodPopDialogBinding.moodRv.visibility = View.INVISIBLE
                    moodPopDialogBinding.moodLottieView.visibility = View.VISIBLE
                    moodPopDialogBinding.moodSeekbar.visibility = View.INVISIBLE
                    requestSignIn((moodSourceMo.ext as MoodMo).smallPicture, moodSourceMo.name)
                    SquarePopUtils.trackExpoPostSquarePopUpMoodChoice(moodSourceMo.id.toString())
                    // Downloads the random picture at once without publishing, so the share and
                    // publish buttons, which call again with publish = true, can reuse the cached
                    // file.
                    val publishPicUrls = moodPostPicMap[moodSourceMo.id]
                    if (publishPicUrls != null && publishPicUrls.size > 0) {
                        val url = publishPicUrls[Random().nextInt(publishPicUrls.size)]
                        downLoadPublishPic(url)
                        moodPopDialogBinding.moodComplete.setOnClickListener {
                            resumeShow = true
                            SquarePopUtils.trackClickPostSquarePopUpMoodShare()
                            downLoadPublishPic(url, true)
                        }
                        moodPopDialogBinding.moodPublish.setOnClickListener {
                            resumeShow = true
                            if (Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'e') {
                                SquarePopUtils.trackPostSquare_PopUpConfirmE()
                            } else if (Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'd') {
                                SquarePopUtils.trackPostSquare_PopUpConfirm()
                            } else {
                                SquarePopUtils.trackPostSquare_PopUpMoodshare1()
                            }
                            downLoadPublishPic(url, true)
                        }
                        moodPopDialogBinding.moodOk.setOnClickListener {
                            if (Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'e') {
                                SquarePopUtils.trackPostSquare_PopUpCancelE()
                            } else if (Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'd') {
                                SquarePopUtils.trackPostSquare_PopUpCancel()
                            } else {
                                // 心情弹窗忘记发心情按钮点击
                                SquarePopUtils.trackPostSquare_PopUpMoodFogetIt()
                            }
                            moodDismiss()
                        }
                        // For experiment values 'd' and 'e', the plan buttons show unless a JS
                        // callback exists, in which case the dialog closes after 3 s. For other
                        // values, moods with sendPost == 1 show buttons ('c' shows the plan
                        // group), and anything else closes after 3 s.
                        if (Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'd' ||
                                Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'e') {
                            if (callBackJs == null) {
                                moodPopDialogBinding.moodCompletePlan.visibility = View.VISIBLE
                            } else {
                                moodPopDialogBinding.moodComplete.postDelayed({
                                    moodDismiss()
                                }, 3000)
                            }
                        } else if ((moodSourceMo.ext as MoodMo).sendPost == 1 && callBackJs == null) {
                            if (Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'c') {
                                moodPopDialogBinding.moodCompletePlan.visibility = View.VISIBLE
                            } else {
                                moodPopDialogBinding.moodComplete.visibility = View.VISIBLE
                            }
                        } else {
                            moodPopDialogBinding.moodComplete.postDelayed({
                                moodDismiss()
                            }, 3000)
                        }
                    } else {
                        // Moods with no picture URLs never show publish buttons and close
                        // automatically after 3 s.
                        moodPopDialogBinding.moodComplete.postDelayed({
                            moodDismiss()
                        }, 3000)
                    }
                }
            }
        })
        handleClick()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Counts a close only under experiment value 'e', and only when the mood animation is not
        // visible, meaning no mood was chosen.
        if (Exp.getValue("2086", Char::class, ExpUtils.default_(Char::class), false) == 'e') {
            if (moodPopDialogBinding.moodLottieView.visibility != View.VISIBLE) {
                SKV.single().putInt(getMoodCloseKey(), SKV.single().getInt(getMoodCloseKey(), 0) + 1)
            }
        }
    }

    override fun onStart() {
        // Stores the show time before the window is configured, on every start.
        RingMMKV.getMmkv().putLong(SquarePopUtils.showKey,System.currentTimeMillis())
        super.onStart()
        val dialog = dialog
        // Makes the dialog window fill the screen and copies the host window's flags and system UI
        // visibility so the bars match. The `!!` means an activity window is required here.
        // windowAnimations -1 leaves the entry and exit motion to the dialog's own animators.
        val lp = dialog?.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.flags = activity?.window?.attributes?.flags!!
        lp?.windowAnimations = -1
        dialog?.window?.attributes = lp
        dialog?.window?.decorView?.systemUiVisibility = activity?.window?.decorView?.systemUiVisibility
                ?: 0
        // Returns true for every key, so all keys are consumed; back closes the dialog only once
        // the guide is over.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && !guide) {
                moodDismiss()
            }
            true
        }

        // The entrance animation runs only while `guide` is still true, so a later onStart after
        // the guide does not replay it.
        if (guide) {
            moodPopStartAnimation()
        }
    }

    private fun moodPopStartAnimation() {
        // Slides the panel up from (331 dp − 50 px) to 0, then bounces 0 → 50 → 0. Setting 255 on
        // the AnimatorSet gives each child 255 ms, replacing the 85 and 170 set on them.
        val translationDp10Animation = ObjectAnimator.ofFloat(moodPopDialogBinding.moodPopDialog, "translationY", ScreenUtils.dpToPx(331f).toFloat() - 50, 0f)
        translationDp10Animation.duration = 85
        val shakeAnimation = ObjectAnimator.ofFloat(moodPopDialogBinding.moodPopDialog,
                "translationY", 0f, 50F, 0F)
        shakeAnimation.duration = 170
        val animatorSet = AnimatorSet()
        val arrayList = ArrayList<Animator>()
        arrayList.add(translationDp10Animation)
        arrayList.add(shakeAnimation)
        //一个接一个的播放动画
        animatorSet.playSequentially(arrayList)
        animatorSet.duration = 255
        animatorSet.start()
        headAnimation()
        bgShowAnimation()
    }


    /**
     * Close taps are ignored during the guide. The empty listeners on inner views consume their
     * clicks so they do not reach moodRoot or moodRootBg, which close the dialog. The seek bar
     * overlay blocks dragging until smoothGuide hides it.
     */
    private fun handleClick() {
        moodPopDialogBinding.tvClose.setOnClickListener {
            if (!guide) {
                SquarePopUtils.trackMoodPopClose()
                moodDismiss()
            }
        }
        moodPopDialogBinding.moodSeekbarNoclick.setOnClickListener { }
        moodPopDialogBinding.moodRootBg.setOnClickListener {
            if (!guide) {
                moodDismiss()
            }
        }
        moodPopDialogBinding.moodRoot.setOnClickListener {
            if (!guide) {
                moodDismiss()
            }
        }
        moodPopDialogBinding.moodPopDialog.setOnClickListener {}
        moodPopDialogBinding.moodTipsText.setOnClickListener {}
        moodPopDialogBinding.moodHeaderLot.setOnClickListener {}
    }

    private fun lottieFail() {
        moodPopDialogBinding.moodLottieView.setFailureListener(lottieFailListener)
        moodPopDialogBinding.moodHeaderLot.setFailureListener(lottieFailListener)
    }

    private fun bgDismissAnimation() {
        // Fades the black backdrop alpha from 33 out of 255 (about 13%) down to 0 over 300 ms,
        // alongside the slide-out in dismiss.
        val animator = ValueAnimator.ofInt(33, 0)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            moodPopDialogBinding.moodRootBg.setBackgroundColor(Color.argb(value, 0, 0, 0))
        }
        animator.start()
    }

    private fun bgShowAnimation() {
        // Mirror of bgDismissAnimation: fades the backdrop from clear to alpha 33 out of 255.
        val animator = ValueAnimator.ofInt(0, 33)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            moodPopDialogBinding.moodRootBg.setBackgroundColor(Color.argb(value, 0, 0, 0))
        }
        animator.start()
    }

    private fun smoothGuide() {
        // When the guide has already been seen, it only unlocks the bar. Otherwise it shows a
        // gesture thumb and moves progress 50 → 0, holds at 0, then moves 0 → 50. Because
        // onProgressChanged scrolls the list, the list visibly swings left and back.
        if (RingMMKV.getMmkv().getBoolean(MOOD_POP_GUIDE, false)) {
            moodPopDialogBinding.moodSeekbarNoclick.visibility = View.GONE
            guide = false
        } else {
            activity?.let {
                moodPopDialogBinding.moodSeekbar.thumb = it.getDrawable(R.drawable.c_sq_mood_seekbar_icon_gesture)
                val moveLeftAnimation = ValueAnimator.ofInt(50, 0)
                moveLeftAnimation.duration = 350
                moveLeftAnimation.addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue as Int
                    moodPopDialogBinding.moodSeekbar.progress = animatedValue
                }
                val holdAnimation = ValueAnimator.ofInt(0, 0)
                holdAnimation.duration = 10
                holdAnimation.addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue as Int
                    moodPopDialogBinding.moodSeekbar.progress = animatedValue
                }
                moodPopDialogBinding.moodSeekbar.setOnClickListener { }
                val moveRightAnimation = ValueAnimator.ofInt(0, 50)
                moveRightAnimation.duration = 350
                moveRightAnimation.addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue as Int
                    moodPopDialogBinding.moodSeekbar.progress = animatedValue
                }
                val animatorSet = AnimatorSet()
                animatorSet.playSequentially(moveLeftAnimation, holdAnimation, moveRightAnimation)
                // Setting 700 on the set makes each of the three children last 700 ms, replacing
                // their own durations.
                animatorSet.duration = 700
                animatorSet.addListener(object : AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    // Persists the guide flag only when the guide animation ends, then unlocks
                    // closing and selection and restores the normal thumb.
                    override fun onAnimationEnd(animator: Animator) {
                        RingMMKV.getMmkv().putBoolean(MOOD_POP_GUIDE, true)
                        guide = false
                        moodPopDialogBinding.moodSeekbarNoclick.visibility = View.GONE
                        activity?.let {
                            moodPopDialogBinding.moodSeekbar.thumb = it.getDrawable(R.drawable.c_sq_mood_seekbar_icon)
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                })
                animatorSet.start()
            }
        }
    }

    private fun headAnimation() {
        // Hides the head on start and shows it on end while it drops from 231 dp to 150 dp, then
        // head2 moves it to 0. The set's 400 ms applies to each of the two steps.
        val head1 = ObjectAnimator.ofFloat(moodPopDialogBinding.moodHeaderLot, "translationY", ScreenUtils.dpToPx(231f).toFloat(), ScreenUtils.dpToPx(150f).toFloat())
        head1.duration = 85
        head1.addListener(object : AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                moodPopDialogBinding.moodHeaderLot.visibility = View.INVISIBLE
            }
        })
        head1.addListener(object : AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                moodPopDialogBinding.moodHeaderLot.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        val head2 = ObjectAnimator.ofFloat(moodPopDialogBinding.moodHeaderLot, "translationY", ScreenUtils.dpToPx(150f).toFloat(), 0f)
        head2.duration = 315

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(head1, head2)
        animatorSet.duration = 400
        // Int alpha keyframes 0, 0, 0, 255 over 400 ms keep the head transparent for about the
        // first 267 ms and then fade it in.
        val head3 = ObjectAnimator.ofInt(moodPopDialogBinding.moodHeaderLot, "alpha", 0, 0, 0, 255)
        head3.duration = 400
        head3.start()

        animatorSet.addListener(object : AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            // Each completed head animation set calls smoothGuide. Both initViews and
            // moodPopStartAnimation start one, so smoothGuide can run more than once.
            override fun onAnimationEnd(animation: Animator?) {
                smoothGuide()
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })
        animatorSet.start()
    }

    /**
     * Linear search returning the first head source whose id equals target, or null when there are
     * no sources or no match.
     */
    internal fun getHeader(target: Long): MediaResourceSourceMo<HeadMo>? {
        var result: MediaResourceSourceMo<HeadMo>? = null
        val sources = mrMoodPopMo.mrHeadMos?.sources
        if (sources != null) {
            for (any in sources) {
                if (any.id == target) {
                    result = any
                    break
                }
            }
        }
        return result
    }

    /**
     * With no argument it uses the first head source's file. That default is evaluated before the
     * try, so a missing first head throws to the caller, while errors opening or parsing the file
     * are only printed.
     */
    internal fun headAnimation(lotFile: File = mrMoodPopMo.mrHeadMos?.sources?.get(0)?.ext?.lotFile!!) = try {
        val fis = FileInputStream(lotFile)
        moodPopDialogBinding.moodHeaderLot.setAnimation(fis, lotFile.name)
        moodPopDialogBinding.moodHeaderLot.playAnimation()
    } catch (exception: Exception) {
        exception.printStackTrace()
    }

    override fun dismiss() {
        // Slides the root down by the full screen height over 300 ms with acceleration, fading the
        // backdrop at the same time. The fragment is removed only when the slide ends.
        val dismissAnimation = ObjectAnimator.ofFloat(moodPopDialogBinding.moodRoot, "translationY", 0f, ScreenUtils.getScreenHeight().toFloat())
        dismissAnimation.duration = 300
        dismissAnimation.interpolator = AccelerateInterpolator()
        dismissAnimation.addListener(object : AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                try {
                    // Calls the superclass's dismissAllowingStateLoss rather than this dismiss, so
                    // it does not loop back into this animation. Exceptions there are printed so
                    // the event below is still posted.
                    super@MoodPopDialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (callBackJs == null) {
                    val moodPopEvent = MoodPopEvent()
                    moodPopEvent.resumeShow = resumeShow
                    MartianEvent.post(moodPopEvent)
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        dismissAnimation.start()
        bgDismissAnimation()
    }

    /**
     * Single close path used by the buttons, back key, timers and startPublish.
     */
    internal fun moodDismiss() {
        dismiss()
    }

    /**
     * A picture counts as cached only if its MMKV flag keyed by file name is set and the file
     * exists in the cache dir. When cached, it publishes at once if asked, or returns. Otherwise
     * it downloads into the cache dir and publishes on success.
     */
    fun downLoadPublishPic(url: String, publish: Boolean = false) {
        val fileName = SquarePopUtils.getFileName(url)
        if (RingMMKV.getMmkv().getBoolean(fileName, false) && File(SquarePopUtils.getCacheFilePath() + File.separator + fileName).exists()) {
            if (publish) {
                startPublish(SquarePopUtils.getCacheFilePath() + File.separator + fileName)
            }
            return
        }
        MateDownload.builder()
                .url(url)
                .listener(object : SimpleDownloadListener() {
                    // Failures matter only when publishing: resumeShow is cleared and the message
                    // is logged and shown as a toast. Preload failures stay silent.
                    override fun onDownloadFailed(code: Int, msg: String) {
                        super.onDownloadFailed(code, msg)
                        if (publish) {
                            resumeShow = false
                            SLogApi.e("moodPop", msg)
                            Toast.makeText(MartianApp.getInstance(), msg, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onDownloadSuccess(file: File) {
                        super.onDownloadSuccess(file)
                        // The cache flag is keyed by the downloaded file's name, while the publish
                        // path below is built from the name computed from the URL.
                        RingMMKV.getMmkv().putBoolean(file.name, true)
                        if (publish) {
                            startPublish(SquarePopUtils.getCacheFilePath() + File.separator + fileName)
                        }
                    }
                })
                .config(DownloadOption().apply {
                    checkLocalSameFile = false
                    callbackOnUIThread = true
                    saveDir(SquarePopUtils.getCacheFilePath())
                })
                .build()
                .start()
    }

    /**
     * Opens the post screen with the cached picture path, a fixed tag and from_type 6, then closes
     * this dialog.
     */
    internal fun startPublish(path: String) {
        RingRouter.instance().build("/post/postMoment")
                .withString("path", path)
                .withString("tag", "心情POP")
                .withInt("from_type", 6)
                .navigate()
        moodDismiss()
    }

    fun vibratorMood(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) { // 判断手机硬件是否有振动器
            // Short 100 ms vibration on each mood change, only if the device has a vibrator.
            vibrator.vibrate(100);
        }
    }

    private fun vibratorSuccess() {
        // Runs only when the user's vibrate setting is on. The pattern waits 0 ms, vibrates 180
        // ms, pauses 80 ms and vibrates 120 ms; -1 means no repeat.
        if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
            val vibrator = MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(longArrayOf(0, 180, 80, 120), -1,
                    AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM).build())
        }
    }

    private fun ringCoinAudioPlay() {
        activity?.let {
            val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // No sound in silent mode; the player releases itself when playback completes.
            if (audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                val mp = MediaPlayer.create(it, R.raw.ringcoin)
                mp.setOnCompletionListener { player -> player.release() }
                mp.start()
            }
        }

    }


    /**
     * Sends the chosen mood's small picture URL and name. Errors are ignored, so a failed request
     * leaves the mood shown with no coin animation.
     */
    fun requestSignIn(sourceUrl: String, moodType: String) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["moodLogoUrl"] = sourceUrl
        params["moodDesc"] = moodType
        PublishLibApiService.requestSignIn(params)
                .handleResult()
                .onSuccess {
                    // Skipped once the fragment has lost its activity. A coin value of 2 selects
                    // the second asset set, and any other value selects the first. The JS
                    // callback, if any, receives code 1.
                    if (activity != null) {
                        vibratorSuccess()
                        if (it.coin == 2) {
                            moodPopDialogBinding.moodPopRingcoinLot.imageAssetsFolder = "lot_mood_pop_jinbi2"
                            moodPopDialogBinding.moodPopRingcoinLot.setAnimation("lot_mood_pop_jinbi2.json")
                        } else {
                            moodPopDialogBinding.moodPopRingcoinLot.imageAssetsFolder = "lot_mood_pop_jinbi1"
                            moodPopDialogBinding.moodPopRingcoinLot.setAnimation("lot_mood_pop_jinbi1.json")
                        }
                        callBackJs?.onCallBack(JSCallData(1, "", ""))
                        SquarePopUtils.hasSign = true
                        showSigninAnimation()
                    }
                }
                .onError { }
                .apply()
    }

    private fun showSigninAnimation() {
        // Hides the coin animation when it ends. A listener is added on every call.
        moodPopDialogBinding.moodPopRingcoinLot.addAnimatorListener(object : AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) {
                moodPopDialogBinding.moodPopRingcoinLot.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator?) {}
            override fun onAnimationStart(animator: Animator?) {}
        })
        moodPopDialogBinding.moodPopRingcoinLot.playAnimation()
        moodPopDialogBinding.moodPopRingcoinLot.visibility = View.VISIBLE
        ringCoinAudioPlay()
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing after the host has saved its
     * state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val
                ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }


}
