/*
 * Shows a fixed-size dialog that cannot be cancelled, telling the user they are still in an
 * earlier party room and offering to leave it or return to it. Before showing, callers pass the
 * data through bindData and may add a click callback through setOnButtonClickListener; initView
 * reads both when the view is built. Leaving exits the room through RingHouseManager and reports
 * false to the callback. Returning reports true, or joins the room directly when no callback is
 * set. Both show overloads skip the dialog when currentRoomId equals the bound room id.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.chatroom.view.ChatRoomAvatarFlipLayout
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseManager
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.lib.utils.ext.singleClick

import java.util.HashMap

class UserInLastRoomDialog(var currentRoomId: Long? = null) : BaseKotlinDialogFragment() {
    /**
     * Gets true when the return button is tapped and false when the leave button is tapped.
     */
    private var mOnClick:((isClickLook:Boolean) -> Unit)? = null
    private var mUserUsageBean: UserUsageBean? = null

    private fun getAvatarView(chatRoom: ChatRoomModel): View {
        // When concerned is "1", the first roomer's avatar name and colour fill a flip layout that
        // starts animating at once, so roomerList needs at least one entry; otherwise a Lottie
        // item layout is inflated.
        if (chatRoom.concerned == "1") {
            val view = View.inflate(context, R.layout.c_vp_item_chatroom_flip, null)
            val flipLayout = view as ChatRoomAvatarFlipLayout

            flipLayout.setAvatarData(
                chatRoom.roomerList[0].getAvatarName(),
                chatRoom.roomerList[0].getAvatarColor()
            )
            flipLayout.doAnimWork()
            return flipLayout
        } else {
            return View.inflate(context, R.layout.item_chatroom_lottie, null)
        }
    }
    private fun trackClickApp_BackToRoom() {
        // Sends the click event with an empty parameter map.
        val p = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "App_BackToRoom", p)
    }
    fun bindData(mUserUsageBean: UserUsageBean?){
        this.mUserUsageBean=mUserUsageBean
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_user_still_in_room_dialog
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initView() {
        // Nothing is bound without a bean and its chatRoomModel; in that case the card stays empty
        // and neither button gets a listener.
        mUserUsageBean?.chatRoomModel?.let { chatRoom ->
            val model = DataConvertUtil.convertToRoomModel(chatRoom)
            mRootView.findViewById<CommonChatRoomView>(R.id.chatRoomCard).bindData(model, 0)
            view!!.findViewById<TextView>(R.id.tv_leave).singleClick(500L) {
                vpLogI("exit", "点击 下次一定")
                // The room id is turned into a string before the exit call, so a null id is passed
                // as the text "null".
                RingHouseManager.exitRoom(
                    ExitParamModel(
                        getRingHouseDriver(),
                       mUserUsageBean?.roomId.toString(),
                        chatRoom.recPageId
                    )
                )
                mOnClick?.invoke(false)
                dismiss()
            }
            // The dialog closes and the click is tracked before the choice between the callback
            // and a direct join is made.
            view!!.findViewById<TextView>(R.id.tv_look).singleClick(500L) {
                vpLogI("exit", "点击 回到派对")
                dismiss()
                trackClickApp_BackToRoom()
                if(mOnClick==null){
                    ChatRoomRouter.joinRoom(mUserUsageBean?.roomId.toString())
                }else{
                    mOnClick?.invoke(true)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            // The window is set to the base application type before the dialog is returned.
            window.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Back presses and taps outside are both disabled, and the window is sized to 295 by 314
        // dp on every start.
        dialog?.window?.let {
            dialog?.apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
            it.attributes = it.attributes.apply {
                width = 295.getDp()
                height = 314.getDp()
            }
        }
    }

    fun setOnButtonClickListener(onclick:((isClickLook:Boolean)->Unit)) {
        mOnClick = onclick
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show(manager: FragmentManager?) {
        // The nullable ids are compared by value, so 42 against 42 shows nothing, and so does null
        // against null; any mismatch shows the dialog.
        if(currentRoomId==mUserUsageBean?.roomId){
            return
        }else{
            super.show(manager)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if(currentRoomId==mUserUsageBean?.roomId){
            return
        }else{
            // A call off the main thread is logged as a client error, but the dialog is still
            // shown.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(100709001,"dialog ${UserInLastRoomDialog::class.java.simpleName} show 2 on wrong thread ${Thread.currentThread().name}")
            }
            // The fragment is added through its own transaction; commitAllowingStateLoss avoids an
            // exception after state is saved, and executePendingTransactions applies the add at
            // once.
            val beginTransaction = manager.beginTransaction()
            beginTransaction.add(this, tag)
            beginTransaction.commitAllowingStateLoss()
            manager.executePendingTransactions()
        }
    }
    companion object {
        const val IS_REQUEST_SERVER = "is_request_server"
    }
}
