/*
 * Shows a floating incoming-request popup for a relieve question, with a countdown, vibration, an
 * avatar and user tags. The caller first uses bindData to store the message, user info, start
 * timestamp and trace logger, because the window's onCreate and onShow callbacks read those
 * fields. onCreate looks up the views and wires three tap handlers, reject, accept and whole-card,
 * each debounced at 500 ms and each dismissing the window. onShow starts a once-per-second
 * countdown from a 45-second budget, vibrates, and after 3 s swaps the tip for tag chips.
 * onDismiss stops the countdown, the pending tag task, vibration and the player, then unregisters
 * the provider.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.bean.RelieveImInfo
import cn.syvefen.android.component.chat.relieve.RelieveRouterHelper
import cn.syvefen.android.component.chat.relieve.RelieveUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.rxjava.RxUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RelieveGlobalLevitate : AbstractLevitateProvider() {

    /**
     * Seconds left on the countdown; 0 means not yet computed, so onShow derives it, while a
     * nonzero value is kept as it is when onShow runs again.
     */
    internal var time = 0
    internal var userInfo: RelieveHouseUserInfo? = null



    private var clRoot: RelativeLayout? = null
    private var tvReceive: LinearLayout? = null
    private var tvRefuse: LinearLayout? = null
    private var userAvatar: RingAvatarView? = null
    private var llTag: LinearLayout? = null
    private var tvCountdown: TextView? = null

    private var tvTip:TextView? = null
    /**
     * Epoch milliseconds when the request started; 0 makes onShow use the full 45 seconds.
     */
    private var currentTime: Long = 0
    internal var relieveImInfo: RelieveImInfo? = null
    private var mp: MediaPlayer? = null
    private var disposable: Disposable? = null
    var iTraceLog: BaseGlobalWindowTask.ITraceLog? = null

    /**
     * Lazy, so context is read on first use in vibrate or cancelVibrate rather than at
     * construction.
     */
    private val vibrator: Vibrator? by lazy {
        context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    private val handler = Handler()

    /**
     * Created once, so the same Runnable posted in onShow is the one removed in onDismiss.
     */
    private val runnable: Runnable by lazy {
        Runnable {
            //已经连续3s
            letGone(tvTip)
            letVisible(llTag)
            // Each tag becomes a white TextView with 8dp by 4dp padding and 3dp side margins,
            // appended to llTag; a null list adds nothing.
            userInfo?.tagList?.forEach {
                val view = TextView(context)
                view.background = context?.resources?.getDrawable(R.drawable.c_ct_bg_bd000000_corner_13)
                view.text = it.content
                context?.resources?.let {res->
                    view.setTextColor(res.getColor(R.color.white))
                }
                view.setPadding(Dp2pxUtils.dip2px(8f), Dp2pxUtils.dip2px(4f), Dp2pxUtils.dip2px(8f), Dp2pxUtils.dip2px(4f))
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.leftMargin = Dp2pxUtils.dip2px(3f)
                params.rightMargin = Dp2pxUtils.dip2px(3f)
                llTag?.addView(view, params)
            }
        }
    }

    /**
     * 停止震动
     */
    private fun cancelVibrate(){
        try {
            // Cancels only when the vibrate setting is on, the same check vibrate uses; any
            // exception is swallowed.
            if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
                vibrator?.cancel()
            }
        }catch (e:Exception){

        }

    }

    /**
     * 埋点: 拒绝还是接受
     */
    internal fun trackCallingReact(questionId:String?, targetUserIdEcpt:String?, isPush:Boolean){
        // call_ActType is "1" for accept and "0" for reject; a null id is sent as an empty string.
        PlatformUBTRecorder.onClickEvent(
            "MiracleHouse_Callin_React",
            mapOf("question_id" to (questionId?:""),
                "answer_uid" to (targetUserIdEcpt?:""),
                "call_ActType" to (if(isPush) "1" else "0"),
                "pagetype" to "1")
        )
    }


    private fun vibrate(){
        try {
            if(NoticeSettings.get(NoticeSettings.Key.VIBRATE)){
                // One 1000 ms pulse, only if the user's vibrate setting is on.
                vibrator?.vibrate(1000,null)
            }
        }catch (e:Exception){
        }
    }


    /**
     * Returns this for chaining; call it before the window is shown, since onShow reads these
     * fields.
     */
    fun bindData(data: RelieveImInfo, userInfo:RelieveHouseUserInfo, currentTime: Long, iTraceLog:BaseGlobalWindowTask.ITraceLog):RelieveGlobalLevitate{
        relieveImInfo = data
        this.userInfo = userInfo
        this.currentTime = currentTime
        this.iTraceLog = iTraceLog
        return  this

    }

    override fun getLevitateLayoutId(): Int {
        return  R.layout.c_ct_relieve_global_dialog
    }

    override fun onCreate(rootView: View) {
        userAvatar = rootView.findViewById(R.id.iv_avatar)
        llTag = rootView.findViewById(R.id.ll_tag)
        tvTip = rootView.findViewById(R.id.tv_tip)
        tvRefuse = rootView.findViewById(R.id.tv_refuse)
        clRoot = rootView.findViewById(R.id.cl_root)
        tvReceive = rootView.findViewById(R.id.tv_receive)
        tvCountdown = rootView.findViewById(R.id.tv_countdown)
        tvRefuse?.setOnClickListener {
            val curTime = System.currentTimeMillis()
            // A tap counts only if at least 500 ms have passed since the last recorded tap; the
            // time is recorded on every tap, so a burst of fast taps keeps being ignored.
            if ((curTime - it.getLastClickTime()) >= 500) {
                trackCallingReact(relieveImInfo?.qId,relieveImInfo?.targetUserIdEcpt,false)
                SLogApi.dOnlyPrint("Relieve","拒绝接听消失")
                iTraceLog?.traceCloseClick()
                // Both the success and the failure callback dismiss the window, so the popup
                // closes whatever the result of the request.
                RelieveUtils.rejectRelieve(relieveImInfo?.qId, {
                    LevitateWindow.instance().dismiss(RelieveGlobalLevitate::class.java)
                },{   _, _ ->
                    LevitateWindow.instance().dismiss(RelieveGlobalLevitate::class.java)
                })


            }
            it.setLastClickTime(curTime)
        }
        tvReceive?.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if ((curTime - it.getLastClickTime()) >= 500) {
                trackCallingReact(relieveImInfo?.qId,relieveImInfo?.targetUserIdEcpt,true)
                SLogApi.dOnlyPrint("Relieve","主动接听消失")
                //flutter接听界面
                iTraceLog?.traceSuccessClick()
                // The answer page opens only on success; on failure the window just closes.
                RelieveUtils.acceptRelieve(relieveImInfo?.qId, {
                    RelieveRouterHelper.toReceiveAnswerPage(relieveImInfo?.qId)
                    LevitateWindow.instance().dismiss(RelieveGlobalLevitate::class.java)
                },{   _, _ ->
                    LevitateWindow.instance().dismiss(RelieveGlobalLevitate::class.java)
                })


            }
            it.setLastClickTime(curTime)
        }

        clRoot?.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if ((curTime - it.getLastClickTime()) >= 500) {
                SLogApi.dOnlyPrint("Relieve","跳转flutter消失")
                // Passes the remaining seconds, so the opened page receives how much of the
                // countdown is left.
                RelieveRouterHelper.toReceiveCallPage(relieveImInfo?.qId, time, userInfo)
                LevitateWindow.instance().dismiss(RelieveGlobalLevitate::class.java)
                iTraceLog?.traceSuccessClick()
            }
            it.setLastClickTime(curTime)
        }

    }

    override fun onDismiss() {
        // Stops the countdown first, so no tick can trigger another dismiss while teardown runs.
        disposable?.dispose()
        handler.removeCallbacks(runnable)
        cancelVibrate()
        stopMusic()
        // Unregisters this provider class from the window, so showing the popup again needs a
        // provider registered anew.
        LevitateWindow.instance().removeProvider(RelieveGlobalLevitate::class.java)
    }

    override fun onShow() {
        letVisible(tvTip)
        // Tags are hidden only when the list exists and is empty; a null userInfo or null tagList
        // still schedules the runnable, which then adds no views.
        if(userInfo!=null&&userInfo?.tagList !=null&& userInfo?.tagList?.isEmpty() == true){
            letGone(llTag)
        }else{
            handler.postDelayed(runnable,3000)
        }
        iTraceLog?.traceExpose()
        HeadHelper.setNewAvatar(userAvatar, userInfo?.avatarName, "")
        if(time == 0){
            //总时长45秒，减去已经过去的秒数
            time = if(currentTime !=0L) {
                // Example: a start 12.9 s ago gives 45 - 12 = 33, since integer division
                // truncates; if more than 45 s have passed, time starts negative and the first
                // tick dismisses.
                45 - ( (System.currentTimeMillis() - currentTime)/1000).toInt()
            }else{
                45
            }
        }
        tvCountdown?.text = "${time}s后关闭"
        // Disposes any earlier interval so a repeated onShow does not run two countdowns at once.
        disposable?.dispose()
        // Each tick subtracts one before updating the text; dismissal happens on the tick that
        // takes time from 0 to -1.
        disposable = RxUtils.intervalUINoDelay({
            time -=1
            tvCountdown?.text = "${time}s后关闭"
            if(time<0){
                //关闭界面
                SLogApi.dOnlyPrint("Relieve","倒计时结束消失")
                LevitateWindow.instance().dismiss(RelieveGlobalLevitate::class.java)
            }
        },1000,TimeUnit.MILLISECONDS)

        vibrate()
        playMusic()
    }

    fun playMusic(){

    }

    fun stopMusic(){
        // Acts only if a player has been assigned; an exception from stop is printed and not
        // rethrown.
        mp?.let {
            try {
                it.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Returning false keeps the popup fixed in place.
     */
    override fun isAllowDrag(): Boolean {
        return false
    }

    override fun onHide() {
    }
}
