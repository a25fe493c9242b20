/*
 * A header strip for an edit screen that switches its controls by an integer function type: a seek
 * bar with a value label, a reset or undo control, a name label, and a text box with close and
 * confirm controls. bindData stores the type and hides or fills in views for it. The seek-bar
 * listener, the click handlers and updateSeekBar all read that stored type, so bindData should run
 * first or callbacks report -1. Each user action goes to mOnFuncNameActionListener tagged with
 * that type, and updateEditTextUI switches the text box between an idle and a typing layout.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.EditLayoutFuncNameViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

import kotlin.jvm.JvmOverloads

class FuncNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflates and attaches the layout on first access; init touches it, so this happens during
     * construction.
     */
    private val binding by lazy { EditLayoutFuncNameViewBinding.bind(inflate(context, R.layout.edit_layout_func_name_view, this)) }

    /**
     * The cast requires the text box to sit in a ConstraintLayout; updateEditTextUI edits this
     * same params object in place.
     */
    private val etContentLayoutParams by lazy {
        binding.etContentWithDel.layoutParams as ConstraintLayout.LayoutParams
    }

    /**
     * When null, clicks and seek-bar changes are dropped silently.
     */
    var mOnFuncNameActionListener: OnFuncNameActionListener? = null

    /**
     * The setter passes the listener to the text box without assigning the backing field, so the
     * getter keeps returning null.
     */
    var mOnTextChangedListener: EditTextWithDel.OnTextChangedListener? = null
        set(value) { binding.etContentWithDel.mOnTextChangedListener = value }

    /**
     * No bindData branch matches -1, so until bindData runs the seek-bar label is left unchanged
     * and callbacks report -1.
     */
    private var mFuncType: Int = -1

    init {
        orientation = VERTICAL
        binding.tvReset.paint.isFakeBoldText = true
        binding.tvEnd.paint.isFakeBoldText = true
        binding.tvName.paint.isFakeBoldText = true
        binding.tvReset.singleClick(500) {
            mOnFuncNameActionListener?.onActionReset(mFuncType)
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Type 1 shows the raw progress, e.g. 42 shows "42"; type 3 shows progress divided
                // by 100 to one decimal in the default locale, e.g. 42 shows "0.4", with 0 shown
                // as "0.1".
                if (mFuncType == 1) {
                    binding.tvEnd.text = "${seekBar?.progress ?: 0}"
                } else if (mFuncType == 3 && seekBar != null) {
                    if (seekBar.progress == 0) {
                        binding.tvEnd.text = "0.1"
                    } else {
                        binding.tvEnd.text = String.format(
                            "%.1f",
                            seekBar.progress / 100.0
                        )
                    }
                }
                // Runs for programmatic changes too, since fromUser is not checked, so
                // updateSeekBar also notifies the listener.
                mOnFuncNameActionListener?.onActionSeekBarChanged(mFuncType, seekBar?.progress ?: 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The final value is reported again on release, after onProgressChanged has
                // already sent it.
                mOnFuncNameActionListener?.onActionSeekBarChanged(mFuncType, seekBar?.progress ?: 0)
            }
        })

        binding.ivClose.singleClick(500) {
            mOnFuncNameActionListener?.onActionClose(mFuncType)
        }

        binding.ivConfirm.singleClick(500) {
            mOnFuncNameActionListener?.onActionConfirm(mFuncType)
        }

        binding.tvConfirm.singleClick(500) {
            mOnFuncNameActionListener?.onTextConfirm(mFuncType)
        }

        // Forward touches near the seek bar to it, clamped onto its track
        binding.flSeekBar.setOnTouchListener { _, event ->
            event?.let {
                val seekRect = Rect()
                binding.seekBar.getHitRect(seekRect)
                // Only touches within 15dp above or below the bar's hit rectangle are forwarded;
                // others return false and are not consumed.
                if ((event.y >= (seekRect.top - MateScreenUtil.dp2px(15f)))
                    && (event.y <= (seekRect.bottom + MateScreenUtil.dp2px(15f)))
                ) {
                    // The copy is placed at the bar's vertical middle, with x measured from the
                    // bar's left edge and clamped to the track: with width 600, x -20 becomes 0
                    // and 650 becomes 600, so dragging past either end pins the value.
                    val y: Float = (seekRect.top + seekRect.height() / 2).toFloat()
                    var x: Float = event.x - seekRect.left
                    if (x < 0) {
                        x = 0f
                    } else if (x > seekRect.width()) {
                        x = seekRect.width().toFloat()
                    }
                    val newEvent = MotionEvent.obtain(
                        event.downTime, event.eventTime, event.action, x, y, event.metaState
                    )
                    val handled = binding.seekBar.onTouchEvent(newEvent)
                    // The obtained copy goes back to the pool once the bar has handled it; the
                    // original event is untouched.
                    newEvent.recycle()
                    return@setOnTouchListener handled
                }
            }
            false
        }
    }

    /**
     * A null resource leaves the current image in place.
     */
    private fun changeResetIcon(@DrawableRes drawableRes: Int?) {
        drawableRes?.let {
            binding.ivReset.setImageResource(it)
        }
    }

    /**
     * Each branch only hides or sets what it touches and never re-shows hidden views, so a later
     * call with another type keeps earlier hides: 2 then 1 leaves the seek bar gone. Types 6 and 7
     * make the same changes; unmatched values just store the type.
     */
    fun bindData(funcType: Int) {
        mFuncType = funcType
        when (funcType) {
            1 -> {
                binding.tvReset.text = "重置"
                changeResetIcon(R.drawable.icon_edit_func_reset)
                binding.etContentWithDel.letGone()
                binding.tvConfirm.letGone()
                binding.seekBar.max = 100
            }
            2 -> {
                binding.seekBar.letGone()
                binding.tvEnd.letGone()
                binding.etContentWithDel.letGone()
                binding.tvConfirm.letGone()
                changeResetIcon(R.drawable.c_mid_close)
                binding.tvName.text = "裁剪"
            }
            3 -> {
                binding.tvReset.text ="撤销"
                changeResetIcon(R.drawable.l_cm_icon_edit_func_reset_left)
                binding.etContentWithDel.letGone()
                binding.tvConfirm.letGone()
                binding.seekBar.max = 100
                binding.tvName.text = "涂抹"
            }
            4 -> {
                binding.ctlReset.letGone()
                binding.tvName.letGone()
                binding.etContentWithDel.letVisible()
                binding.tvConfirm.letGone()
            }
            5 -> {
                binding.ctlReset.letGone()
                binding.etContentWithDel.letGone()
                binding.tvConfirm.letGone()
                binding.tvName.text = "贴纸"
            }
            6 -> {
                binding.ctlReset.letGone()
                binding.etContentWithDel.letGone()
                binding.tvConfirm.letGone()
            }
            7 -> {
                binding.ctlReset.letGone()
                binding.etContentWithDel.letGone()
                binding.tvConfirm.letGone()
            }
        }
    }

    fun showKeyboard() {
        binding.etContentWithDel.showKeyboard()
    }

    /**
     * 清楚文字内容
     */
    fun clearTextContent() {
        // An empty string clears the box.
        binding.etContentWithDel.setTextContent("")
    }

    fun setTextContent(text: String?) {
        binding.etContentWithDel.setTextContent(text)
    }

    private fun setMaxLines(maxLine: Int) {
        binding.etContentWithDel.setMaxLines(maxLine)
    }

    /**
     * 刷新EditText UI界面
     */
    fun updateEditTextUI(showKeyboard: Boolean) {
        // Typing mode allows three lines and anchors the box to the text confirm button; ivConfirm
        // becomes invisible rather than gone, so it keeps its space. Idle mode returns to one line
        // anchored to ivConfirm.
        if (showKeyboard) {
            setMaxLines(3)
            etContentLayoutParams.endToStart = R.id.tvConfirm
            binding.ivClose.letGone()
            binding.ivConfirm.letInvisible()
            binding.tvConfirm.letVisible()
            binding.etContentWithDel.setEditCursorVisible(true)
        } else {
            setMaxLines(1)
            etContentLayoutParams.endToStart = R.id.ivConfirm
            binding.ivClose.letVisible()
            binding.ivConfirm.letVisible()
            binding.tvConfirm.letGone()
            binding.etContentWithDel.setEditCursorVisible(false)
        }
    }

    fun updateSeekBar(curProgress: Int) {
        // Setting progress fires onProgressChanged when the value changes, and the line after then
        // overwrites that label: for type 3 and 0 the listener writes "0.1", then this writes
        // "0.0".
        if (mFuncType == 3) {
            binding.seekBar.progress = curProgress
            binding.tvEnd.text = String.format("%.1f", curProgress / 100.0)
        } else {
            binding.seekBar.progress = curProgress
            binding.tvEnd.text = "$curProgress"
        }
    }

    fun updateFuncName(name: String?) {
        binding.tvName.text = name ?: ""
    }

    /**
     * Shows or hides the whole reset group, icon and text together.
     */
    fun resetVisibleOrGone(visible: Boolean) {
        binding.ctlReset.visibleOrGone(visible)
    }
}
