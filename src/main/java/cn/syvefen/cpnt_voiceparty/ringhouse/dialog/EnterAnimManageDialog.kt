/*
 * Shows a full-width bottom dialog for turning the room's entrance animation on or off. When the
 * views are built, it asks RoomAssistant for the current state and redraws the switch icon from
 * mIsOpen. A click sends the current state to ctrlEnterAnimSwitch, and mIsOpen flips only inside
 * that call's callback. dataBus lives only in a field, set by newInstance, and is not put into the
 * arguments Bundle.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.RoomAssistant
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.utils.ext.singleClick

class EnterAnimManageDialog : BaseBottomDialogFragment() {
    var dataBus: DataBus? = null
    private var mRootView: View? = null
    /**
     * Starts as true, so the icon reflects "on" until the state query's callback overwrites it.
     */
    private var mIsOpen: Boolean = true
    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_enter_anim_manage
    }

    override fun initViews(rootView: View) {
        mRootView = rootView
        // Width fills the parent and height is fixed at 322dp converted to pixels.
        setDialogSize(LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(322f).toInt())
        mRootView?.findViewById<TouchSlideLinearLayout>(R.id.rootSlideView)?.setDialogFragment(this)
        val assistant = AssistantManager.get(RoomAssistant::class.java)
        assistant?.getRoomCurEnterAnimSwitchState(dataBus.getRingHouseDriver()) { integer ->
            mIsOpen = integer != null && integer == 1
            updateSwitchView()
        }

        // Clicks within 500 ms of the previous one are dropped, so one tap cannot send two toggle
        // requests.
        mRootView?.findViewById<ImageView>(R.id.switchView)?.singleClick(500L) {
            val assistant = AssistantManager.get(RoomAssistant::class.java)
            // The current state is passed, not the target one; the local flag and icon change only
            // when the callback runs.
            assistant?.ctrlEnterAnimSwitch(dataBus.getRingHouseDriver(), mIsOpen) {
                mIsOpen = !mIsOpen
                updateSwitchView()
            }
        }
    }

    private fun updateSwitchView() {
        mRootView?.findViewById<ImageView>(R.id.switchView)?.setImageResource(
            mIsOpen.select(
                R.drawable.c_vp_chatroom_icon_setting_switch_off,
                R.drawable.c_vp_chatroom_icon_setting_switch_on
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(dataBus: DataBus?): EnterAnimManageDialog {
            val args = Bundle()
            val fragment = EnterAnimManageDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
