/*
 * Shows a bottom sheet grid of room activities from ActivityCenterVM: scene activities first, then
 * a header row and the basic tools. newInstance hands the DataBus to both the dialog and the
 * adapter. initView registers the update observer and then asks the view model to load data. A
 * click either runs a tool's onclick or opens a scene: native navigation when its content parses
 * as BottomMoreFunction, otherwise the router opens its jumpUrl. Dismissing the dialog tells the
 * view model to remove the red dot.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.activitycenter.ActivityCenterAdapter
import cn.syvefen.cpnt_voiceparty.bean.ActivityWrapper
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogActivityCenterBinding
import cn.syvefen.cpnt_voiceparty.mvvm.ActivityCenterVM
import cn.syvefen.cpnt_voiceparty.mvvm.GameViewModel
import cn.syvefen.cpnt_voiceparty.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.GameAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.ModeConflictConfiguration
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayModeType
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.JsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ActivityCenterDialog : BaseBottomSheetBindingDialog<CVpDialogActivityCenterBinding>() {

    /**
     * Set only by newInstance and not stored in the empty arguments Bundle, so a dialog built any
     * other way has a null bus and a null activityViewModel, and every `?.` call on them does
     * nothing.
     */
    private var dataBus: DataBus? = null
    /**
     * Lazy, so the driver is looked up on first access and the result is cached; if dataBus is
     * still null at that moment, null is cached for the dialog's lifetime.
     */
    private val activityViewModel: ActivityCenterVM? by lazy { getRingHouseDriver(dataBus)?.activityViewModel }
    /**
     * Scoped to this dialog through ViewModelProvider(this), not to the room.
     */
    private val gameViewModel by lazy {
        ViewModelProvider(this)[GameViewModel::class.java]
    }

    private val turtleSoupViewModel by lazy {
        ViewModelProvider(this)[TurtleSoupViewModel::class.java]
    }

    private val activityAdapter by lazy { ActivityCenterAdapter() }
    override fun getBackgroundColorResId(): Int {
        return R.color.c_vp_color_B2black
    }
    override fun getTopLineColorResId(): Int {
        return R.color.color_bababa
    }
    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        // Each row's width in columns comes from its view type. For example, a span of 4 puts 5
        // items in a row of the 20-column grid set below, and a span of 20 fills a whole row.
        activityAdapter.setGridSpanSizeLookup { _, viewType: Int, _ -> ActivityWrapper.getSpanCount(viewType) }
        binding.rvActivity.layoutManager = GridLayoutManager(context, 5 * 4)
        binding.rvActivity.adapter = activityAdapter
        // The observer is registered before either load below is started.
        observeVM()
        activityViewModel?.initHost(this)
        // With no cached scene info, scenes are fetched. Otherwise only the native tools are
        // reloaded, and the cached activity list is kept.
        if (activityViewModel?.activityInfo?.value == null) {
            activityViewModel?.getActivitySceneInfo(dataBus)
        } else {
            activityViewModel?.toLoadNativeTools(dataBus)
        }

        activityAdapter.setOnItemClickListener { adapter, _, position ->

            if (adapter.data[position] is ActivityWrapper) {
                val itemData = adapter.data[position] as ActivityWrapper
                // item type 1: basic tool, 2: scene activity
                if (itemData.itemType == 1){
                    val function = itemData.data as? BottomMoreFunction ?: return@setOnItemClickListener
                    // The red-dot id is sent only while the dot is shown, and an empty string
                    // otherwise. Tools report itemPosition as is, while scenes below report
                    // itemPosition + 1.
                    ChatRoomEventUtil.addActivityPoint(dataBus, "clk", "huodongzhongxin_button_clk", if (function.showRedDot == true) function.id else "", "toolpart", function.id, function.itemPosition)
                    // The flag is cleared before onclick runs, so the item's red dot flag is
                    // already false when it runs.
                    function.showRedDot = false
                    function.onclick.invoke()
                }else if (itemData.itemType == 2){
                    val sceneResult = itemData.data as? SceneResult ?: return@setOnItemClickListener
                    ChatRoomEventUtil.addActivityPoint(dataBus, "clk", "huodongzhongxin_button_clk", if (sceneResult.showRedDot() == true) sceneResult.redDotId.toString() else "", sceneResult.getActivityPart(), sceneResult.id.toString(), sceneResult.itemPosition + 1)
                    // If the content parses, nativeNav handles the click and returns early. That
                    // return also skips setRedDot and the red-point hiding at the end of this
                    // listener.
                    if (!TextUtils.isEmpty(sceneResult.content)) {
                        val content = JsonUtils.fromJson(sceneResult.content, BottomMoreFunction::class.java)
                        if (content != null) {
                            nativeNav(content)
                            return@setOnItemClickListener
                        }
                    }
                    RingRouter.instance().build(sceneResult.jumpUrl).navigate()
                    sceneResult.setRedDot(false, sceneResult.redDotId)
                }
               (binding.rvActivity.findViewHolderForAdapterPosition(position) as? BaseViewHolder)?.getViewOrNull<View>(R.id.tvRedPoint)?.visibility= View.INVISIBLE
            }
        }
    }

    private fun nativeNav(data: BottomMoreFunction) {
        // isOpen is true only when the room's current game id equals this item's id and the room
        // reports its mode as open.
        val roomInfo: RoomInfo? = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_INFO)
        val curGameId = roomInfo?.curGameId
        val isOpen =
            TextUtils.equals(curGameId, data.id) && roomInfo?.curModeOpen == true
        // An open H5 game asks for confirmation before toggling off. A closed one is toggled to
        // data.isOpen.not() only when checkModeConflict, called with the item id, returns false.
        if (data.isH5Game) {
            if (isOpen) {
                AssistantManager.get(GameAssistant::class.java)?.closeGameConfirmDialog(activity) {
                    gameViewModel.toggleGameMode(dataBus, false, data.id)
                    dismiss()
                }
            } else if(ModeConflictConfiguration.checkModeConflict(getRingHouseDriver(dataBus), data.id).not()){
                gameViewModel.toggleGameMode(dataBus, data.isOpen.not(), data.id)
                dismiss()
            }
        } else if (data.isNativeGame) {
            if (data.isTurtleSoup()) {
                if(ModeConflictConfiguration.checkModeConflict(getRingHouseDriver(dataBus), PlayModeType.TurtleSoup).not()) {
                    if (isOpen) {
                        closeTurtleSoupConfirmDialog(data)
                    } else {
                        openTurtleSoupConfirmDialog(data)
                    }
                }
            }
        }
    }

    /**
     * Red-dot removal runs on every dismiss, including the dismiss() calls made after a game is
     * toggled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        removeRedDot()
    }

    private fun removeRedDot() {
        activityViewModel?.removeRedDot(dataBus)
    }

    /**
     * The button labels are swapped here: the cancel button carries the close-confirm text, so
     * closing runs in cancelListener. The confirm button, labelled for next time, does nothing.
     */
    private fun closeTurtleSoupConfirmDialog(data: BottomMoreFunction) {
        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "是否确认关闭游戏？"
            cancelText = "确认关闭"
            confirmText = "下次一定"
            cancelListener = {
                turtleSoupViewModel.switchTurtleSoup(dataBus, false, data)
                dismiss()
            }
        }).showDialog(childFragmentManager)
    }

    /**
     * Opening runs in confirmListener. The cancel button only closes the prompt.
     */
    private fun openTurtleSoupConfirmDialog(data: BottomMoreFunction) {
        RingDialog.build(RingDialog.AttributeConfig().apply {
            dialogType = RingDialogType.P35
            title = "是否开启海龟汤游戏？"
            cancelText = "下次一定"
            confirmText = "确认开启"
            confirmListener = {
                turtleSoupViewModel.switchTurtleSoup(dataBus, true, data)
                dismiss()
            }
        }).showDialog(childFragmentManager)
    }

    private fun observeVM() {
        // Each emission rebuilds the whole list. Activity info is inserted at position 0, then a
        // type 0 header row and the tools wrapped as type 1. With no tools, neither the header nor
        // the tool rows are added.
        activityViewModel?.update?.observe(this) {
            activityAdapter.data.clear()
            activityAdapter.notifyDataSetChanged()
            activityViewModel?.activityInfo?.value?.let {
                activityAdapter.addData(0, it)
            }

            activityViewModel?.toolsInfo?.value?.let {
                activityAdapter.addData(ActivityWrapper(0, "基础工具"))
                activityAdapter.addData(it.map { item -> ActivityWrapper(1, item) })
            }
            // addData notifies for inserted rows; when nothing was added, the cleared list is
            // refreshed once more here.
            if (activityAdapter.data.size == 0) {
                activityAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns 0 so the content behind the sheet is not dimmed.
     */
    override fun dimAmount(): Float {
        return 0f
    }

    companion object {
        /**
         * This is the only place dataBus is set on the dialog and its adapter, and it must happen
         * before initView reads activityViewModel.
         */
        fun newInstance(dataBus: DataBus): ActivityCenterDialog {
            val args = Bundle()
            val fragment = ActivityCenterDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            fragment.activityAdapter.dataBus = dataBus
            return fragment
        }
    }
}
