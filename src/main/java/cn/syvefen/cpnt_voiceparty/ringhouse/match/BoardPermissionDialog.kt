/*
 * A bottom sheet, three quarters of the screen tall, that shows who holds a room's board
 * permission and lets the user take it back. It hosts two page fragments, online users and
 * followed users, in a tabbed ViewPager2, all built from the same DataBus. initView asks the view
 * model for the user list, and the onlineUsers observer shows the manager only from a response
 * whose index is 1. When the invite or recycle result reports true, the stored "draftData" entry
 * is removed and the dialog closes. The back arrow appears only when requested and swaps this
 * dialog for BoardEditDialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.os.Bundle
import android.util.Size
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogSpeedMatchBoardPermissionBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.melvono.lib.ring_view.tablayout.RingTabLayoutMediator
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

/**
 * 房态权限设置
 */
class BoardPermissionDialog : BaseBottomSheetBindingDialog<CVpDialogSpeedMatchBoardPermissionBinding>() {

    companion object {
        const val PARAM_SHOW_BACK = "show_back"
        /**
         * showBack travels in the arguments bundle, while dataBus is assigned straight to the
         * field of the new instance.
         */
        fun newInstance(dataBus: DataBus?, showBack: Boolean = false): BoardPermissionDialog {
            val args = Bundle().apply {
                putBoolean(PARAM_SHOW_BACK, showBack)
            }
            return BoardPermissionDialog().apply {
                arguments = args
                this.dataBus = dataBus
            }
        }
    }


    /**
     * This is passed to both page fragments and to BoardEditDialog, and it is the only route to
     * the room driver that supplies the room id.
     */
    internal var dataBus: DataBus? = null

    internal val mViewModel by lazy { ViewModelProvider(this)[BoardPermissionViewModel::class.java] }
    /**
     * This is set only from onlineUsers responses with index 1, and its userId is the target of
     * the take-back request.
     */
    internal var mManagerModel: RoomUser? = null

    private var showBack = false
    /**
     * The pendant box is 1.2 times a 60dp avatar; at a density of 3 that is 180px * 1.2 = 216px
     * for both sides.
     */
    private var avatarPendantSize = (ScreenUtils.dpToPx(60f) * 1.2f).toInt()

    override fun getDialogHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.75).toInt()
    }

    override fun getBackgroundColorResId(): Int {
        return R.color.c_vp_color_282828
    }

    override fun getTopLineColorResId(): Int {
        return R.color.c_pt_color_BABABA
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * The order must match the fragments list, because the tab mediator picks each title by page
     * position.
     */
    private val tabTitles = arrayListOf("在线用户", "我的关注")
    override fun initView() {
        showBack = arguments?.getBoolean(PARAM_SHOW_BACK, false) ?: false

        if (showBack) {
            binding.ivBack.letVisible()
        } else {
            binding.ivBack.letGone()
        }


        // Taps within 500 ms of the last one are ignored. BoardEditDialog gets true as its second
        // argument when the current user is the room owner.
        binding.ivBack.singleClick(500L) {
            dismissAllowingStateLoss()
            (context as? FragmentActivity)?.let {
                BoardEditDialog.newInstance(dataBus, dataBus.getRingHouseDriver()?.getChatRoomModel()?.owner == DataCenter.getUserId()).show(it.supportFragmentManager)
            }
        }

        val fragments:List<Fragment> = arrayListOf(
            SpeedMatchOnlineUserFragment.newInstance(dataBus),
            SpeedMatchMyFollowFragment.newInstance(dataBus),
        )
        binding.viewPager.adapter = BoardPermissionPagerAdapter(childFragmentManager, lifecycle, fragments)

        RingTabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // The request is sent only after confirmation. targetUserId is null if no index-1 response
        // has arrived yet.
        binding.tvTackBack.singleClick(500L) {
            RingDialog.build(RingDialog.AttributeConfig().also {
                it.dialogType = RingDialogType.P35
                it.title = "确定要将权限收到到自己吗？"
                it.cancelText = "取消"
                it.confirmText = "确定"
                it.confirmListener = {
                    mViewModel.takeBackPermission(
                        mapOf(
                            "outerRoomId" to dataBus.getRingHouseDriver()?.getRoomId(),
                            "outerRoomType" to "chat_live",
                            "targetUserId" to mManagerModel?.userId
                        )
                    )
                }
            }).showDialog(childFragmentManager)
        }

        observerViewModels()

        // pageType 2 is the only parameter that differs from the take-back request. The manager
        // section stays empty until the first index-1 response.
        mViewModel.loadUserList(mapOf(
            "outerRoomId" to dataBus.getRingHouseDriver()?.getRoomId(),
            "outerRoomType" to "chat_live",
            "pageType" to 2
        ))
    }

    private fun observerViewModels() {
        mViewModel.onlineUsers.observe(this) { m->
            vpLogI("BoardPermissionDialog", "收到消息 $m")
            m?.let {
                if (it.index == 1) {
                    mManagerModel = it.manager
                    bindManagerUI(mManagerModel)
                }
            }
        }

        mViewModel.inviteForAdminResult.observe(this) {
            if (it) {
                ChatMKVUtil.remove("draftData")
                dismissAllowingStateLoss()
            }
        }

        // On success, draftData is cleared first and the dialog is then dismissed, the same as for
        // the invite result.
        mViewModel.recycleAdminResult.observe(this) {
            if (it) {
                ChatMKVUtil.remove("draftData")
                dismissAllowingStateLoss()
            }
        }
    }

    private fun bindManagerUI(user: RoomUser?) {
        user?.let {
            HeadHelper.setNewAvatar(binding.avatarHead, it.avatarName, it.avatarColor)
            HeadHelper.loadAvatarPendant(it.commodityUrl, binding.avatarHead, Size(avatarPendantSize, avatarPendantSize)) { d -> binding.avatarHead.setGuardianPendant(d) }
            binding.tvName.text = it.signature
            // If the current user is the holder, the "me" label shows and the take-back button
            // hides, so they cannot reclaim from themselves.
            if (it.userId == DataCenter.getUserId()) {
                binding.tvMe.letVisible()
                binding.tvTackBack.letGone()
            } else {
                binding.tvMe.letGone()
                binding.tvTackBack.letVisible()
            }
        }
    }
}
