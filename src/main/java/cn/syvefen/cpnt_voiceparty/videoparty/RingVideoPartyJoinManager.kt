/*
 * Joins a video party room over the network and, on success, hands the returned room model to the
 * shared RingVideoPartyDriver. It then opens either a Flutter detail page or the native detail
 * activity. joinRoom records the entry source and followed-user value, shows a loading dialog and
 * calls enterRoom. reloadRoom repeats the join request and reports the outcome through a callback.
 * On the native and reload paths, joinSuccess sets up IM and audio, waits one second, then runs
 * checkRoomStatus. That check polls until the room is normal or five ticks pass, then reports
 * status 1 or 0 to the server with the stored source values.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

import android.content.Intent
import android.text.TextUtils

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomError
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.RingVideoPartyRouterFlutterDelegate
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyDetailActivity
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor

import com.google.gson.Gson
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

class RingVideoPartyJoinManager {
    /**
     * Entry source sent with the join status; joinRoom sets it, and a successful status
     * notification resets it to 1.
     */
    private var mSource = 1
    /**
     * Sent alongside mSource and reset to null together with it; reloadRoom never sets either, so
     * it reports whatever is left over.
     */
    private var mFollowedUserIdEcpts: String? = null

    private fun checkRoomStatus(driver: RingVideoPartyDriver) {
        //房间状态异常时每秒轮询一次，最多等待5次后按失败通知接口
        if (!driver.roomStatusNormal()) {
            // Counts ticks; the interval's first tick fires after one second, so the fifth tick
            // lands about five seconds in.
            var checkTime = 0L
            // Declared before assignment so the subscriber lambda can dispose its own
            // subscription.
            var checkRoomDisposable: Disposable? = null
            LoadingDialog.getInstance()?.showLottie("enter_loading.zip")
            // Example: a room that never becomes normal is checked at 1, 2, 3, 4 and 5 seconds,
            // and only the fifth tick sends status 0 and stops polling.
            checkRoomDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        checkTime++
                        if (driver.roomStatusNormal()) {
                            LoadingDialog.getInstance()?.dismiss()
                            checkRoomDisposable?.dispose()
                            // Disposing only stops later ticks, so this tick returns here and
                            // skips the timeout check below.
                            notifyServerJoinStatus(driver.getRoomId(), 1, mSource, mFollowedUserIdEcpts)
                            return@subscribe
                        }
                        // This check runs only while the room is not yet normal, so a room that
                        // turns normal on the fifth tick sends only status 1.
                        if (checkTime >= 5) {
                            LoadingDialog.getInstance()?.dismiss()
                            // Status is read again here, so the toast appears only if the room is
                            // still abnormal; status 0 is sent either way.
                            if (!driver.roomStatusNormal()) {
                                toast("当前网络异常哦～")
                            }
                            //设置超时通知接口通道
                            notifyServerJoinStatus(driver.getRoomId(), 0, mSource, mFollowedUserIdEcpts)
                            checkRoomDisposable?.dispose()
                        }
                    }
        } else {
            // A room that is already normal is reported as status 1 at once, without polling or a
            // dialog.
            notifyServerJoinStatus(driver.getRoomId(), 1, mSource, mFollowedUserIdEcpts)
        }
    }

    /**
     * Sends the join request; on error the dialog is dismissed, the message is shown, and the
     * current driver instance, if any, exits the room.
     */
    private fun enterRoom(roomId: String, source: Int?, joinType: Int) {
        RingVideoPartyApi
                .joinVoiceParty(roomId, source)
                .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<RingVideoPartyDetailModel>>() {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        LoadingDialog.getInstance().dismiss()
                        toast(errorMsg.toString())
                        videoPartyLogE("video_exit", "加入房间失败，调用退出接口")
                        RingVideoPartyDriver.getInstance()?.exitRoom()
                    }

                    override fun onNext(t: RequestResult<RingVideoPartyDetailModel>?) {
                        LoadingDialog.getInstance().dismiss()
                        // A null response does nothing beyond the dialog dismissal above.
                        t?.run {
                            if(result){
                                // A successful result with no data is only logged; the user sees
                                // no toast.
                                if(t.data==null){
                                    videoPartyLogE("video_exit", "加入房间失败，接口返回数据为空，userid:${DataCenter.getUserId()}")
                                    return
                                }
                                // The Flutter branch never calls joinSuccess, so IM, audio and the
                                // room status check are not started from here. An exception while
                                // opening the page is swallowed, and the driver is still given the
                                // model.
                                if(RingVideoPartyRouterFlutterDelegate.isVideoPartyFlutter()){
                                    try{
                                        val paramsMap = HashMap<String, String>()
                                        paramsMap["comboModel"] = Gson().toJson(t.data)
                                        paramsMap["gameModel"] = RingVideoPartyRouterFlutterDelegate.gameInfoJson
                                        paramsMap["joinType"] = joinType.toString()
                                        RingVideoPartyRouterFlutterDelegate.openDetailFlutterPage("page_ring_chat_videoparty_detail",paramsMap)
                                    }catch (e:Exception){
                                    }
                                    RingVideoPartyDriver.firstNewInstance().run {
                                        provide(t.data)
                                        provide(RoomRemindStatus(false))
                                    }
                                }else{
                                    // FLAG_ACTIVITY_NEW_TASK lets the start work when the module
                                    // context is not an Activity; the activity receives only the
                                    // room id and join type.
                                    RingVideoPartyDetailActivity.start(ChatRoomModule.context,Intent(ChatRoomModule.context,RingVideoPartyDetailActivity::class.java).apply {
                                        putExtra("roomId", roomId)
                                        putExtra("joinType", joinType)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    })
                                    // data was checked for null above, so this is reached only
                                    // with a model.
                                    joinSuccess(t.data!!)
                                }
                            }else{
                                // A response whose result flag is false shows the server's failure
                                // message.
                                toast(failedMsg)
                            }
                        }
                    }
                }))
    }


    /**
     * Dismisses the dialog again because reloadRoom shows its own dialog and reaches this method
     * directly.
     */
    private fun joinSuccess(detailModel: RingVideoPartyDetailModel) {
        LoadingDialog.getInstance().dismiss()
        RingVideoPartyDriver.firstNewInstance().run {
            provide(detailModel)
            provide(RoomRemindStatus(false))
            //注册IM监听
            this.initIm()
            //初始化音频
            this.initAudio()

            //加入房间成功，延迟一秒后校验房间状态并通知后台
            LightExecutor.ui(1000) {
                // Runs one second after setup on the UI thread, polling with this same driver
                // instance.
                checkRoomStatus(this)
            }
        }
    }


    /**
     * Only a successful response resets the source fields; after an error they keep the values
     * from the last joinRoom call.
     */
    private fun notifyServerJoinStatus(roomId: String, status: Int, source: Int = 1, followedUserIdEcpts: String? = null) {
        RingVideoPartyApi
                .notifyServerJoinStatus(roomId, status, source, followedUserIdEcpts)
                .subscribe(HttpSubscriber.create(object : RingNetCallback<Any>() {
                    override fun onNext(it: Any?) {
                        // 通知成功后重置进房来源参数
                        mSource = 1
                        mFollowedUserIdEcpts = null
                    }
                }))
    }


    /**
     * A null or empty room id returns before anything is stored or shown.
     */
    fun joinRoom(roomId: String?, joinType: Int, source: Int = 1, followedUserIdEcpts: String? = null) {
        if (roomId == null || TextUtils.isEmpty(roomId)) return
        this.mSource = source
        this.mFollowedUserIdEcpts = followedUserIdEcpts
        //Activity状态检查
        if (!GlideUtils.isActivityFinished(RingVideoPartyDriver.getInstance()?.container?.context)) {
            // The dialog is skipped when the driver container's activity is finished, but the join
            // request is still sent.
            LoadingDialog.getInstance()?.show()
        }
        enterRoom(roomId, source, joinType)
    }


    /**
     * Unlike joinRoom, this shows the dialog unconditionally and leaves the stored source fields
     * unchanged.
     */
    fun reloadRoom(roomId: String, source: Int?, callback: RingVideoPartyDriver.RoomJoinCallBack) {
        LoadingDialog.getInstance()?.show()
        RingVideoPartyApi
                .joinVoiceParty(roomId, source)
                .subscribe(HttpSubscriber.create(object : IHttpCallback<RequestResult<RingVideoPartyDetailModel>> {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        // A failed request reports no driver and no error object; only the toast
                        // carries the message.
                        callback.onJoinResult(null, false, null)
                        toast(errorMsg.toString())
                    }

                    override fun onNext(result: RequestResult<RingVideoPartyDetailModel>?) {
                        // Success here depends only on data being present; the response's result
                        // flag is not checked.
                        result?.data?.let {
                            joinSuccess(it)
                            callback.onJoinResult(RingVideoPartyDriver.getInstance(), true, null)
                        } ?: let {
                            // A missing response or missing data is reported as a failure with
                            // code S10001, still passing the current driver instance.
                            callback.onJoinResult(RingVideoPartyDriver.getInstance(), false, ChatRoomError().apply {
                                msg = "进入房间接口异常"
                                code = "S10001"
                            })
                        }
                    }
                }))
    }
}
