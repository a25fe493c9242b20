/*
 * A vertical panel that inflates a header (funcNameView) above a horizontal list of
 * BeautyTypeValue items, and tracks the selected beauty by name. The selected name lives both here
 * and in the adapter, and each change sets both. A click on a new item updates the header title
 * and reset visibility, then redraws the list, then tells mOnFuncItemClickListener. bindData sets
 * the first selection and the items, and updateSeekbarProgress passes progress to the header.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LayoutEditFuncBeautyViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncBeautyAdapter
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue
import cn.syvefen.lib.utils.ext.isNotEmpty

class EditFuncBeautyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val BEAUTY_NAME_NOE = "无"
    }

    var mOnFuncItemClickListener: OnFuncItemClickListener? = null
    /**
     * The setter passes the listener to funcNameView, which receives the header's reset, close,
     * confirm and seek-bar events.
     */
    var mOnFuncNameActionListener: OnFuncNameActionListener? = null
        set(value) {
            binding.funcNameView.mOnFuncNameActionListener = value
        }

    /**
     * Matched against each item's beautyTypeName; BEAUTY_NAME_NOE is the initial selection.
     */
    private var currentSelectBeauty: String? = BEAUTY_NAME_NOE
    private val beautyAdapter by lazy { EditFuncBeautyAdapter() }

    /**
     * Passing this as the root attaches the inflated layout to the view; the first access in init
     * triggers it.
     */
    private val binding: LayoutEditFuncBeautyViewBinding by lazy {
        LayoutEditFuncBeautyViewBinding.bind(
            inflate(
                context,
                R.layout.layout_edit_func_beauty_view,
                this
            )
        )
    }

    init {
        orientation = VERTICAL
        binding.funcNameView.bindData(1)
        binding.funcNameView.updateFuncName("美颜美体")
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Uses system display metrics and truncates; at density 2.0, 16dp gives 32px and 12dp
        // gives 24px.
        val itemMargins =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, Resources.getSystem().displayMetrics)
                .toInt()
        val itemEndMargins =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, Resources.getSystem().displayMetrics)
                .toInt()
        binding.beautyRecyclerView.apply {
            // No animator, so the full-range refresh after each selection redraws without change
            // animations.
            itemAnimator = null
            isHorizontalScrollBarEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            addItemDecoration(EditFuncItemDecoration(itemMargins, itemEndMargins))
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            adapter = beautyAdapter
            beautyAdapter.setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? BeautyTypeValue)?.apply {
                    // Clicking the already selected item returns early: no header update, no
                    // redraw, no listener call.
                    if (beautyTypeName == currentSelectBeauty) {
                        return@setOnItemClickListener
                    }
                    currentSelectBeauty = beautyTypeName
                    // BEAUTY_NAME_NOE restores the default title and passes false to
                    // resetVisibleOrGone; any other name becomes the title and passes true.
                    if (BEAUTY_NAME_NOE == currentSelectBeauty) {
                        binding.funcNameView.updateFuncName("美颜美体")
                        binding.funcNameView.resetVisibleOrGone(false)
                    } else {
                        binding.funcNameView.updateFuncName(currentSelectBeauty)
                        binding.funcNameView.resetVisibleOrGone(true)
                    }
                    beautyAdapter.currentSelectBeauty = currentSelectBeauty
                    // Rebinds every item so both the old and the new selection redraw.
                    beautyAdapter.notifyItemRangeChanged(0, adapter.itemCount)
                    // Called last, with the BeautyTypeValue as item, after header and adapter show
                    // the new selection.
                    mOnFuncItemClickListener?.onFuncItemClick(this, position)
                }
            }
        }
    }

    fun bindData(currentSelectBeauty: String?, data: MutableList<BeautyTypeValue>?) {
        // A null selection falls back to BEAUTY_NAME_NOE before the adapter and header are
        // updated.
        this.currentSelectBeauty = currentSelectBeauty ?: BEAUTY_NAME_NOE
        beautyAdapter.currentSelectBeauty = this.currentSelectBeauty
        binding.funcNameView.resetVisibleOrGone(BEAUTY_NAME_NOE != this.currentSelectBeauty)
        // Items are replaced only when the check passes; otherwise the adapter keeps its current
        // list.
        if (data.isNotEmpty()) {
            beautyAdapter.setList(data)
        }
    }

    /**
     * Only the header's seek bar moves; the selection is unchanged.
     */
    fun updateSeekbarProgress(progress: Int) {
        binding.funcNameView.updateSeekBar(progress)
    }
}
