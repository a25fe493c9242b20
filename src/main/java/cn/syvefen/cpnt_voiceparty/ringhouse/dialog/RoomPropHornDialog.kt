/*
 * Dialog fragment where the user types a horn message and sends it as a room barrage. newInstance
 * sets the prop and DataBus on the fragment. initView picks the title and tip text by whether the
 * prop is a super horn, caps the input and mirrors it into hornContent, and wires debounced cancel
 * and send buttons. Sending reads the room id through the DataBus driver, hands the request to
 * ChatRoomViewModel and closes. onDismiss clears the prop and the text.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.sensetime.ui.page.edt_image.MaxTextLengthFilterUtils
import cn.syvefen.lib.utils.ext.lastClickTime

import com.syvefen.ringgift.bean.GiftInfo

/**
 * @Description : 群聊房间喇叭使用弹窗
 */
class RoomPropHornDialog : BaseKotlinDialogFragment() {
    companion object {
        /**
         * prop and dataBus go into fields on this instance, not into the Bundle, which stays
         * empty.
         */
        fun newInstance(dataBus: DataBus?, prop: GiftInfo): RoomPropHornDialog {
            val bundle = Bundle()
            val roomHornDialog = RoomPropHornDialog()
            roomHornDialog.arguments = bundle
            roomHornDialog.prop = prop
            roomHornDialog.dataBus = dataBus
            return roomHornDialog
        }
    }

    /**
     * Holds the trimmed input; it is empty until the user types and again after dismiss.
     */
    private var hornContent: String? = ""
    private var dataBus: DataBus? = null
    private var prop: GiftInfo? = null

    /**
     * Each read asks the provider, which returns the same ViewModel for this fragment, so every
     * call shares one instance.
     */
    private val chatRoomViewModel: ChatRoomViewModel
        get() = ViewModelProvider(this)[ChatRoomViewModel::class.java]

    override fun getLayoutId() = R.layout.c_vp_room_prop_horn


    override fun initView() {
        mRootView.findViewById<TextView>(R.id.btnCancel).apply {
            setOnClickListener {
                //两次点击间隔大于500ms
                val currentTimeMillis = System.currentTimeMillis()
                // A tap less than 500 ms after the last accepted one is ignored; for example, taps
                // at 1000 ms and 1300 ms dismiss only once.
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    dismiss()
                }
            }
        }
        // A null prop is treated as a normal horn.
        if (prop?.isSuperHorn == true) {
            mRootView.findViewById<TextView>(R.id.tvTip).text = "超级喇叭提交审核通过后将生成全局弹幕在所有派对展示，审核结果将在5分钟内通知，若审核失败将退还已扣减的次数"
            mRootView.findViewById<TextView>(R.id.tvTitle).text = "超级喇叭"
        } else {
            mRootView.findViewById<TextView>(R.id.tvTip).text = "小喇叭仅限当前派对展示，生效后自动扣减个数，不可撤回提交内容。"
            mRootView.findViewById<TextView>(R.id.tvTitle).text = "群聊喇叭"
        }

        mRootView.findViewById<EditText>(R.id.etContent).apply {
            // Limits the input length to 20 through MaxTextLengthFilterUtils.
            filters = arrayOf<InputFilter>(MaxTextLengthFilterUtils(20, null))
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(success: Editable?) {
                    super.afterTextChanged(success)
                    // Trimming means whitespace-only input is stored as empty, so sending it is
                    // refused.
                    hornContent = success?.trim().toString()
                }
            })

        }
        mRootView.findViewById<TextView>(R.id.btnSure).apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Same 500 ms rule as the cancel button, so a double tap sends only one barrage.
                if (currentTimeMillis - this.lastClickTime > 500L) {
                    this.lastClickTime = currentTimeMillis
                    sendRoomBarrageByHorn()
                }
            }
        }
    }

    internal fun sendRoomBarrageByHorn() {
        // Empty content only shows a toast and leaves the dialog open.
        if (TextUtils.isEmpty(hornContent)) {
            toast("请输入内容")
            return
        }
        // roomId is null when no driver is reachable from dataBus, and is then put into the map as
        // null.
        val roomId = getRingHouseDriver(dataBus)?.getRoomId()
        chatRoomViewModel.sendRoomBarrageByHorn(hashMapOf<String, String?>().apply {
            put("itemIdentity", prop?.itemIdentity.toString())
            put("roomId", roomId)
            put("barrage", hornContent)
            put("type", "1")
            put("sendSource", "1")
            // The target is "2" for a super horn and "1" otherwise, matching the tip text chosen
            // in initView.
            put("sendTarget", if (prop?.isSuperHorn == true) "2" else "1")
        })
        // The dialog closes as soon as the call returns, without waiting for a server reply.
        dismiss()
    }

    /**
     * Touches outside the dialog never close it.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the state so content from this showing is not reused by a later send on the same
        // instance.
        prop = null
        hornContent = ""
    }
}
