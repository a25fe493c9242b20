/*
 * Shows a full-screen dialog about the owner of a PassPhraseBean.RoomClose payload, with the
 * owner's avatar, signature, a follow button and a link to the owner's home page. The follow
 * button keeps its follow state in its own label text: it starts as "已关注" or "关注", and only a
 * successful LiveApi.followUser call changes it. Both buttons send a click event with the owner id
 * and "off", and each show() call sends an exposure event with the same values.
 */
package cn.syvefen.android.chatroom.dialog

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.component.Navigator
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.api.LiveApi
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.databinding.LibCtLinkRingHouseCloseDialogBinding
import cn.syvefen.android.chatroom.utils.RingHouseEventUtilLib
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.android.utils.HeadHelper

import com.talnodor.rxretrofit.HttpSubscriber

class ShareLinkRingHouseCloseDialog(var roomClose: PassPhraseBean.RoomClose? = null) :
    BaseBindingDialogFragment<LibCtLinkRingHouseCloseDialogBinding>() {

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        binding.closeBtn.singleClick(500) {
            dismiss()
        }
        // A null roomClose passes null name and colour to HeadHelper.
        HeadHelper.setNewAvatar(binding.RingAvatarView, roomClose?.avatarName, roomClose?.avatarColor)
        // The room owner is shown as already followed
        binding.guanZhu.text =
            if (DataCenter.getUserId() == roomClose?.owner.toString()) {
                "已关注"
            } else {
                // A null or false hasFollow shows "关注". roomClose?.owner.toString() gives the text
                // "null" when roomClose or owner is null.
                if (roomClose?.hasFollow == true) {
                    "已关注"
                } else {
                    "关注"
                }
            }
        binding.signature.text = roomClose?.signature
        binding.guanZhu.singleClick(500) {
            // The label is the only follow state, so taps on "已关注" do nothing; the viewer's own
            // room and owners already followed never reach the API.
            if ("已关注" != binding.guanZhu.text) {
                RingHouseEventUtilLib.trackClickGroupChat_JumpCodePopup_Clk(
                    roomClose?.owner.toString(),
                    "off",
                    "follow"
                )
                // The API takes the id converted by DataCenter.genUserIdEcpt, not the raw owner
                // id.
                LiveApi.followUser(DataCenter.genUserIdEcpt(roomClose?.owner.toString()))
                    .autoBindLifecycle(this).subscribeWith(object : HttpSubscriber<Any?>() {
                        // Failures are ignored: the label stays "关注" and the button stays enabled,
                        // so the user can tap again.
                        override fun error(code: Int, msg: String?) {
                        }

                        override fun success(result: Any?) {
                            // Changing the label and disabling the button stops any further follow
                            // request from this dialog.
                            binding.guanZhu.text = "已关注"
                            binding.guanZhu.isEnabled = false
                        }
                    })
            }
        }
        // Opens the owner's home page with the converted id, sends the "page" click event, then
        // closes the dialog.
        binding.ownerHomePage.singleClick(500) {
            val userHome: Navigator =
                RingRouter.instance().build("/user/userHomeActivity")
            userHome.withString(
                "KEY_USER_ID_ECPT",
                DataCenter.genUserIdEcpt(roomClose?.owner.toString())
            ).navigate()
            RingHouseEventUtilLib.trackClickGroupChat_JumpCodePopup_Clk(
                roomClose?.owner.toString(),
                "off",
                "page"
            )
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Runs after super.show, so the exposure event is sent each time show is called, with
        // "off".
        RingHouseEventUtilLib.trackExpoGroupChat_JumpCodePopup_Exp(
            roomClose?.owner.toString(),
            "off"
        )
    }
}
