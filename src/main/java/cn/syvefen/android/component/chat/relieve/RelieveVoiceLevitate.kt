/*
 * Shows a floating window for a voice session tied to a question id, and opens the voice page when
 * it is tapped. The companion holds one LevitateManager window shared by every instance: show()
 * loads the provider and replaces its params before showing it, and the other companion calls act
 * only on the current provider whose qId matches. The params map drives the display: while
 * isAnswering is false the label shows a waiting string, and once it is true a one-second timer
 * counts voiceTime up from answerTime. Hiding stops the animation and the timer, and a tap passes
 * the params, with the elapsed time, to the voice page and dismisses the window.
 */
package cn.syvefen.android.component.chat.relieve

import android.view.View
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.VoiceManager
import cn.syvefen.android.component.music.OriMusicManager
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.basic.utils.ResUtils

import com.airbnb.lottie.LottieAnimationView

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class RelieveVoiceLevitate : AbstractLevitateProvider() {
    /**
     * Handle of the repeating tick task, or null while no timer runs; stopRefreshTimer cancels it
     * and clears it.
     */
    private var mScheduleFuture: ScheduledFuture<*>? = null
    private var lotRelieveBg: LottieAnimationView? = null
    private var tvRelieveState: TextView? = null
    /**
     * String map filled by putParams. The keys read here are qId, isIssuer, isAnswering and
     * answerTime, and a tap forwards the whole map to the voice page.
     */
    val params: MutableMap<String, String?> = LinkedHashMap()
    /**
     * Elapsed seconds shown in the label; seeded from answerTime and incremented once per tick.
     */
    var voiceTime = 0

    override fun getLevitateLayoutId(): Int {
        return R.layout.c_ct_view_relieve_voice_float
    }

    override fun onCreate(rootView: View?) {
        lotRelieveBg = rootView?.findViewById(R.id.lot_relieve_bg)
        tvRelieveState = rootView?.findViewById(R.id.tv_relieve_state)
        if (rootView != null) {
            rootView.setOnClickListener(View.OnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Taps less than 500 ms after the previous tap are ignored. The stored time is
                // updated on every tap, even an ignored one, so the gap is measured from the last
                // tap, not from the last accepted one.
                if (currentTimeMillis - rootView.getLastClickTime() >= 500L) {
                    if (isAnswering) {
                        // Writes the live count back, so the voice page gets the elapsed seconds
                        // rather than the value read at show time.
                        params["answerTime"] = voiceTime.toString()
                    }
                    RelieveRouterHelper.toVoicePageWithParams(params)
                    levitateWindow.dismiss(RelieveVoiceLevitate::class.java)
                }
                rootView.setLastClickTime(currentTimeMillis)
            })
        }
    }

    override fun hideDismissView(): Boolean {
        return true
    }

    /**
     * Pauses music and voice playback before refreshing the label from params.
     */
    override fun onShow() {
        OriMusicManager.instance().pauseWithStatus()
        VoiceManager.getInstance().systemPause()
        mLevitateWindow.regulateContentPosition()
        showViewByParams()
    }

    override fun onDismiss() {}
    /**
     * Stopping the timer here keeps the tick task from running while the window is hidden.
     */
    override fun onHide() {
        lotRelieveBg?.cancelAnimation()
        stopRefreshTimer()
    }

    /**
     * Replaces the map rather than merging into it, so keys from an earlier show, such as
     * isAnswering, do not carry over; null or empty input leaves the map empty.
     */
    fun putParams(params: MutableMap<String, String?>?) {
        this.params.clear()
        if (!params.isNullOrEmpty()) {
            this.params.putAll(params)
        }
    }

    /**
     * Formats seconds as mm:ss up to 3600 and as hh:mm:ss above that, padding each part to two
     * digits; for example, 5 gives 00:05, 125 gives 02:05 and 3725 gives 01:02:05.
     */
    private fun getFormatTime(time: Int): String {
        return if (time < 60) {
            "00:" + if (time < 10) "0$time" else time.toString()
        } else if (time <= 3600) {
            val minute = time / 60
            val second = time % 60
            "" + (if (minute < 10) "0$minute" else minute.toString()) + ":" + (if (second < 10) "0$second" else second.toString())
        } else {
            val hour = time / 3600
            val minute = time % 3600 / 60
            val second = time % 60
            "" + (if (hour < 10) "0$hour" else hour.toString()) + ":" + (if (minute < 10) "0$minute" else minute.toString()) + ":" + if (second < 10) "0$second" else second.toString()
        }
    }

    fun isIssuer(): String? {
        return params["isIssuer"]
    }

    val qId: String?
        get() = params["qId"]

    private val isAnswering: Boolean
        get() = StringUtils.string2Boolean(params["isAnswering"])

    /**
     * Does nothing when already answering; otherwise it sets answerTime to 0 before
     * showViewByParams reads it, so the count starts from zero.
     */
    fun changeToAnswering() {
        if (isAnswering) {
            return
        }
        params["answerTime"] = "0"
        params["isAnswering"] = "true"
        showViewByParams()
    }

    private fun showViewByParams() {
        val qId: String? = qId
        // Without a qId, the label and the timer are left as they are.
        if (qId == null || qId.isEmpty()) {
            return
        }

        if (!isAnswering) {
            tvRelieveState?.text = ResUtils.getString(R.string.c_ct_relieve_voice_wait_join)
            stopRefreshTimer()
        } else {
            // A window shown while an answer is already under way resumes counting from the stored
            // answerTime.
            voiceTime = NumberUtils.string2Int(params["answerTime"])
            tvRelieveState?.text = getFormatTime(voiceTime)
            // The previous future is cancelled first, so only one task ticks.
            startRefreshTimer()
        }
    }

    private fun startRefreshTimer() {
        stopRefreshTimer()
        mScheduleFuture =
            AsyncHelper.runIntervalTask(1, 1, TimeUnit.SECONDS) {
                AsyncHelper.runOnUiThread {
                    voiceTime++
                    tvRelieveState?.text = getFormatTime(voiceTime)
                }
            }
    }

    private fun stopRefreshTimer() {
        if (mScheduleFuture != null) {
            // cancel(true) also interrupts a tick that is currently running.
            mScheduleFuture!!.cancel(true)
            mScheduleFuture = null
        }
    }

    companion object {
        /**
         * The single window with id 1007, shared by the companion calls and by the click handler
         * of every instance.
         */
        private val levitateWindow = LevitateManager.getInstance(1007)
        fun show(params: MutableMap<String, String?>?) {
            if (params.isNullOrEmpty()) {
                return
            }
            // Params are set before show(), so they are already in place when onShow reads them.
            levitateWindow.loadLevitateProvider(RelieveVoiceLevitate::class.java).putParams(params)
            levitateWindow.show()
        }

        fun dismiss(qId: String?) {
            preActionCheck(qId) { levitateWindow.dismiss(RelieveVoiceLevitate::class.java) }
        }

        fun changeToAnswering(qId: String?) {
            preActionCheck(qId, RelieveVoiceLevitate::changeToAnswering)
        }

        /**
         * Runs the action only when the window has a current provider with the same qId, so calls
         * about another question are ignored; a null or empty qId does nothing.
         */
        private fun preActionCheck(qId: String?, action: (RelieveVoiceLevitate) -> Unit) {
            if (qId == null || qId.isEmpty()) {
                return
            }
            val relieveVoiceLevitate: RelieveVoiceLevitate? =
                levitateWindow.current(RelieveVoiceLevitate::class.java)
            if (relieveVoiceLevitate == null || qId != relieveVoiceLevitate.qId) {
                return
            }
            action(relieveVoiceLevitate)
        }

        fun isShow(qId: String?): Boolean {
            if (qId == null || qId.isEmpty()) {
                return false
            }
            val relieveVoiceLevitate = levitateWindow.current(RelieveVoiceLevitate::class.java)
            // Returns false when no provider is current, because a null qId never equals the
            // non-empty qId checked above.
            return qId == relieveVoiceLevitate?.qId
        }
    }
}
