/*
 * Shows a top-anchored menu dialog for a video party room, with entries that depend on whether the
 * current user owns the room. initView binds the layout and fills a three-column grid from
 * buildDatas. It then wires clicks, starts observing the remind and game view models, and builds
 * an optional grid of games. Each menu entry carries its own click lambda, which the adapter's
 * item listener runs. Some entries dismiss the dialog directly, while others do so through network
 * callbacks, observers or a confirm dialog. Room state comes from the RingVideoPartyDriver
 * singleton, queried where it is used.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogNoLeakFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyMoreFunctionDialogBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog.FunctionMoreBean
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyFunctionAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyGameFuncAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyConfigModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyGameVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyUserRemindVM
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyMoreFunctionDialog : BaseKotlinDialogNoLeakFragment() {

    /**
     * Set in initView; every later access uses a safe call, so touching views before binding or
     * after release does nothing.
     */
    private var viewBinding: CVpLayoutVideoPartyMoreFunctionDialogBinding? = null
    /**
     * Created in initView and set back to null in onDismiss, so the item click listener attached
     * in initListener lives only as long as this adapter.
     */
    private var functionAdapter: RingVideoPartyFunctionAdapter? = null
    private var gameAdapter: RingVideoPartyGameFuncAdapter? = null
    /**
     * Snapshot of the room remind status, taken once while building the non-owner entries; it
     * stays null for owners. The remind entry's icon, label and request argument, and the status
     * pushed back in observeLiveData, all come from this one value.
     */
    private var reminded: Boolean? = null
    /**
     * Kept only so onDestroyView can drop the reference to the exit confirmation dialog.
     */
    private var ringThemeDialog: RingThemeDialog? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this); observeLiveData touches both view
     * models, so both are created during initView.
     */
    private val remindVM by lazy {
        ViewModelProvider(this)[RingVideoPartyUserRemindVM::class.java]
    }

    private val gameViewModel by lazy {
        ViewModelProvider(this)[RingVideoPartyGameVM::class.java]
    }

    override fun getLayoutId(): Int = R.layout.c_vp_layout_video_party_more_function_dialog

    /**
     * Order matters: the function adapter must exist before initListener attaches its click
     * listener, and the view models are observed before any entry can trigger a request.
     */
    override fun initView() {
        viewBinding = CVpLayoutVideoPartyMoreFunctionDialogBinding.bind(mRootView)
        viewBinding?.apply {
            with(recyclerView) {
                // The entry list is built once and not changed while shown, so item animation is
                // turned off and the size is declared fixed.
                itemAnimator = null
                isVerticalScrollBarEnabled = false
                setHasFixedSize(true)
                val count = 3
                // Three columns; for example, a non-owner gets report, remind and exit, which fill
                // exactly one row.
                layoutManager = GridLayoutManager(context, count)
                functionAdapter = RingVideoPartyFunctionAdapter(buildDatas())
                adapter = functionAdapter
            }
        }
        initListener()
        observeLiveData()
        initGameInfoModel()
    }

    override fun gravity(): Int {
        return Gravity.TOP
    }

    override fun dimAmount(): Float {
        return 0f
    }

    override fun windowMode(): Int {
        return 0
    }

    /**
     * Owners get the background entry, then fast audit in a super environment, exit, the optional
     * merge entry and the owner guide, which is up to five entries, or two rows of 3 and 2.
     * Non-owners get report, remind and exit.
     */
    private fun buildDatas(): MutableList<FunctionMoreBean> {
        val dateList = mutableListOf<FunctionMoreBean>()

        if (isOwner()) {
            dateList.add(
                FunctionMoreBean(
                    R.drawable.c_vp_icon_video_chat_radio, "氛围背景"
                ) {
                    // The dialog does not show the room config itself; it posts a block message to
                    // the driver's container and closes.
                    RingVideoPartyDriver.getInstance()?.container?.sendMessage(
                        RingVideoPartyBlockMessage.MSG_SHOW_ROOM_CONFIG_DIALOG
                    )
                    dismiss()
                }
            )
        } else {
            dateList.add(
                FunctionMoreBean(
                    R.drawable.c_vp_icon_chat_report, "举报"
                ) {
                    roomReport()
                }
            )
            // A missing driver or missing RoomRemindStatus leaves reminded null, which every
            // "reminded == true" check treats as not reminded.
            reminded = RingVideoPartyDriver.getInstance()?.get(RoomRemindStatus::class.java)?.reminded
            dateList.add(
                FunctionMoreBean(
                    select(
                        reminded == true,
                        R.drawable.c_vp_icon_more_room_remind_open,
                        R.drawable.c_vp_icon_more_room_remind
                    ),
                    select(reminded == true, "关闭派对提醒", "开启派对提醒")
                ) {
                    // The first argument depends on the current remind snapshot, and the owner id
                    // is passed through genUserIdEcpt. The answer arrives on userRemindLiveData,
                    // where observeLiveData updates the stored status and dismisses.
                    remindVM.setPartyReminder(
                        select(reminded == true, -1, 0),
                        DataCenter.genUserIdEcpt(RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.ownerId),
                        2
                    )
                }
            )
        }

        // Fast audit is offered only when both ApiEnv.isSuper() and room ownership hold.
        if (ApiEnv.isSuper() && isOwner()) {
            dateList.add(
                FunctionMoreBean(
                    R.drawable.c_vp_icon_chat_report, "快速审核"
                ) {
                    fastAudit()
                }
            )
        }

        dateList.add(
            FunctionMoreBean(
                R.drawable.c_vp_video_icon_chat_signout, "退出派对"
            ) {
                exitRoom()
            }
        )

        if (isOwner()) {
            // The merge entry appears only if the config model has a "msgCombination" item whose
            // show flag is true; that item's functionName, when present, replaces the default
            // label.
            RingVideoPartyDriver.getInstance()?.get(RingVideoPartyConfigModel::class.java)?.dataMap?.get(
                "msgCombination"
            )?.takeIf {
                it.show == true
            }?.let {
                dateList.add(
                    FunctionMoreBean(
                        R.drawable.c_vp_icon_vp_more_merge_message,
                        it.functionName ?: "进场消息合并"
                    ) {
                        (context as? FragmentActivity)?.supportFragmentManager?.let { supportFragmentManager ->
                            RingVideoPartyEnterMessageMergeDialog.newInstance().apply {
                                // Only switching the option off is forwarded, as
                                // MSG_CLOSE_ENTER_MERGE to the container; switching it on sends
                                // nothing from here.
                                switchListener = object :
                                    RingVideoPartyEnterMessageMergeDialog.SwitchListener {
                                    override fun onSwitchChanged(isChecked: Boolean) {
                                        if (!isChecked) {
                                            RingVideoPartyDriver.getInstance()?.container?.sendMessage(
                                                RingVideoPartyBlockMessage.MSG_CLOSE_ENTER_MERGE
                                            )
                                        }
                                    }
                                }
                            }.show(supportFragmentManager)
                            // The merge dialog is shown through the activity's fragment manager
                            // rather than childFragmentManager, so dismissing this dialog right
                            // after does not take the merge dialog down with it.
                            dismiss()
                        }
                    }
                )
            }

            dateList.add(
                FunctionMoreBean(
                    R.drawable.c_vp_icon_vp_more_owner_tips,
                    "群主指南"
                ) {
                    // The owner guide page is built from Const.BASE_H5_URL plus a fixed path and
                    // query.
                    val ownerTipsUrl =
                        "${Const.BASE_H5_URL}chatroom/#/attention/video?activeIndex=0&opacity=0&fullScreen=true&viewport=cover"
                    ChatRoomRouter.openH5Router(ownerTipsUrl)
                    dismiss()
                }
            )
        }
        return dateList
    }

    /**
     * The request is disposed with this fragment's lifecycle. Both success and error dismiss the
     * dialog, but only success shows a toast. A missing driver passes a null room id.
     */
    private fun fastAudit() {
        RingVideoPartyApi.fastAudit(RingVideoPartyDriver.getInstance()?.getRoomId())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    dismiss()
                }

                override fun onNext(t: Any?) {
                    "快速审核成功".toast()
                    dismiss()
                }
            }))
    }

    /**
     * With no driver, the activity is finished and the safe-call chain below does nothing.
     * Otherwise success and error run the same teardown (dismiss, finish the activity, reset the
     * driver, clear its providers), so the user leaves the room even when the server call fails.
     */
    @SuppressLint("AutoDispose")
    internal fun leaveRoom() {
        if (RingVideoPartyDriver.getInstance() == null) {
            activity?.finish()
        }
        RingVideoPartyDriver.getInstance()?.exitServer()
            ?.subscribe(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                override fun onNext(t: Any?) {
                    dismiss()
                    activity?.finish()
                    RingVideoPartyDriver.getInstance()?.resetDriver()
                    RingVideoPartyDriver.getInstance()?.clearAllProvider()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    dismiss()
                    activity?.finish()
                    RingVideoPartyDriver.getInstance()?.resetDriver()
                    RingVideoPartyDriver.getInstance()?.clearAllProvider()
                }
            }))
    }

    /**
     * Treated as not owner whenever no driver instance exists.
     */
    private fun isOwner() = RingVideoPartyDriver.getInstance()?.isOwner() ?: false

    private fun initListener() {
        // Both the back icon and the root view close the dialog, throttled to one click per 500
        // ms.
        viewBinding?.ivBack?.singleClick(500L) { dismiss() }
        viewBinding?.rootDialogView?.singleClick(500L) { dismiss() }
        functionAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as FunctionMoreBean? ?: return@setOnItemClickListener
            item.onclick()
        }
    }

    private fun observeLiveData() {
        // On a non-null result, the stored status becomes the opposite of the snapshot. For
        // example, reminded true stores false, while null or false stores true. The dialog closes
        // even when the result is null.
        remindVM.userRemindLiveData.observe(this) {
            if (it != null) {
                RingVideoPartyDriver.getInstance()?.provide(RoomRemindStatus(reminded != true))
                (it.content ?: "").toast()
            }
            dismiss()
        }
        // Only a true game-open result closes the menu; false or null leaves it open.
        gameViewModel.openGameResult.observe(this) {
            if (it == true) dismiss()
        }
    }

    private fun exitRoom() {
        // No confirmation is shown without an activity or while it is destroyed or finishing.
        activity ?: return
        if (requireActivity().isDestroyed || requireActivity().isFinishing) return

        // The title string depends on whether the user owns the room.
        val builder = RingThemeDialog.AttributeConfig()
        builder.title = requireActivity().resources.getString(
            select(
                isOwner(),
                R.string.c_vp_video_party_owner_exit_sure_title,
                R.string.c_vp_video_party_exit_sure_title
            )
        )
        builder.onlyShowTitle = true
        builder.dismissWhenCancel = true
        builder.cancelListener = {
            select(isOwner(), {
                leaveRoom()
            }, {
                dismiss()
            })
        }
        // The cancel and confirm labels also change with ownership, so the two buttons carry
        // different meanings for owners and guests.
        builder.cancelText = select(isOwner(), "解散派对", "取消")
        builder.confirmText = select(isOwner(), "继续派对", "确认")
        builder.dismissWhenConfirm = true
        builder.confirmListener = {
            select(isOwner(), {
                dismiss()
            }, {
                leaveRoom()
            })
        }
        ringThemeDialog = RingThemeDialog.build(builder)
        ringThemeDialog?.showDialog(childFragmentManager)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the touch listener from the dialog window's decor view when the view is torn
        // down.
        dialog?.window?.decorView?.setOnTouchListener(null)
        functionAdapter?.data?.clear()
        viewBinding?.recyclerView?.adapter = null
        ringThemeDialog = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the entry list and releases the adapter when the dialog is dismissed.
        functionAdapter?.apply {
            data.clear()
            functionAdapter = null
        }
    }

    /**
     * The game section is built only for the owner or a user on a seat. A missing or empty game
     * list hides the game tag and returns before the adapter is made.
     */
    private fun initGameInfoModel() {
        val userModel = RingVideoPartyDriver.getInstance()?.getRoomUserModel()
        if (isOwner() || (userModel != null && userModel.userIsOnSeat())) {
            val myGameInfoList = RingVideoPartyDriver.getInstance()?.myGameInfoList
            if (myGameInfoList == null) {
                viewBinding?.tvGameTag?.letGone()
                return
            }
            if (myGameInfoList.isEmpty()) {
                viewBinding?.tvGameTag?.letGone()
                return
            }

            gameAdapter = RingVideoPartyGameFuncAdapter()
            viewBinding?.tvGameTag?.letVisible()
            viewBinding?.rvGame?.letVisible()

            val count = 3
            val gridLayoutManager = GridLayoutManager(context, count)
            viewBinding?.rvGame?.layoutManager = gridLayoutManager
            viewBinding?.rvGame?.adapter = gameAdapter
            // The driver's list is handed to the adapter with setNewInstance.
            gameAdapter?.setNewInstance(myGameInfoList)

            gameAdapter?.setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as? RingVideoPartyGameInfoModel
                    ?: return@setOnItemClickListener
                // Only items with playCode 1001 react. The owner closes or opens the game
                // depending on the room model's isBombGameModel flag, a seated non-owner sends an
                // apply request, and anyone else gets no action.
                if (item.playCode == 1001) {
                    if (isOwner()) {
                        if (RingVideoPartyDriver.getInstance()?.container?.getVideoRoomModel()
                                ?.isBombGameModel() == true
                        ) closeBombGame(item.playCode)
                        else openBombGame(item.playCode)
                    } else if (RingVideoPartyDriver.getInstance()?.getRoomUserModel()?.userIsOnSeat() == true) {
                        gameViewModel.applyPlayGame(item.playCode)
                    }
                }
            }
        }
    }

    /**
     * Confirming starts the game through the view model; a true openGameResult then closes this
     * menu via observeLiveData.
     */
    private fun openBombGame(playCode: Int?) {
        val builder = RingDialog.AttributeConfig()
        builder.dialogType = RingDialogType.P35
        builder.title = "是否开启数字炸弹游戏"
        builder.cancelText = "取消"
        builder.confirmText = "确定"
        builder.confirmListener = {
            gameViewModel.openGame(playCode)
        }
        RingDialog.build(builder).showDialog(childFragmentManager)
    }

    /**
     * Here the cancel button carries the close action and calls closeGame, while the confirm
     * button only closes this prompt.
     */
    private fun closeBombGame(playCode: Int?) {
        val builder = RingDialog.AttributeConfig()
        builder.dialogType = RingDialogType.P12
        builder.title = "确定要关闭游戏么？"
        builder.content = "太遗憾了，真的要关闭游戏么？"
        builder.cancelText = "关闭游戏"
        builder.confirmText = "考虑一下"
        builder.cancelListener = {
            gameViewModel.closeGame(playCode)
        }
        RingDialog.build(builder).showDialog(childFragmentManager)
    }

    /**
     * Reporting is aborted with an error log when the owner id is null or empty.
     */
    private fun roomReport() {
        RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.ownerId?.takeIf {
            it.isNotEmpty()
        } ?: run {
            videoPartyLogE(
                this@RingVideoPartyMoreFunctionDialog,
                "report",
                "举报失败，ownerId is null"
            )
            return
        }

        val params = HashMap<String, String>()

        // A missing room id, topic or cover URL is sent as an empty string. The report page opens
        // without dismissing this menu.
        params["roomid"] = RingVideoPartyDriver.getInstance()?.getRoomId() ?: ""
        params["ownerid"] =
            DataCenter.genUserIdEcpt(RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.ownerId)
        params["origin"] = "videoroom"
        params["partyName"] = RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.topic ?: ""
        params["coverImgUrl"] =
            RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.coverUrl ?: ""

        val url = H5Helper.buildUrl(Const.H5URL.ROOM_REPORT_ROOM, params)
        ChatRoomRouter.openH5(url)
    }

    companion object {
        /**
         * Returns a new dialog with no arguments; all its content is read from the driver when the
         * view is built.
         */
        fun newInstance(): RingVideoPartyMoreFunctionDialog {
            return RingVideoPartyMoreFunctionDialog()
        }
    }
}
