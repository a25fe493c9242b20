/*
 * A bottom dialog that hosts CommonClueFragment for one soup's clue list. newInstance puts soupId
 * and clueList into the arguments and keeps dataBus only in a field. initView reads the arguments
 * back into fields, and onViewCreated passes all three to the child fragment. So those fields must
 * be filled before onViewCreated runs.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.cpnt_voiceparty.fragment.CommonClueFragment
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.replaceFragment

class TurtleClueOwnerFragment : BaseKotlinDialogFragment() {

    /**
     * A null soupId becomes 0, both in newInstance and in initView.
     */
    var soupId: Long? = 0L
    var clueList: ArrayList<ClueItem>? = null
    /**
     * Set only by newInstance and not stored in the arguments, so it can be null here.
     */
    private var dataBus: DataBus? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_owner_clue
    }

    override fun initView() {
        super.initView()
        // With no arguments, the fields keep their defaults: soupId 0 and clueList null.
        if (arguments == null) {
            return
        }
        // A missing key reads as null, which the next check turns into 0.
        soupId = requireArguments()["soupId"] as Long?
        if (soupId == null) {
            soupId = 0L
        }
        // The cast is unchecked. If the list is absent, clueList keeps its current value.
        val tempClueList: ArrayList<ClueItem>? = requireArguments()["clueList"] as ArrayList<ClueItem>?
        if (tempClueList == null) return
        clueList = tempClueList
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    companion object {
        fun newInstance(
            dataBus: DataBus,
            soupId: Long?,
            clueList: ArrayList<ClueItem>?,
        ): TurtleClueOwnerFragment {
            val args = Bundle()
            // The bundle stores a primitive long, so null is saved as 0.
            args.putLong("soupId", soupId ?: 0L)
            args.putSerializable("clueList", clueList)
            val fragment = TurtleClueOwnerFragment().also {
                it.arguments = args
            }
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        dialog?.window?.let { window ->
            val params = window.attributes
            // The height is the real screen height minus 127dp. For example, a 2400px screen at
            // density 3 gives 2400 − 381 = 2019px.
            params.height = ScreenUtils.getScreenRealHeight() - Dp2pxUtils.dip2px(127F)
            window.attributes = params
        }
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment and the close button are wired only when a context is attached.
        if (context != null) {
            replaceFragment(this, CommonClueFragment.newInstance(dataBus, soupId, clueList), R.id.fl_container)
            val iv_close = requireView().findViewById<ImageView>(R.id.iv_close)
            iv_close.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Taps are debounced. If the last recorded click was at 1000 ms, a tap at 1500 ms
                // (a gap of 500) is ignored, while a tap at 1900 ms (a gap of 900) dismisses the
                // dialog.
                if (currentTimeMillis - iv_close.getLastClickTime() > 800 || iv_close is Checkable) {
                    iv_close.setLastClickTime(currentTimeMillis)
                    dismiss()
                }
            }
        }
        // The title is set whether or not the context check above passed.
        requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.c_vp_clue)
    }
}
