/*
 * Shows the player's own clue list for a room and lets them add new clues from a text box. The
 * list comes from getRingHouseDriver(dataBus)?.myClueList, so dataBus must be set through
 * newInstance before the view is built. Adding a clue appends to that same list and sets it on the
 * adapter again. A keyboard listener is registered in initView and removed in onDestroyView. It
 * measures how far the clue container sits from where it should rest above the keyboard and pads
 * the container's bottom by that amount until the keyboard hides.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.SoupClueAdapter
import cn.syvefen.cpnt_voiceparty.util.KeyboardUtilPro
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.widget.toast.MateToast

class MyClueFragment : BaseKotlinFragment() {
    /**
     * Held only in this field and not in the arguments Bundle, so it is set solely by newInstance.
     */
    var dataBus: DataBus? = null

    /**
     * Starts with an empty list; initAdapter later gives it the driver's clue list.
     */
    internal val adapter: SoupClueAdapter by lazy {
        SoupClueAdapter(arrayListOf())
    }

    private val commonEmptyView: CommonEmptyView by lazy {
        val e = CommonEmptyView(requireContext())
        e.emptyImage = R.drawable.img_empty_chat
        e.emptyDesc = "快去发现一些新线索记录下来吧~"
        e
    }

    companion object {
        fun newInstance(dataBus: DataBus?): MyClueFragment {
            val args = Bundle()
            val fragment = MyClueFragment()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    protected override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fra_my_clue
    }

    override fun initView() {
        listenKeyboard()
        initAdapter()
    }

    /**
     * mDeltaY is the offset measured by isNormal and used as bottom padding by adjustContainer;
     * mIsNormal records whether the last measurement needed padding, so resetContainer knows
     * whether to clear it.
     */
    private var mDeltaY = 0
    private var mIsNormal = true
    /**
     * onDestroyView nulls this, so listenKeyboard creates a new one when the view is rebuilt.
     */
    var keyboardUtil: KeyboardUtilPro? = KeyboardUtilPro()

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardUtil?.removeGlobalListener()
        keyboardUtil = null
    }

    private fun listenKeyboard() {
        if (keyboardUtil == null) {
            keyboardUtil = KeyboardUtilPro()
        }
        activity?.let {
            keyboardUtil?.setListener1(it, object : OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    // isNormal runs first, as the argument, and fills mDeltaY, which
                    // adjustContainer then applies.
                    adjustContainer(isNormal(height), height)
                }

                override fun keyBoardHide(height: Int) {
                    resetContainer()
                }

                override fun onViewChanged() {}
            })
        }
    }

    private fun adjustContainer(isNormal: Boolean, heightDiff: Int) {
        if (isNormal) {
            return
        }
        requireView().findViewById<ConstraintLayout>(R.id.clueRoot)?.let {
            it.setPadding(0, 0, 0, mDeltaY)
        }
    }

    // 计算容器相对键盘上沿的偏移量，偏移为 0 时无需调整
    private fun isNormal(keyboardHeight: Int): Boolean {
        val container: ConstraintLayout? = requireView().findViewById(R.id.clueRoot)
        // If clueRoot is not found, the method reports normal and nothing is padded.
        return container?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            // Example: real screen height 2400, keyboard 900, container height 1000 and status bar
            // 100 give an expected top of 600; a container top at 800 yields mDeltaY 200 and 200
            // px of bottom padding, while a top at 600 yields 0 and no change.
            mDeltaY = location[1] - (ScreenUtils.getScreenRealHeight() - keyboardHeight - it.height + ScreenUtils.getStatusBarHeight())
            mIsNormal = mDeltaY == 0
            // A negative offset still counts as abnormal, but the padding falls back to a fixed
            // 220 dp converted to pixels.
            if (mDeltaY < 0) {
                mDeltaY = ScreenUtils.dpToPx(220f).toInt()
            }
            mIsNormal
        } ?: true
    }

    private fun resetContainer() {
        // Clears only the padding that adjustContainer may have set after an abnormal measurement.
        if (!mIsNormal) {
            requireView().findViewById<ConstraintLayout>(R.id.clueRoot)?.let {
                it.setPadding(0, 0, 0, 0)
            }
        }
    }

    private fun initAdapter() {
        // Skips the whole setup when the fragment has no context.
        context ?: return
        rootView.findViewById<RecyclerView>(R.id.recycleView).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = WrapContentLinearLayoutManager(context)
        adapter.setEmptyView(commonEmptyView)
        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter

        // The adapter shares the driver's list, so later additions go through that same list.
        adapter.setNewInstance(getRingHouseDriver(dataBus)?.myClueList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.etClue).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // The publish button shows only while there is text; clearing the box after
                // publishing hides it again through this watcher.
                requireView().findViewById<TextView>(R.id.tvPublishClue).visibleOrGone(s.toString().isNotEmpty())
            }
        })
        view.findViewById<TextView>(R.id.tvPublishClue).singleClick {
            val etClue = requireView().findViewById<EditText>(R.id.etClue)
            if (etClue.text.isNullOrEmpty()) {
                MateToast.showToast("请输入线索")
                return@singleClick
            }
            val clueItem = ClueItem()
            clueItem.clueId = "-1"
            clueItem.clueText = etClue.text.toString()
            // If no driver or list is found, nothing is stored, but the text box below is still
            // cleared.
            getRingHouseDriver(dataBus)?.myClueList?.add(clueItem)
            // Sets the same list again so the adapter shows the item that was just appended.
            adapter.setNewInstance(getRingHouseDriver(dataBus)?.myClueList)
            etClue.text.clear()
            etClue.clearFocus()
            KeyboardHelper.showKeyboard(activity, etClue, false)
        }
    }
}
