/*
 * Shows a CP seat banner in a room view, keeps it refreshed and sends like counts for the seated
 * pair. loadCpSeatDetail fetches the seat data. On success it binds the CPSeatView and starts a
 * 20-second timer that calls loadCpSeatDetail again. When the server returns no seat, it stops the
 * timer and hides the view. onInitView must run first so that taps on the view reach the callback,
 * which sends likes or opens the seat list page. The seat data, the timer handle and the
 * registered requests are shared plugin state, and uninstall releases them.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.CpSeatBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.widget.CPSeatView
import com.talnodor.rxretrofit.HttpSubscriber
import app.rx.MainThreadScheduler
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CPSeatPlugin(
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: RingHouseBlock,
) :
    HotPlugin() {
    /**
     * Last seat returned by loadCpSeatDetail; null before the first load, when the room has no
     * seat, and after uninstall.
     */
    private var cpSeatBean: CpSeatBean? = null
    /**
     * Not added through register, so dispose can stop just the timer and leave requests alone;
     * non-null means polling is running.
     */
    private var mdDisposable: Disposable? = null  // cpseat定时刷新器
    private val callback: CPSeatView.ICPSeatCallback = object : CPSeatView.ICPSeatCallback {
        override fun onSeatLike() {
            // Sends the like count the view has gathered, or 0 when the view is absent, which
            // onRequestCpSeatLike ignores.
            onRequestCpSeatLike(cpSeatBean, rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.getCpSeatLikeCount()?: 0)
            trackClickGroupChatDetail_BlessiconClick()
        }

        override fun openCpSeatListDialog() {
            trackClickGroupChatDetail_CPSeatAccessClick()
            // room_type is the classifyCode text; if chatRoomModel or classifyCode is null, it
            // becomes the literal string "null".
            val params = hashMapOf(
                "roomId" to container.getRoomId(),
                "room_type" to getJoinRoomBean(container).chatRoomModel?.classifyCode.toString(),
                "viewport" to "cover", "pageAlpha" to "0"
            )
            //打开H5页面
            ChatRoomRouter.openH5(
                H5Helper.buildUrl(
                    Const.H5URL.ROOM_CP_SEAT_LIST, params
                )
            )
        }
    }

    /**
     * Clears the handle as well, so intervalRefreshCpSeatView can start a new timer later.
     */
    private fun dispose() {
        mdDisposable?.let {
            it.dispose()
            mdDisposable = null
        }
    }

    //定时器监听
    private fun intervalRefreshCpSeatView() {
        // The guard keeps repeated successful loads from stacking timers, and it fires the
        // exposure event once per timer start.
        if (mdDisposable == null) {
            trackExpoGroupChatDetail_CPseatExp()
            // interval waits 20 seconds before its first tick, so the first refresh comes 20
            // seconds after the load that started it; ticks are delivered on the main thread.
            mdDisposable = io.reactivex.Flowable.interval(20, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    loadCpSeatDetail()
                }
        }
    }

    /**
     * 横幅祝福按钮点击
     */
    private fun trackClickGroupChatDetail_BlessiconClick() {
        val propertiesMap = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_BlessiconClick", propertiesMap)
    }

    //描述：CP座入口点击
    private fun trackClickGroupChatDetail_CPSeatAccessClick() {
        val propertiesMap = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_CPSeatAccessClick", propertiesMap)
    }
    private fun trackExpoGroupChatDetail_CPseatExp() {
        val propertiesMap = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_CPseatExp", propertiesMap)
    }

    // 1、拉取CP座位详情接口
    fun loadCpSeatDetail() {
        val roomId = container.getRoomId()
        // With no room id nothing is requested, but a timer that is already running keeps ticking
        // into this return.
        if (roomId.isNullOrEmpty()) return
        val disposable = RingHouseApi.getCpSeatDetail(container.getRoomId()).subscribeWith(
            HttpSubscriber.create(object : RingNetCallback<RequestResult<CpSeatBean?>>() {
                override fun onNext(bean: RequestResult<CpSeatBean?>?) {
                    // A null or failed result only shows the failure message; the current view and
                    // timer stay as they are.
                    if (bean == null || !bean.result) {
                        toast(bean?.failedMsg ?: "")
                        return
                    }
                    cpSeatBean = bean.data
                    // Empty data means there is no seat, so polling stops and the banner stays
                    // hidden until a later load returns a seat.
                    if (cpSeatBean == null) {
                        dispose()
                        rootView.findViewById<CPSeatView>(R.id.cpSeatView)
                            ?.visibleOrGone(false)
                        return
                    }
                    cpSeatBean?.apply {
                        // Starts polling only if it is not already running, then shows the view
                        // and binds the new data to it.
                        intervalRefreshCpSeatView()
                        rootView.findViewById<CPSeatView>(R.id.cpSeatView)
                            ?.visibleOrGone(true)
                        rootView.findViewById<CPSeatView>(R.id.cpSeatView)
                            ?.bindSeatView(this)
                    }
                }
            })
        )
        // Registered so that uninstall cancels a request that is still pending.
        register(disposable)
    }

    override fun onInitView() {
        rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.callback = callback
    }

    /**
     * 请求cpseat真爱值
     */
    fun onRequestCpSeatLike(seatBean: CpSeatBean?, sucMoney: Long) {
        // A count of zero or less sends nothing; a missing seat user is sent as an empty id.
        if (sucMoney > 0) {
            val disposable = RingHouseApi.onSeatLike(
                container.getRoomId(),
                seatBean?.userModel?.userIdEcpt ?: "",
                seatBean?.targetUserModel?.userIdEcpt ?: "", sucMoney
            ).subscribeWith(
                HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>() {
                    override fun onNext(result: RequestResult<Any?>?) {
                        if (result == null || !result.result) {
                            toast(result?.failedMsg ?: "")
                        }
                    }
                })
            )
            register(disposable)
        }
    }
    /**
     * 以下方法为外部所调用
     */
    /**
     * 退CP座
     */
    override fun uninstall() {
        super.uninstall()
        // Sends any likes still counted on the view before the callback and seat data are dropped.
        onRequestCpSeatLike(cpSeatBean, rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.getCpSeatLikeCount()?: 0)
        rootView.findViewById<CPSeatView>(R.id.cpSeatView)?.callback = null
        cpSeatBean = null
        // The timer was never registered, so it has to be stopped here separately.
        dispose()
    }
}
