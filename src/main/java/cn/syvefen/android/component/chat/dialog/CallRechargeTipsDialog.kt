/*
 * Bottom-sliding dialog that shows a coin amount and a seconds countdown, with a button that opens
 * the recharge web page and a close icon. The caller builds it with newInstance(coin), which
 * passes the amount through the arguments Bundle, and then pushes fresh values through updateCoin
 * and updateSeconds. It closes itself from the close icon, when the countdown reaches zero, or
 * when an EventMessage with action 1001 arrives on the main thread. It listens for that event from
 * initViews until onDestroy.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtDialogChatCallRechargeTipsBinding
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallRechargeTipsDialog : BottomTouchSlideDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(coin: String): CallRechargeTipsDialog {
            return CallRechargeTipsDialog().apply {
                arguments = Bundle().apply {
                    putString("coin", coin)
                }
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_chat_call_recharge_tips
    }
    private lateinit var binding: CCtDialogChatCallRechargeTipsBinding
    /**
     * Only receives events while registered, from initViews until onDestroy; every other action is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: EventMessage) {
        if (event.action == 1001) {
            dismiss()
        }
    }
    override fun initViews(view: View?) {
        MartianEvent.register(this)
        // Null when the dialog was not created through newInstance.
        val coin = arguments?.getString("coin")
        binding = CCtDialogChatCallRechargeTipsBinding.bind(view!!)
        binding.tvRecharge.setOnClickListener {
            // Opens the recharge page through the web route with an empty extra-parameter map;
            // this handler does not dismiss the dialog.
            RingRouter.instance()
                .build("/web/web")
                .withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + "account/#/recharge?viewport=cover", hashMapOf()))
                .navigate()
        }
        binding.tvCoin.setText(coin)
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onDestroy() {
        super.onDestroy()
        MartianEvent.unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Keeps this fragment instance across configuration changes. The window is then fixed at
        // 320 dp converted to pixels, with a 0.7 dim behind it.
        retainInstance = true
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val wlp = window.attributes
                wlp.height = Dp2pxUtils.dip2px(320f)
                wlp.dimAmount = 0.7f
                window.attributes = wlp
            }
        }
    }
    fun updateCoin(coin: String) {
        binding.tvCoin.setText(coin)
    }
    fun updateSeconds(seconds: Int) {
        // Ignores ticks that arrive before initViews has bound the views. For example,
        // updateSeconds(3) shows "3", while updateSeconds(0) shows "0" and then dismisses the
        // dialog.
        if (!this::binding.isInitialized) return
        binding.tvSecond.setText(seconds.toString())
        if (seconds == 0) {
            dismiss()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
