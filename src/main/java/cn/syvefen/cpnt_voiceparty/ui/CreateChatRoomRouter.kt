/*
 * Guides a request to create a voice party room through a chain of asynchronous checks, then opens
 * the creation screen. doCheckWork is the entry point: it stops on audio, werewolf-game or
 * floating-window conflicts, then either runs a server check for the group or goes straight to
 * doCreateWork. doCreateWork checks real-name status, and createRoomName fetches the user's role
 * notice, which may show a guide dialog with a three-second countdown. goCreateChatRoomActivity
 * then checks the remaining creation quota. groupId, tagName and the default classify and
 * play-type values are kept on the instance across these callbacks and passed as extras to the
 * creation activity.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.api.RoomApiService
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.RoomLimitConfig
import cn.syvefen.android.chatroom.bean.RoomerRole
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.lib.common.bean.KeyWordUrl
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.CreateChatRoomActivity
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver
import cn.syvefen.lib.widget.toast.MateToast
import com.vanniktech.emoji.TextViewFixTouchConsume
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

class CreateChatRoomRouter {
    /**
     * Length of the guide-dialog countdown in seconds; the timer compares joinRoomTime against it,
     * and the button text shows the difference.
     */
    private val THREE_SEC = 3

    /**
     * Subscription for the countdown ticks; it is replaced on each start and disposed by
     * removeCreateRoomTimer.
     */
    private var joinRoomDisposable: SimpleObserver<Long>? = null

    /**
     * Number of one-second ticks elapsed, reset to zero whenever the timer is removed.
     */
    private var joinRoomTime: Int = 0

    /**
     * Confirm button of the current guide dialog, set in setRoleDialogData so the timer callback
     * can update its text and enabled state.
     */
    private var tvConfirm: TextView? = null

    /**
     * Set only when doCheckWork receives a non-empty group id, and forwarded as the groupId extra
     * of the creation activity.
     */
    private var groupId: String? = ""

    private var tagName: String? = ""

    /**
     * Optional presets stored by doCheckWorkByDefaultData; they are added to the activity extras
     * only when non-null, and they stay set for later flows on this instance.
     */
    private var defaultClassifyCode: Int? = null

    private var defaultPlayType: String? = null

    /**
     * A null role response ends the flow. noticeShow routes through the guide dialog, whose
     * confirm button continues to goCreateChatRoomActivity. Otherwise the quota check runs at
     * once.
     */
    private fun createRoomName() {
        RoomApiService.getRoomerRole(0, object : SimpleHttpCallback<RoomerRole?>() {
            override fun onNext(data: RoomerRole?) {
                if (data == null) {
                    return
                }
                if (data.noticeShow) {
                    showGuideDialog(data, true)
                    // Starts the countdown that later enables the confirm button, which
                    // setRoleDialogData leaves disabled when the delay flag is true.
                    startCreateRoomTimer()
                } else {
                    goCreateChatRoomActivity()
                }
            }
        })
    }

    /**
     * Records the create event picked by isSlideRoom, then asks the server for the real-name
     * status and branches on the returned code.
     */
    private fun doCreateWork(isSlideRoom: Boolean = false) {
        if (isSlideRoom) {
            RoomChatEventUtilsV2.trackGroupChat_SlidableCreateRoom()
        } else {
            RoomChatEventUtilsV2.trackCreateChatRoom()
        }
        RoomApiService.getRealNameVerify(1, object : SimpleHttpCallback<Int?>() {
            override fun onError(errorCode: Int, message: String) {
                super.onError(errorCode, message)
            }

            override fun onNext(data: Int?) {
                // Only status 1 goes on to createRoomName. Status 3 fails the outer test and
                // passes to the inner one, where it shows the "being checked" toast. Null or any
                // other value, such as 0 or 2, opens the H5 verification page with type=chatroom.
                if (data == null || data != 1) {
                    if (null == data || data != 3) {
                        val params: MutableMap<String, String> = HashMap()
                        params["type"] = "chatroom"
                        RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(Const.H5URL.VERIFY_CHATROOM_OWNER, params))
                                .withBoolean("isShare", false)
                                .navigate()
                    } else {
                        ToastUtils.show(ChatRoomModule.getContext().getString(R.string.identify_is_checking))
                    }
                } else {
                    createRoomName()
                }
            }
        })
    }

    /**
     * Each conflict check below ends the flow when it reports a conflict. An empty groupId goes
     * straight to doCreateWork; otherwise the server must first allow creation for that group.
     */
    fun doCheckWork(groupId: String, tagName: String?, isSlideRoom: Boolean = false, isShowToast: Boolean = true) {
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
            return
        }
        //声音互斥
        val audioHolder = AudioServiceManager.findRunningAudioHolder()
        // The party-conflict toast and early return happen only when isShowToast is true and the
        // running holder is a ChatRoom; with isShowToast false, this check is skipped.
        if (audioHolder != null && audioHolder.isRunning() && isShowToast) {
            if (audioHolder.holderType == HolderType.ChatRoom) {
                MateToast.showToast("你正在其他派对哦")
                return
            }
        }
        //检擦是否在狼人杀
        if (MediaUtil.checkConflict(true, HolderType.WereWolf)) {
            return
        }
        //检查是否在悬浮窗
        if (LevitateManager.checkLevitateConflict(1101)) {
            return
        }
        this.tagName = tagName
        if (TextUtils.isEmpty(groupId)) {
            doCreateWork(isSlideRoom)
        } else {
            this.groupId = groupId
            // The group check continues only when result is true. failedCode 6 offers to join the
            // group's running room, failedCode 4 explains the owner/admin restriction, and any
            // other failure shows failedDesc if it is non-empty.
            GroupApi.chatCreateCheck(groupId)
                    .subscribe(HttpSubscriber.create(object : RingNetCallback<GroupBaseResultBean?>(true) {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                        }

                        override fun onNext(data: GroupBaseResultBean?) {
                            if (data != null && data.result) {
                                // isSlideRoom is passed on so group rooms are tracked with the
                                // matching create event.
                                doCreateWork(isSlideRoom)
                            } else if (data?.failedCode == 6) {
                                // Dialogs need a FragmentActivity on top; if there is none, no
                                // dialog appears, but the log line below still runs.
                                getFragmentManager()?.let {
                                    RingDialog.build(RingDialog.AttributeConfig().apply {
                                        dialogType = RingDialogType.P12
                                        title = "本群正在派对中，\n一起来玩吧"
                                        cancelText = "取消"
                                        confirmText = "确认"
                                        // Confirming joins the room the check reported instead of
                                        // creating a new one; an empty roomId makes the confirm
                                        // action do nothing.
                                        confirmListener = {
                                            if (!TextUtils.isEmpty(data!!.roomId)) {
                                                ChatRoomRouter.joinRoom(data.roomId)
                                            }
                                        }
                                    }).showDialog(it)
                                }
                                SLogApi.e("文字群组", "文字群组---showVerifyRoomRealNameDialog()")
                            } else if (data?.failedCode == 4) {
                                getFragmentManager()?.let {
                                    RingDialog.build(
                                            RingDialog.AttributeConfig().apply {
                                                dialogType = RingDialogType.P1
                                                title = "当前仅群主和管理员可在本群创建派对"
                                                confirmText = "我知道了"
                                            }
                                    ).showDialog(it)
                                }
                                SLogApi.e("文字群组", "文字群组---showDialog Tip:当前仅群主和管理员可在本群创建派对")
                            } else if (!TextUtils.isEmpty(data?.failedDesc)) {
                                ToastUtils.show(data?.failedDesc)
                            }
                        }
                    }))
        }
    }

    /**
     * Stores the defaults before the checks start so they are already set when
     * goCreateChatRoomActivity builds the extras at the end of the asynchronous chain.
     */
    fun doCheckWorkByDefaultData(groupId: String, tagName: String?, defaultClassifyCode: Int?, defaultPlayType: String?, isSlideRoom: Boolean = false) {
        this.defaultClassifyCode = defaultClassifyCode
        this.defaultPlayType = defaultPlayType
        doCheckWork(groupId, tagName, isSlideRoom)
    }

    @SuppressLint("CheckResult")
    private fun goCreateChatRoomActivity() {
        // Fetches how many rooms the user may still create; a null response does nothing.
        RingHouseApi.getRemainderCount().subscribeWith(HttpSubscriber.create<RoomLimitConfig>(object : SimpleHttpCallback<RoomLimitConfig?>() {
            override fun onNext(data: RoomLimitConfig?) {
                data?.let {
                    // A count of zero or less shows the limit toast instead of opening the screen.
                    if (it.surplusCreateRoomCount > 0) {
                        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on
                        // a context that is not an Activity, and this call uses
                        // ChatRoomModule.getContext().
                        ChatRoomModule.getContext().startActivity(Intent(ChatRoomModule.getContext(), CreateChatRoomActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply {
                            putExtras(Bundle().apply {
                                putInt("remainderTimes", it.surplusCreateRoomCount)
                                putString("groupId", groupId)
                                putString("tagName", tagName)
                                defaultClassifyCode?.let { classifyCode -> putInt("defaultClassifyCode", classifyCode) }
                                defaultPlayType?.let { playType -> putString("defaultPlayType", playType) }
                            })
                        })
                    } else {
                        ToastUtils.show(ChatRoomModule.getContext().getText(R.string.c_vp_out_of_create_limit))
                    }
                }
            }
        }))
    }

    private fun getFragmentManager(): FragmentManager? {
        // The safe cast gives null when the top activity is missing or is not a FragmentActivity,
        // and callers then skip their dialog.
        val activity = AppListenerHelper.getTopActivity() as? FragmentActivity
        return activity?.supportFragmentManager
    }

    private fun showGuideDialog(data: RoomerRole, isDelayShow: Boolean) {
        CommonGuideDialog(AppListenerHelper.getTopActivity(), R.layout.c_vp_dialog_room_role).apply {
            setBgTransparent()
            // setRoleDialogData is passed as the config callback that fills the inflated role
            // layout and wires the confirm button.
            setConfig({ dialog -> setRoleDialogData(dialog, data, isDelayShow) }, false)
            show()
        }
    }

    /**
     * Only the first occurrence of each keyword gets a span, and keywords not found are skipped.
     * For example, with text "see rules here" and keyword "rules", indexOf gives 4, so the span
     * covers 4 to 9.
     */
    private fun getRoomerRole(noticeContent: String?, keyWordUrlList: List<KeyWordUrl>): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(noticeContent)
        if (!ListUtils.isEmpty(keyWordUrlList)) {
            for (keyMapBean in keyWordUrlList) {
                val startWord = noticeContent!!.indexOf(keyMapBean.keyWord)
                if (startWord != -1) {
                    ssb.setSpan(object : ClickSpan() {
                        override fun onClick(widget: View) {
                            RingRouter.instance().route("/H5/H5Activity")
                                    .withString("url", H5Helper.buildUrl(keyMapBean.url, null))
                                    .withBoolean("isShare", false)
                                    .navigate()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Draws the linked keyword in a fixed teal color on top of the default
                            // span styling.
                            ds.color = Color.parseColor("#25d4d0")
                        }
                    }, startWord, startWord + keyMapBean.keyWord.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        }
        return ssb
    }


    /**
     * Removes any running timer first, so only one subscription ticks. The first tick comes after
     * one second and then one every second, observed on the main thread because it changes views.
     * Ticks 1 and 2 show 2 and 1. Tick 3 shows 0, then the plain confirm text replaces it at once,
     * the button is enabled at full alpha, and the timer stops.
     */
    @SuppressLint("AutoDispose")
    private fun startCreateRoomTimer() {
        removeCreateRoomTimer()
        joinRoomDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : SimpleObserver<Long>() {
                    override fun onNext(aLong: Long) {
                        joinRoomTime++
                        tvConfirm?.let {
                            it.text = String.format(ChatRoomModule.getContext().getString(R.string.i_know_counts), THREE_SEC - joinRoomTime)
                        }
                        if (joinRoomTime >= THREE_SEC) {
                            tvConfirm?.let {
                                it.text = ChatRoomModule.getContext().getString(R.string.i_know)
                                it.isEnabled = true
                                it.background.alpha = 255
                            }

                            removeCreateRoomTimer()
                        }
                    }
                })
    }

    /**
     * Resets the counter as well as disposing, so the next startCreateRoomTimer counts from zero;
     * it is called on start, at the end of the countdown, and on confirm.
     */
    private fun removeCreateRoomTimer() {
        joinRoomTime = 0
        joinRoomDisposable?.dispose()
    }

    private fun setRoleDialogData(dialog: Dialog, data: RoomerRole?, isDelayShow: Boolean) {
        //确定
        tvConfirm = dialog.findViewById(R.id.tv_confirm)
        tvConfirm?.let {
            // With a delay, the button starts disabled at alpha 102 and shows the full count of 3;
            // without one, it is enabled at alpha 225 with the plain text.
            it.text = if (isDelayShow) String.format(ChatRoomModule.getContext().getString(R.string.i_know_counts), THREE_SEC) else ChatRoomModule.getContext().getString(R.string.i_know)
            it.isEnabled = !isDelayShow
            it.background.alpha = if (isDelayShow) 102 else 225
            // Dismisses the dialog, stops any running countdown, and continues to the quota check.
            it.setOnClickListener {
                dialog.dismiss()
                removeCreateRoomTimer()
                goCreateChatRoomActivity()
            }
        }
        //身份信息
        val llRoomRoleContainer = dialog.findViewById<LinearLayout>(R.id.ll_room_role)
        // Cleared first, so filling the same dialog again does not duplicate role lines.
        llRoomRoleContainer.removeAllViews()
        data?.noticeContents?.let {
            for (i in it.indices) {
                val keyWordUrlList = mutableListOf<KeyWordUrl>()
                var roomRole: String? = it[i]
                // For each special word whose non-empty wordMark appears in this line, a link is
                // collected only when both its word and its url are non-empty.
                data.specialWords?.forEach { model ->
                    model.wordMark?.let { wordMark ->
                        if (!TextUtils.isEmpty(wordMark)) {
                            if (roomRole!!.contains(wordMark)) {
                                val keyMark = model.word
                                val keyUrl = model.url
                                if (!TextUtils.isEmpty(keyMark) && !TextUtils.isEmpty(keyUrl)) {
                                    keyWordUrlList.add(KeyWordUrl(keyMark, keyUrl))
                                }
                                // wordMark is replaced as literal text, matching the contains()
                                // check above, so every occurrence of it is swapped for the
                                // display word. If keyMark is null here the replace cannot run,
                                // even though the empty check above only guarded adding the link.
                                roomRole = roomRole!!.replace(wordMark, keyMark)
                            }
                        }
                    }
                }
                // With a null parent, the item root's own layout params are not applied; addView
                // gives it the container's defaults.
                val roomRoleView = LayoutInflater.from(ChatRoomModule.getContext()).inflate(R.layout.item_room_role, null)
                val tvRoomTask = roomRoleView.findViewById<TextView>(R.id.tv_role)
                // This movement method lets the ClickSpans in the role text receive taps.
                tvRoomTask.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
                // Spans are found by indexOf on the text after wordMark replacement, so each link
                // lands on its display word.
                tvRoomTask.text = getRoomerRole(roomRole, keyWordUrlList)
                llRoomRoleContainer.addView(roomRoleView)
            }
        }
    }
}
