/*
 * A bottom sheet that hosts a GuestSeatUserListFragment in its container. It closes when that list
 * asks it to, or when the blank space view is tapped. The seat id reaches the list through the
 * arguments bundle, while newInstance sets the DataBus directly as a field. onViewCreated uses
 * selectSeatId, so it relies on initViews having already read that value from the arguments.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.callback.ICloseDialogCallBack
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.GuestSeatUserListFragment
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.utils.ScreenUtils

import kotlin.jvm.JvmStatic

class GuestSeatUsersDialog : BaseBottomDialogFragment() {
    private var dataBus: DataBus? = null
    private var selectSeatId: String = ""

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_guest_seat_users

    override fun initViews(mView: View?) {
        // getString returns the "" default whether the key is missing or holds null, so
        // newInstance(bus, null) still yields "".
        selectSeatId = arguments?.getString(PARAMS_SELECT_SEAT_ID, "").orEmpty()
        mView?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)
    }


    override fun onDialogStart() {
        val layout = view!!.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)
        // The sheet is given a fixed height of 70% of the screen on every start, for example
        // 1680px on a 2400px screen. The window is set to full width and wrap height only once,
        // guarded by mAlreadySetLayout.
        layout?.layoutParams?.height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
        dialog?.let {
            val params = it.window
            if (params != null && !mAlreadySetLayout) {
                params.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                mAlreadySetLayout = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = GuestSeatUserListFragment.newInstance(dataBus, 6, selectSeatId)
        // Lets the child list close the whole dialog, not just remove itself.
        fragment.setDismissCallBack(object : ICloseDialogCallBack {
            override fun onDismiss() {
                dismiss()
            }
        })
        // The child is added each time the view is created. commit() runs later, so the list
        // appears after this method has returned.
        childFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initListener() {
        view!!.findViewById<View>(R.id.space)?.let { space ->
            // Ignore repeated clicks within 800 ms
            space.setOnClickListener {
                val nowTime = System.currentTimeMillis()
                // With clicks at 1000 ms and 1500 ms, the second is ignored because 500 is not
                // greater than 800. A space view that implements Checkable skips this check
                // entirely.
                if (nowTime - space.getLastClickTime() > 800 || space is Checkable) {
                    space.setLastClickTime(nowTime)
                    dismiss()
                }
            }
        }
    }

    companion object {
        const val PARAMS_SELECT_SEAT_ID = "selectSeatId"
        const val TAG = "GuestSeatUsersDialog"

        @JvmStatic
        fun newInstance(dataBus: DataBus?, selectSeatId: String? = ""): GuestSeatUsersDialog {
            val bundle = Bundle()
            val dialog = GuestSeatUsersDialog()
            bundle.putString(PARAMS_SELECT_SEAT_ID, selectSeatId)
            dialog.arguments = bundle
            dialog.dataBus = dataBus
            return dialog
        }
    }
}
