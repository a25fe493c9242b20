/*
 * A dialog that lets the user accept a room-manager invitation, with text chosen by the play type
 * passed to newInstance. playType goes in the arguments, but dataBus is kept only in a field, so
 * only an instance built by newInstance carries it. On confirm, play types 4 and 5 must first pass
 * a microphone-permission check before onRequestManagerControl submits the request through
 * UserViewModel, logs the click event and closes the dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogNoLeakFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.mvvm.UserViewModel
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.RecordAudioCallback
import cn.syvefen.lib.utils.ext.cast2Int

class ReceiveManagerInviteDialog :BaseKotlinDialogNoLeakFragment(){

    companion object{
        const val PARAMS_PLAY_TYPE = "playType"
        fun newInstance(dataBus: DataBus,playType:Int?): ReceiveManagerInviteDialog {
            val bundle = Bundle()
            val dialog = ReceiveManagerInviteDialog()
            // A null playType falls back to the value cast from "0".
            bundle.putInt(PARAMS_PLAY_TYPE,playType?:"0".cast2Int())
            dialog.arguments = bundle
            dialog.dataBus = dataBus
            return dialog
        }
    }

    private var dataBus: DataBus? = null

    private val userViewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }
    var playType:Int = "0".cast2Int()

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_receive_manager_invite

    override fun initView() {
        super.initView()
        // Bundle.getInt gives its own default for a missing key, so the fallback only applies when
        // arguments is null.
        playType = arguments?.getInt(PARAMS_PLAY_TYPE) ?: "0".cast2Int()
        val tvWhyContent = mRootView.findViewById<TextView>(R.id.tv_why_content)
        // The cases compare against the values cast from "4" and "5"; any other type gets the
        // scrollable general notice.
        when(playType){
            "4".cast2Int() -> {
                tvWhyContent.text = "房主邀请你成为主持，心动模式的主持是房间管理员哦"
            }

            "5".cast2Int() -> {
                tvWhyContent.text = "房主邀请你成为主持，速配模式的主持是房间管理员哦"
            }

            else -> {
                tvWhyContent.apply {
                    // Lets the long notice scroll inside the fixed TextView.
                    movementMethod = ScrollingMovementMethod.getInstance()
                    text = getString(R.string.c_vp_manager_notice)
                }
            }
        }
        val tvNotInvite = mRootView.findViewById<TextView>(R.id.tv_not_invite)
        val tvConfirmInvite = mRootView.findViewById<TextView>(R.id.tv_confirm_invite)
        tvNotInvite?.singleClick {
            dismiss()
        }
        tvConfirmInvite?.singleClick {
            if(playType == "4".cast2Int() ||playType == "5".cast2Int()){
                // Only onGranted is overridden, so if permission is denied nothing is sent and the
                // dialog stays open.
                checkAudioPermission(object : RecordAudioCallback() {
                    override fun onGranted(permResult: PermResult) {
                        onRequestManagerControl()
                    }
                })
            }else{
                onRequestManagerControl()
            }
        }
    }

   private fun checkAudioPermission(callback: RecordAudioCallback) {
        // The permission dialog is hosted on this fragment's child manager.
        val permissionDialog = PermissionDialog.Builder.instance().activity(this.activity)
            .fragmentManager(childFragmentManager)
            .title("聊有伴想访问你的麦克风")
            .content("请点击“允许”以允许聊有伴访问你的麦克风权限，若点击“以后再说”，你将无法使用聊有伴的录制语音、语音通话、发送语音消息功能")
            .addPermCallback(callback)
            .build()
        permissionDialog.show()
    }


    private fun onRequestManagerControl() {
        val userId = DataCenter.getUserId()
        // Sends the current user's id with true and an empty string, along with the DataBus from
        // newInstance.
        userViewModel.managerControl(dataBus,userId, true, "")
        RoomChatEventUtilsV2.trackClickGroupChatDetail_AdminInviteAccpet()
        dismiss()
    }

    /**
     * Touches outside do not close it, so the user has to tap one of the two buttons.
     */
    override fun canceledOnTouchOutside(): Boolean =false
}
