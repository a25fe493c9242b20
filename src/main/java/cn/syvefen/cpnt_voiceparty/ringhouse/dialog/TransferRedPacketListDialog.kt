/*
 * Shows a full-screen dialog that lists rooms, each row numbered and labelled with its room name,
 * and opens the chosen room. The caller builds the dialog through newInstance, so the list and
 * DataBus are set before initView runs. If there is no list, the dialog dismisses itself at once.
 * On a row click, the adapter reads the user's role, the play type and the seat state from the
 * driver reached through the DataBus. It refuses with a toast or navigates and closes the dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogTransferRedPacketListBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.data.SuperTransmitItemPacket
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp
import java.lang.ref.WeakReference

class TransferRedPacketListDialog : BaseBindingDialogFragment<CVpDialogTransferRedPacketListBinding>() {
    /**
     * When this is null the click handler gets no driver, so both the role check and the play-mode
     * check pass and navigation goes ahead.
     */
    var dataBus: DataBus? = null

    /**
     * 配置列表
     */
    private var list: List<SuperTransmitItemPacket>? = null

    private class LocalListAdapter(dialog: TransferRedPacketListDialog) :
        BaseQuickAdapter<SuperTransmitItemPacket, BaseViewHolder>(R.layout.c_vp_item_transfer_packet_list) {
        /**
         * The dialog is held weakly, so a click that arrives after the dialog is gone reads null
         * and acts as if there were no DataBus.
         */
        var weakDialog: WeakReference<TransferRedPacketListDialog>? = null

        init {
            this.weakDialog = WeakReference(dialog)
        }

        override fun convert(holder: BaseViewHolder, item: SuperTransmitItemPacket) {
            //item背景
            val ivItemBg = holder.getView<ImageView>(R.id.ivItemBg)
            // The row background load is skipped when isActivityFinished reports true for the
            // adapter's context.
            if (!MateActivityUtil.isActivityFinished(context)) {
                GlideApp.with(ivItemBg)
                    .load("https://cdn.example/app-source-prod/app-1/19/chatroom_hyper_space_list_cell_bg.png")
                    .into(ivItemBg)
            }
            // bindingAdapterPosition is zero-based, so the first row shows "1" and the third shows
            // "3".
            holder.getView<TextView>(R.id.tvItemNum).text = (holder.bindingAdapterPosition + 1).toString()
            holder.getView<TextView>(R.id.tvItemDesc).text = item.roomName

            holder.itemView.singleClick {
                val dialog = weakDialog?.get()
                val driver = dialog?.dataBus.getRingHouseDriver()
                val myInfoInRoom = driver?.getMyInfoInRoom()
                // This is true for managers as well as owners, and either role stops the click
                // with a toast.
                val isOwner = myInfoInRoom?.isManager == true || myInfoInRoom?.isOwner == true
                if (isOwner) {
                    MateToast.showToast("群主、管理不支持传送")
                    return@singleClick
                }
                // playType is turned into a string so it can be compared with "2" to "5"; a null
                // anywhere in the chain gives null, which skips this block.
                val curRoomPlayMode = driver?.getJoinRoomBean()?.chatRoomModel?.playType?.toString()
                val curSeatState = driver?.getX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.state
                // Both parts must hold. Play type 3 with seat state 1 is blocked, while play type
                // 3 with another state, or play type 1 with state 1, navigates.
                if ((curRoomPlayMode == "5" ||
                        curRoomPlayMode == "4" ||
                        curRoomPlayMode == "3" ||
                        curRoomPlayMode == "2") &&
                    curSeatState == 1
                ) {
                    MateToast.showToast("您正在玩法模式中，不支持传送")
                    return@singleClick
                }
                // Opens the room-detail route with the row's roomId and join type 46, then closes
                // the dialog.
                RingRouter.instance().build("/chat/chatRoomDetail")
                    .withString("roomId", item.roomId)
                    .withInt("joinType", 46)
                    .navigate()
                // The dialog may be null here if the weak reference was cleared, but navigation
                // has already started.
                dialog?.dismiss()
            }
        }
    }

    private class LocalItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Converted once per decoration, this adds 12dp below every item, the last one included.
         */
        private val space: Int = Dp2pxUtils.dip2px(12f)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = space
        }
    }

    /**
     * Together with getDialogHeight, this makes the root view cover the whole window, so taps
     * outside the content land on root.
     */
    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        if (list == null) {
            dismiss()
            return
        }
        //背景
        if (!MateActivityUtil.isActivityFinished(context)) {
            GlideApp.with(binding.bg)
                .load("https://cdn.example/app-source-prod/app-1/19/chatroom_red_packet_list_bg.png")
                .into(binding.bg)
        }
        // clicks on the background are consumed so they don't close the dialog
        binding.bg.singleClick {
        }
        // Any tap that reaches the root view closes the dialog.
        binding.root.singleClick {
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(LocalItemDecoration())
        // The adapter receives this dialog for its click handler and is filled with the list
        // checked above.
        val adapter = LocalListAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter.setList(list)
    }

    companion object {
        /**
         * Sets both fields before the dialog is shown; dataBus may be null, but list may not.
         */
        fun newInstance(dataBus: DataBus?, list: List<SuperTransmitItemPacket>): TransferRedPacketListDialog {
            val dialog = TransferRedPacketListDialog()
            dialog.list = list
            dialog.dataBus = dataBus
            return dialog
        }
    }
}
