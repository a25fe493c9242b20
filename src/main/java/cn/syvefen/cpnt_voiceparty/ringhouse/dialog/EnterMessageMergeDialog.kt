/*
 * Shows a bottom sheet that switches the merging of enter messages in the room. The switch is on
 * when the cached "switch_merge_enter_message" flag is set or when CommonUtil.isHFuncOpened holds.
 * In the second case the user cannot turn it off and only gets a toast. Otherwise a click sends
 * the target value to RingHouseApi. On success the cache, the switch view and switchListener all
 * get the negated state.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import cn.melvono.lib.ring_view.SwitchView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import com.talnodor.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic

class EnterMessageMergeDialog : BaseBottomSheetDialogFragment() {

    private var mSwitchView: SwitchView? = null

    private var dataBus: DataBus? = null

    var switchListener: SwitchListener? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_enter_message_merge
    }

    override fun getDialogHeight(): Int {
        return 322.dp
    }

    override fun getDialogWidth(): Int {
        return MATCH_PARENT
    }

    override fun initView() {
        mSwitchView = mRootView?.findViewById<SwitchView>(R.id.switchView)

        // Either source is enough to show the switch on, so an open H function forces it on even
        // when the cached flag is false.
        val mergeOpen = ChatMKVUtil.getBoolean("switch_merge_enter_message", false) || CommonUtil.isHFuncOpened(dataBus.getRingHouseDriver())
        mSwitchView?.setSwitch(mergeOpen)
        mSwitchView?.setOnClickListener {
            // The state is read again at click time from the cache and the H-function check, not
            // from the switch view.
            val isOpen = ChatMKVUtil.getBoolean("switch_merge_enter_message", false) || CommonUtil.isHFuncOpened(dataBus.getRingHouseDriver())
            // toggleValue is the requested new state: open sends "0" to close, closed sends "1" to
            // open.
            val toggleValue = if (isOpen) "0" else "1"
            // When this holds, isOpen is already true through the OR above, so a click here only
            // shows the toast and never sends a request.
            if (CommonUtil.isHFuncOpened(dataBus.getRingHouseDriver())) {
                if (isOpen) {
                    "当前派对内公屏区域较小，无法关闭合并哦~".toast()
                }
            } else {
                requestForSwitch(isOpen, toggleValue)
            }
        }
    }

    private fun requestForSwitch(isOpen: Boolean, toggleValue: String) {
        // The subscription is tied to the host activity's lifecycle through AutoDispose, using the
        // room id from the driver.
        RingHouseApi.toggleMergeEnterMessage(
            dataBus.getRingHouseDriver()?.getRoomId(), toggleValue
        ).`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    activity
                )
            )
        ).subscribe(object : HttpSubscriber<Any>() {
            // On failure the code only logs; the cache, the switch and the listener keep their old
            // state.
            override fun error(i: Int, s: String?) {
                vpLogE("EnterMerge", "toggleMergeEnterMessage error: $i ,$s")
            }

            override fun success(`object`: Any?) {
                // Stores the negation of the isOpen captured at click time; for example, a click
                // while closed stores true.
                ChatMKVUtil.putBoolean("switch_merge_enter_message", !isOpen)
                mSwitchView?.setSwitch(!isOpen)
                switchListener?.onSwitchChanged(!isOpen)
            }
        })
    }

    interface SwitchListener {
        fun onSwitchChanged(isOn: Boolean)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the listener here stops a detached dialog from calling back into its former
        // host.
        switchListener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?): EnterMessageMergeDialog {
            return EnterMessageMergeDialog().apply {
                this.dataBus = dataBus
            }
        }
    }

}
