/*
 * A vertical daubing panel that inflates its layout into itself, puts an EditFuncDaubPagerAdapter
 * behind wordViewPager and ties three controls to modes. tvClassic and tvSignature work as a
 * two-way toggle. Each one selects itself, deselects the other, moves the pager to page 0 or 1 and
 * reports DAUB_TYPE_MOSAIC or DAUB_TYPE_PAINT through mOnDaubModeSwitchListener. ivEraser reports
 * DAUB_TYPE_ERASER. Owners push state back in through the public update and reset methods.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmEditFuncDaubViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncDaubPagerAdapter
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.utils.ext.singleClick

import kotlin.jvm.JvmOverloads

class EditFuncDaubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Lazy, so the layout is inflated and attached to this LinearLayout the first time it is read,
     * which happens in the apply block of init.
     */
    private val binding: LCmEditFuncDaubViewBinding by lazy {
        LCmEditFuncDaubViewBinding.bind(View.inflate(context, R.layout.l_cm_edit_func_daub_view, this))
    }

    // 涂鸦操作Adapter
    private val daubPagerAdapter: EditFuncDaubPagerAdapter by lazy {
        EditFuncDaubPagerAdapter()
    }

    /**
     * Codes sent to onDaubModeSwitch. Page 0 goes with MOSAIC and page 1 with PAINT, while ERASER
     * leaves the pager page unchanged.
     */
    companion object {
        /** 画笔模式 **/
        const val DAUB_TYPE_PAINT = 1

        /** 马赛克模式 **/
        const val DAUB_TYPE_MOSAIC = 2

        /** 橡皮擦模式 **/
        const val DAUB_TYPE_ERASER = 3
    }

    // 监听模式切换回调
    var mOnDaubModeSwitchListener: OnDaubModeSwitchListener? = null

    init {
        orientation = VERTICAL
        binding.apply {
            // Passes 3 to funcNameView, where the sticker panel passes 5 to the same call.
            funcNameView.bindData(3)
            wordViewPager.adapter = daubPagerAdapter
            tvClassic.singleClick(500) {
                it.setSelected(true)
                tvSignature.setSelected(false)
                wordViewPager.currentItem = 0
                mOnDaubModeSwitchListener?.onDaubModeSwitch(DAUB_TYPE_MOSAIC)
            }
            tvSignature.singleClick(500) {
                it.setSelected(true)
                tvClassic.setSelected(false)
                wordViewPager.currentItem = 1
                mOnDaubModeSwitchListener?.onDaubModeSwitch(DAUB_TYPE_PAINT)
            }
            ivEraser.singleClick(500) {
                // This only selects the eraser. Clearing it is left to updateEraserUI, and tapping
                // tvClassic or tvSignature does not clear it here.
                binding.ivEraser.setSelected(true)
                mOnDaubModeSwitchListener?.onDaubModeSwitch(DAUB_TYPE_ERASER)
            }
            // Starts on the mosaic side: the simulated click selects tvClassic and shows page 0.
            tvClassic.performClick()
            mOnDaubModeSwitchListener?.onDaubModeSwitch(DAUB_TYPE_MOSAIC)
        }
    }

    var mOnFuncItemClickListener: OnFuncItemClickListener?
        get() {
            return null
        }
        set(value) {
            daubPagerAdapter.mOnFuncItemClickListener = value
        }

    var mOnFuncNameActionListener: OnFuncNameActionListener?
        get() {
            return null
        }
        set(value) {
            binding.funcNameView.mOnFuncNameActionListener = value
        }

    fun updateEraserUI(selected: Boolean) {
        binding.ivEraser.setSelected(selected)
    }

    fun resetPaintState() {
        daubPagerAdapter.resetPaintState()
    }

    fun resetMosaicState() {
        daubPagerAdapter.resetMosaicState()
    }

    fun updateSeekbarProgress(edgeBlurValue: Int) {
        binding.funcNameView.updateSeekBar(edgeBlurValue)
    }

    // 涂鸦模式切换监听
    interface OnDaubModeSwitchListener {
        fun onDaubModeSwitch(type: Int)
    }
}
