/*
 * Shows a row of five musical-note icons that blink and then count down. startLyricCountDown
 * starts a timer that ticks once per second. While countDownTime stays at its 7000 default, each
 * tick toggles the last note. After startFinishCountDown sets the time to 6000, the notes hide one
 * per tick until the whole row is gone. reset, also run on detach, stops the timer, hides the row
 * and restores the default time and every note.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 播放音乐音符继续延迟
 */
class KtvMusicalNoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 控制音符布局 是否执行 动画 显示完成歌曲隐藏
     */
    private var isVisibility: Boolean = true

    /**
     * 控制音符布局 显示时长
     */
    var countDownTime: Long = 7000L
        /**
         * Only changed inside the class: 7000 means blink mode, 2000 to 6000 the countdown, below
         * 2000 the end.
         */
        private set

    /**
     * 音符布局参数
     */
    private val layoutParams by lazy {
        // One instance shared by all five notes, with zero margins.
        LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Whether the last note is currently shown in blink mode; flipped on each blink tick.
     */
    private var lyricCountDownVisibleState = false

    private var mLyricCountDownDisposable: Disposable? = null

    init {
        layoutParams.setMargins(0, 0, 0, 0)
        (0..4).forEach { _ ->
            addImageView()
        }
    }

    private fun addImageView() {
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.c_vp_icon_ktv_musical_note)
        imageView.setPadding(0, 0, 0, 0)
        // Each note is inserted at index 0; all are identical, so order does not matter, and the
        // five children are what index 4 in startLyricCountDown relies on.
        addView(imageView, 0, layoutParams)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer once the view leaves the window, as long as the guard in reset lets it
        // run.
        reset()
    }

    fun reset() {
        // Guarded so repeated calls do nothing until startLyricCountDown sets isVisibility again.
        if (isVisibility) {
            isVisibility = false
            letGone()
            countDownTime = 7000L
            lyricCountDownVisibleState = false
            mLyricCountDownDisposable?.dispose()
            var i = 0
            // Makes every note visible for the next run; getChildAt returns null at index
            // childCount, which the safe call skips.
            while (i <= childCount) {
                getChildAt(i)?.letVisible()
                i++
            }
        }
    }

    fun startFinishCountDown() {
        countDownTime = 6000L
    }

    /**
     * 开启音乐播放时候固定音乐音符每秒闪一闪
     */
    fun startLyricCountDown() {
        isVisibility = true
        // Index 4 exists because init adds five notes; it starts hidden so the first blink tick
        // shows it.
        getChildAt(4).letInvisible()
        mLyricCountDownDisposable?.dispose()
        mLyricCountDownDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadScheduler.mainThread())//切换到主线程
            .subscribe {
                when {
                    // Example: ticks at 6000, 5000, 4000, 3000 and 2000 hide notes 4, 3, 2, 1 and
                    // 0 (time / 1000 - 2), leaving 1000 for the next tick.
                    countDownTime in 2000..6000L -> {
                        getChildAt((countDownTime / 1000L - 2).toInt())?.letInvisible()
                        countDownTime-=1000L
                    }
                    // Reached one tick after the last note hides; the row is removed and the timer
                    // stops.
                    countDownTime < 2000L -> {
                        letGone()
                        mLyricCountDownDisposable?.dispose()
                        mLyricCountDownDisposable=null
                    }
                    // Blink mode, reached only while countDownTime is above 6000: toggle the last
                    // note each second.
                    lyricCountDownVisibleState -> {
                        lyricCountDownVisibleState = false
                        getChildAt(4)?.letInvisible()
                    }
                    else -> {
                        lyricCountDownVisibleState = true
                        getChildAt(4)?.letVisible()
                    }
                }
            }
    }

}
