/*
 * Shows a bottom sheet for choosing between connect type 1 (iconSingle) and connect type 2
 * (iconMore). The starting type comes from the bundle written by newInstance, defaults to 1, and
 * marks the matching icon as selected. An accepted click on either icon swaps the two selection
 * states, sends the chosen type through the listener and dismisses the sheet. Both handlers share
 * the same debounce, which is kept per view through getLastClickTime and setLastClickTime.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.videoparty.listener.RingVideoPartyInfoUpdateListener
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyConnectNumIconView

class RingVideoPartyConnectNumBottomSheetDialog : BaseBottomSheetDialogFragment() {
    /**
     * Only 1 and 2 match an icon; any other value leaves both icons unselected.
     */
    private var connectType: Int = 1
    private var iconSingle: RingVideoPartyConnectNumIconView? = null
    private var iconMore: RingVideoPartyConnectNumIconView? = null
    var mRingVideoPartyInfoUpdateListener: RingVideoPartyInfoUpdateListener? = null
    companion object {
        const val KEY_CONNECT_TYPE = "connectType"

        fun newInstance(connectTypeId: Int): RingVideoPartyConnectNumBottomSheetDialog {
            val dialog = RingVideoPartyConnectNumBottomSheetDialog()
            val bundle = Bundle().apply {
                putInt(KEY_CONNECT_TYPE, connectTypeId)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_layout_video_party_connect_num_bottom_sheet_dialog
    }

    override fun getBackgroundColorResId(): Int {
        return R.color.c_vp_color_282828
    }

    override fun getTopLineColorResId(): Int {
        return R.color.color_bababa
    }

    override fun dimAmount(): Float {
        return 0f
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
      return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        // Falls back to 1 when there are no arguments or the key is absent.
        connectType = arguments?.getInt(KEY_CONNECT_TYPE, 1) ?: 1
        iconSingle = mRootView?.findViewById(R.id.iconSingle)
        iconMore = mRootView?.findViewById(R.id.iconMore)
        iconSingle?.setSelect(connectType == 1)
        iconMore?.setSelect(connectType == 2)
        iconSingle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A click is accepted when more than 800 ms have passed since the last accepted
                // click on this view, or whenever the view is Checkable. For example, with a last
                // accepted click at 1000 ms, a click at 1500 ms is dropped and one at 1900 ms
                // passes; the new time is stored before handling.
                val lastClickTime = System.currentTimeMillis()
                if (lastClickTime -
                    v.getLastClickTime() > 800 || v is Checkable
                ) {
                    v.setLastClickTime(lastClickTime)
                    val thisView = v as RingVideoPartyConnectNumIconView
                    iconSingle?.setSelect(true)
                    iconMore?.setSelect(false)
                    // The listener receives the bare Int type, and dismiss follows at once, so the
                    // selection swap is shown only briefly.
                    mRingVideoPartyInfoUpdateListener?.onVideoPartyInfoUpdate(1)
                    dismiss()
                }
            }
        })
        // Mirrors the single-icon handler with the selections reversed, and reports type 2.
        iconMore?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val lastClickTime = System.currentTimeMillis()
                if (lastClickTime -
                    v.getLastClickTime() > 800 || v is Checkable
                ) {
                    v.setLastClickTime(lastClickTime)
                    val thisView = v as RingVideoPartyConnectNumIconView
                    iconSingle?.setSelect(false)
                    iconMore?.setSelect(true)
                    mRingVideoPartyInfoUpdateListener?.onVideoPartyInfoUpdate(2)
                    dismiss()
                }
            }
        })
    }



}
