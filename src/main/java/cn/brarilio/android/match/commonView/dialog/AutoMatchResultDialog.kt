/*
 * Shows a full-screen, top-anchored dialog with the matched user's avatar and signature next to
 * the current user's avatar, and lets the user either close it or go on to the call. Accepting
 * runs a chain: camera and microphone permission, then a server pre-check, then a native-library
 * step, and only at the end does it enter the room held by the VideoMatchEngine singleton. The
 * denied and error branches call leaveRoom before dismissing. leaveRoom ends and releases the
 * engine's chat, tells the other side, and marks the status as ended. The engine must already hold
 * the target and channel fields when the view is built, because both initView and the room entry
 * read them from it.
 */
package cn.brarilio.android.match.commonView.dialog

import android.view.Gravity
import android.view.ViewGroup

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.chat.utils.ChatControl
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.permissions.PermissionDialog
import cn.syvefen.lib.permissions.PermissionText
import cn.syvefen.lib.permissions.bean.PermResult
import cn.syvefen.lib.permissions.callback.BasePermCallback
import cn.brarilio.android.business.databinding.CWnVideoAutoMatchBoyDialogBinding
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.MatchTrack
import cn.brarilio.android.match.interface_.MatchApiService
import cn.brarilio.android.match.logic.BillingManager
import cn.brarilio.android.match.logic.MatchFlowControl
import cn.brarilio.android.match.logic.MatchStatusManager
import cn.brarilio.android.match.logic.Status
import cn.brarilio.android.match.videoMatch.MessageSender

import com.talnodor.rxretrofit.interfaces.IHttpCallback

class AutoMatchResultDialog : BaseBindingDialogFragment<CWnVideoAutoMatchBoyDialogBinding>() {
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.TOP
    }

    /**
     * Reads the target's avatar and signature from the engine once, when the view is created, so
     * later changes to those fields do not show here.
     */
    private fun setResult() {
        binding.mivAvatarOther.load(VideoMatchEngine.getInstance()?.targetAvatarName)
        binding.tvNickMatchedName.setText(VideoMatchEngine.getInstance()?.targetSignature)
    }

    override fun initView() {
        setResult()
        binding.mivAvatarMine.load(DataCenter.getUser().avatarName)
        // Closing only records an entry and dismisses, with a 500 ms debounce. It does not call
        // leaveRoom, so the engine and the match status are left as they are.
        binding.ivClose.singleClick(500L) {
            MatchFlowControl.addMatchRecord("自动匹配弹框点击")
            dismiss()
        }
        binding.tvJumpToSeeHer.singleClick(500L) {
            // The permission dialog asks for the two permissions listed in preparePermissions, and
            // its callbacks decide the rest of the flow.
            PermissionDialog.Builder.instance().activity(activity)
                .fragmentManager(activity?.getSupportFragmentManager())
                .title(PermissionText().titleCameraAudio)
                .content(PermissionText().contentCameraAudio)
                .addPermCallback(object : BasePermCallback() {
                    // Shows a two-second toast about enabling both permissions in system settings,
                    // then returns the base class's decision unchanged.
                    override fun isInterceptBeforeApply(): Boolean {
                        ToastUtils.show("需在系统设置开启麦克风权限与相机权限才可以视频通话哦～", 2000)
                        return super.isInterceptBeforeApply()
                    }

                    // Denial records an entry and tears down the room in the same way as a failed
                    // pre-check.
                    override fun onDenied(result: PermResult) {
                        MatchFlowControl.addMatchRecord("自动匹配弹框中无权限")
                        leaveRoom()
                        dismiss()
                    }

                    override fun onGranted(result: PermResult) {
                        MatchApiService().preCheck(2, object :
                            IHttpCallback<PreCheckData?> {
                            override fun onNext(preCheckData: PreCheckData?) {
                                // If validation fails, nothing else happens: the dialog stays open
                                // and leaveRoom is not called.
                                if (ChatControl.validate(
                                        preCheckData,
                                        "video_match"
                                    )
                                ) {
                                    StableSolibUtils.shouldDownloadSo(
                                        activity,
                                        true,
                                        object : StableSolibUtils.OnOpenCamera {
                                            // Sets the auto-match flag and requests the price
                                            // before entering the room. The dialog is dismissed
                                            // only after the room entry and the connecting track
                                            // call.
                                            override fun onOpen() {
                                                MatchFlowControl.maleAutoMatch = true
                                                BillingManager.getMatchPrice(2)
                                                val videoMatchEngine = VideoMatchEngine.getInstance()
                                                // The channel and target fields are passed back to
                                                // the same engine they were read from. The third
                                                // argument is true only when curMatchType equals
                                                // TYPE_VODEO_MATCH, and the second argument is null.
                                                videoMatchEngine.enterVoiceRoom(
                                                    VideoMatchEngine.getInstance()?.channelName,
                                                    null,
                                                    MatchFlowControl.curMatchType == MatchFlowControl.TYPE_VODEO_MATCH,
                                                    VideoMatchEngine.getInstance()?.targetUserIdEcpt,
                                                    VideoMatchEngine.getInstance()?.targetAvatarName,
                                                    VideoMatchEngine.getInstance()?.targetSignature,
                                                    VideoMatchEngine.getInstance()?.hasFollowed
                                                )

                                                MatchTrack.voiceConnecting()
                                                dismiss()
                                            }
                                        })
                                }
                            }

                            // A failed pre-check request records an entry, leaves the room and
                            // closes the dialog.
                            override fun onError(code: Int, errorMsg: String?) {
                                MatchFlowControl.addMatchRecord("自动匹配弹框中check失败")
                                leaveRoom()
                                dismiss()
                            }
                        })
                    }

                    override fun preparePermissions(): Array<String> {
                        return arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
                    }
                })
                .build().show()
        }
    }

    /**
     * Ends and releases the engine first. The connecting-out message then still reads the target
     * id and channel from the engine, converting the id with genUserIdFromEcpt. The status is set
     * to chat end last.
     */
    fun leaveRoom() {
        VideoMatchEngine.getInstance().endChat()
        VideoMatchEngine.getInstance().release()
        MessageSender.sendConnectingOut(
            DataCenter.genUserIdFromEcpt(VideoMatchEngine.getInstance()?.targetUserIdEcpt),
            VideoMatchEngine.getInstance()?.channelName
        )
        MatchStatusManager.updateStatus(Status.STATUS_CHAT_END.value)
    }

    companion object {
        /**
         * Takes no arguments, because all displayed data comes from the engine and DataCenter.
         */
        fun newInstance(): AutoMatchResultDialog {
            return AutoMatchResultDialog()
        }
    }
}
