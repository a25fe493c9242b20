/*
 * Shows a routed user card in which the viewer can follow a target user and turn party reminders
 * on or off. Target id, room id and scene come from the fragment arguments. The card loads user
 * info through the base view model, and the follow and remind toggles go through two view models
 * scoped to this fragment. Each LiveData result flips a local flag, refreshes its button and
 * closes the card unless scene is 2.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.fragment.BaseRoomUserRemindDialogFragment
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyUserFollowVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyUserInfoVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyUserRemindVM
import cn.syvefen.lib.basic.utils.glide.GlideUtils

@Router(path = "/chat/videoUserRemindInfo")
class VideoPartyUserRemindDialogFragment :
    BaseRoomUserRemindDialogFragment<RingVideoPartyUserInfoVM>() {
    /**
     * Set from arguments; while it is null or empty, the user info load, follow and remind
     * requests are all skipped.
     */
    var targetUserIdEcpt: String? = null
    private var roomId: String? = null


    /**
     * Created on first access, in observeViewModel, and scoped to this fragment, so it lives only
     * as long as this card.
     */
    private val followVM: RingVideoPartyUserFollowVM by lazy {
        ViewModelProvider(this)[RingVideoPartyUserFollowVM::class.java]
    }
    private val remindVM: RingVideoPartyUserRemindVM by lazy {
        ViewModelProvider(this)[RingVideoPartyUserRemindVM::class.java]
    }
    /**
     * Defaults to 1. The value 2 keeps the card open after a successful follow or remind change.
     */
    private var scene: Int = 1
    companion object {
        const val KEY_USER_REMIND_INFO_ID = "targetUserIdEcpt"
        const val KEY_REMIND_ROOM_ID = "roomId"
        const val KEY_REMIND_SCENE = "scene"
        fun newInstance(targetUserIdEcpt: String?, roomId: String?, scene: Int = 1): VideoPartyUserRemindDialogFragment {
            return VideoPartyUserRemindDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_USER_REMIND_INFO_ID, targetUserIdEcpt)
                    putString(KEY_REMIND_ROOM_ID, roomId)
                    putInt(KEY_REMIND_SCENE, scene)
                }
            }
        }
    }

    /**
     * Does nothing until initParams has filled targetUserIdEcpt; scene is passed through to the
     * request.
     */
    override fun checkUserState() {
        if (!targetUserIdEcpt.isNullOrEmpty()) {
            viewModel.getUserInfoModel(targetUserIdEcpt, scene)
        }
    }

    override fun initParams() {
        super.initParams()
        targetUserIdEcpt = arguments?.getString(KEY_USER_REMIND_INFO_ID)
        roomId = arguments?.getString(KEY_REMIND_ROOM_ID)
        // The default of 1 covers a missing key, and the elvis covers null arguments.
        scene = arguments?.getInt(KEY_REMIND_SCENE, 1) ?: 1
    }

    override fun initView() {
        super.initView()
        // 默认支持提醒
        mIsRemind = true
        // Shows the reminder as on until the userInfoModel observer replaces it with the loaded
        // value.
        updateRemindState(mIsRemind)
        observeViewModel()
        mOnUserRemindClickListener = (object : OnUserRemindClickListener {
            override fun onFollowClick() {
                // Both ids are required; on early return the button is never disabled.
                if (targetUserIdEcpt.isNullOrEmpty() || roomId.isNullOrEmpty()) {
                    return
                }
                // Stays disabled until userFollowLiveData emits; the observer re-enables it
                // whatever the result.
                setFollowEnabled(false)
                // Requests the opposite of the current state; mIsFollowed itself is flipped only
                // when the result is 1.
                followVM.updateFollowState(roomId!!, targetUserIdEcpt!!, !mIsFollowed)
            }

            override fun onRemindClick() {
                // Re-enabled by the confirm or dismiss listener, or by the userRemindLiveData
                // observer.
                setRemindEnabled(false)
                // Turning a reminder off needs confirmation: the cancel button ("sure close")
                // sends the request, and confirm ("keep open") leaves it on.
                if (mIsRemind){
                    if (!GlideUtils.isActivityFinished(activity)) {
                        val dialog = RingDialog.build(RingDialog.AttributeConfig().apply {
                            dialogType = RingDialogType.P12
                            title=CornerStone.getContext().getString(R.string.create_room_tip3)
                            content=CornerStone.getContext().getString(R.string.c_ct_close_remind_tip)
                            cancelText = CornerStone.getContext().getString(R.string.sure_close)
                            confirmText = CornerStone.getContext().getString(R.string.keep_open)
                            cancelListener = {
                                if (!targetUserIdEcpt.isNullOrEmpty()) {
                                    remindVM.setPartyReminder(-1,targetUserIdEcpt!!, 3)
                                }
                            }
                            confirmListener = {
                                dismiss()
                                setRemindEnabled(true)
                            }
                            dismissListener = {
                                //关闭dialog时，重置提醒状态
                                setRemindEnabled(true)
                            }

                        })
                        // Hosted by childFragmentManager, so the prompt belongs to this card.
                        dialog.showDialog(childFragmentManager)
                    }

                }else{
                    if (!targetUserIdEcpt.isNullOrEmpty()) {
                        remindVM.setPartyReminder(0,targetUserIdEcpt!!, 3)
                    }
                }

            }

        }
        )
    }

    private fun observeViewModel() {
        viewModel.userInfoModel.observe(this) {

            // A null model or null field counts as false for both flags.
            mIsFollowed = it?.isFollow ?: false
            mIsRemind = it?.reminded ?: false
            it?.userBaseInfo?.let { item ->
                HeadHelper.setNewAvatar(binding.avatar, item.avatarName, item.avatarColor)
                binding.name.text = item.signature
            }
            updateFollowState(mIsFollowed)
            updateRemindState(mIsRemind)
        }
        followVM.userFollowLiveData.observe(this) {
            // Only 1 counts as success; any other value just re-enables the button.
            if (it == 1) {
                mIsFollowed = !mIsFollowed
                updateFollowState(mIsFollowed)
                //scene 为 2 时不关闭用户信息卡片
                if (scene != 2){
                    dismiss()
                }
            }
            setFollowEnabled(true)
        }
        remindVM.userRemindLiveData.observe(this){
            it?.let {
                it.content?.let { if (it.isNotEmpty()) toast(it) }
                // Any non-null emission is treated as success and flips the local flag rather than
                // reading the state from the server. Example: mIsRemind true, cancel sends -1,
                // then the emission sets it false and notifies -1.
                mIsRemind = !mIsRemind
                updateRemindState(mIsRemind)
                mOnRemindNotifyListener?.onRemindNotify(if (!mIsRemind) -1 else 0)
                //scene 为 2 时不关闭用户信息卡片
                if (scene != 2){
                    dismiss()
                }
            }
            // Also runs for a null emission, so the button is re-enabled either way.
            setRemindEnabled(true)
        }

    }

}
