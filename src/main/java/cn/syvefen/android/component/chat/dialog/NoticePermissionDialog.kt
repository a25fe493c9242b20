/*
 * Shows a bottom dialog that asks the user to turn on push notifications and pick one of two
 * receive scopes. initViews binds the layout's views and wires their click listeners. The two
 * selector rows write selectedNumerator, and the confirm button reads it when it calls
 * NoticeService.switchNotifyStateV3 and then opens the notification settings. Each tap and each
 * show call logs an analytics event.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import java.util.HashMap

class NoticePermissionDialog : BaseBottomDialogFragment() {
    /**
     * These view references stay null until initViews runs, and the safe calls skip any listener
     * whose id is not found.
     */
    private var toOpen: TextView? = null
    private var keepClose: TextView? = null
    private var selector1: ConstraintLayout? = null
    private var selector2: ConstraintLayout? = null
    private var selectIcon1: MateImageView? = null
    private var selectIcon2: MateImageView? = null

    // Receive scope sent with RECEIVE_SCOPE: 3 = private messages only, 1 = all messages
    private var selectedNumerator = 3

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_turn_on_permission
    }

    override fun initViews(view: View?) {
        toOpen = view?.findViewById(R.id.confirm_btn)
        keepClose = view?.findViewById(R.id.cancel_btn)
        selector1 = view?.findViewById(R.id.selector_1)
        selector2 = view?.findViewById(R.id.selector_2)
        selectIcon1 = view?.findViewById(R.id.selector_1_icon)
        selectIcon2 = view?.findViewById(R.id.selector_2_icon)
        // Both selectors redraw both icons and overwrite the scope, so the last row tapped wins.
        // If neither is tapped, confirm sends the default 3.
        selector1?.setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent("clk", "private_message_only", HashMap())
            selectIcon1?.load(R.drawable.c_ct_icon_selected_green)
            selectIcon2?.load(R.drawable.c_ct_icon_unselected_ring)
            selectedNumerator = 3
        }
        selector2?.setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent("clk", "all_message_reminders", HashMap())
            selectIcon1?.load(R.drawable.c_ct_icon_unselected_ring)
            selectIcon2?.load(R.drawable.c_ct_icon_selected_green)
            selectedNumerator = 1
        }
        // Only logs and dismisses, so no scope is sent on this path.
        keepClose?.setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent("clk", "keep_push_off_btn", HashMap())
            dismiss()
        }
        toOpen?.setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent("clk", "open_push_btn", HashMap())
            // The scope is sent before the settings screen opens and before the dialog is
            // dismissed.
            NoticeService.switchNotifyStateV3(selectedNumerator, "RECEIVE_SCOPE", null)
            NotifierUtils.goNotificationSetting(context)
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Logs an exposure event on every show call, before the fragment transaction is handed to
        // the base class.
        RingAnalyticsV2.getInstance().onEvent("exp", "push_permission", HashMap())
        super.show(manager, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): NoticePermissionDialog {
            return NoticePermissionDialog()
        }
    }
}
