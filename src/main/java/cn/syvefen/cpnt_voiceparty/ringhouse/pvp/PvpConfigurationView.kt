/*
 * Shows a PvP setup panel with radio rows for player count, fee gear and support mode, and reports
 * the chosen values through ConfigurationCallback. renderUI fills the buttons from a
 * PvpConfigurationModel, tags each one with its model entry and checks the default picks. The
 * check-change listeners set up in init read each checked button's tag into mNumType, mFeeGear and
 * mSupportMode. Fee gears span two radio groups, and PvpCheckListener clears the other group so
 * that only one gear stays picked. Confirm passes the three stored values to the callback, so
 * renderUI must run first for the defaults to be recorded.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.cpnt_voiceparty.bean.FeeGearModel
import cn.syvefen.cpnt_voiceparty.bean.NumTypeModel
import cn.syvefen.cpnt_voiceparty.bean.PvpConfigurationModel
import cn.syvefen.cpnt_voiceparty.bean.SupportModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewPvpConfigurationBinding
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.lastClickTime

import kotlin.jvm.JvmOverloads

class PvpConfigurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding: CVpViewPvpConfigurationBinding =
        CVpViewPvpConfigurationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These are kept as fields so that PvpCheckListener can detach and then reattach the same
     * listener instance on the opposite group.
     */
    private val mCheckListenerOne by lazy {
        PvpCheckListener()
    }

    private val mCheckListenerTwo by lazy {
        PvpCheckListener()
    }

    /**
     * All three start at 0 and change only when a check-change listener fires. A checked button
     * with no matching tag sets the value to null.
     */
    private var mNumType: Int? = 0
    private var mFeeGear: Int? = 0
    private var mSupportMode: Int? = 0

    fun renderUI(model: PvpConfigurationModel?, isOwner: Boolean = false) {
        // A null model leaves the view's visibility and every button untouched.
        if (model == null) return
        letVisible()
        if (isOwner) {
            binding.tvClose.letVisible()
        } else {
            binding.tvClose.letGone()
        }

        // Entries beyond the row's child count are dropped, and buttons past the list's length
        // keep their earlier state. Setting isChecked fires the group's listener, which is how a
        // default pick reaches mNumType.
        model.numTypeConfigList?.forEachIndexed { index, numType ->
            if (index < binding.rgPeople.childCount) {
                (binding.rgPeople.getChildAt(index) as? RadioButton)?.let {
                    it.letVisible()
                    it.text = "${numType.numType}人"
                    it.tag = numType
                    it.isChecked = numType.defaultPick == true
                }
            }
        }

        // Fee gears fill rgDebrisOne first and then spill into rgDebrisTwo. For example, with
        // three buttons in the first group, index 4 lands on child 1 of the second. Entries past
        // both groups are dropped.
        model.feeGearConfigList?.forEachIndexed { index, gear ->
            if (index < binding.rgDebrisOne.childCount) {
                (binding.rgDebrisOne.getChildAt(index) as? RadioButton)?.let {
                    it.letVisible()
                    it.text = gear.feeGear.toString()
                    it.tag = gear
                    it.isChecked = gear.defaultPick == true
                }
            } else if (index - binding.rgDebrisOne.childCount < binding.rgDebrisTwo.childCount) {
                (binding.rgDebrisTwo.getChildAt(index - binding.rgDebrisOne.childCount) as? RadioButton)?.let {
                    it.letVisible()
                    it.text = gear.feeGear.toString()
                    it.tag = gear
                    it.isChecked = gear.defaultPick == true
                }
            }
        }

        model.supportModeConfigList?.forEachIndexed { index, support ->
            if (index < binding.rgAssistedMode.childCount) {
                (binding.rgAssistedMode.getChildAt(index) as? RadioButton)?.let {
                    it.letVisible()
                    it.text = getSupportText(support.supportMode)
                    it.tag = support
                    it.isChecked = support.defaultPick == true
                }
            }
        }
    }

    /**
     * Modes 1 and 2 map to fixed labels. Any other value, including null, gives an empty label.
     */
    private fun getSupportText(supportMode: Int?): String {
        return when (supportMode) {
            1 -> "碎片"
            2 -> "灵魂力"
            else -> ""
        }
    }

    /**
     * This receives confirm and close events. While it is null, clicks are still debounced but
     * nothing is reported.
     */
    internal var callback: ConfigurationCallback? = null

    fun getCallback(): ConfigurationCallback? {
        return callback
    }

    fun setCallback(callback: ConfigurationCallback?) {
        this.callback = callback
    }

    init {
        // The stored value comes from the tag that renderUI set, so it follows the model entry and
        // not the button text.
        binding.rgPeople.setOnCheckedChangeListener { group, checkId ->
            val button = group?.findViewById(checkId) as? RadioButton
            val tag = button?.tag as? NumTypeModel
            mNumType = tag?.numType
        }

        binding.rgDebrisOne.setOnCheckedChangeListener(mCheckListenerOne)

        binding.rgDebrisTwo.setOnCheckedChangeListener(mCheckListenerTwo)

        binding.rgAssistedMode.setOnCheckedChangeListener { group, checkId ->
            val button = group?.findViewById(checkId) as? RadioButton
            val tag = button?.tag as? SupportModel
            mSupportMode = tag?.supportMode
        }

        // Clicks within 500 ms of the last accepted one are ignored
        binding.tvConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.tvConfirm.lastClickTime > 500L) {
                binding.tvConfirm.lastClickTime = currentTimeMillis
                callback?.onConfirm(mNumType, mFeeGear, mSupportMode)
            }
        }

        // Close uses the same 500 ms gate as confirm, but with its own timestamp.
        binding.tvClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.tvClose.lastClickTime > 500L) {
                binding.tvClose.lastClickTime = currentTimeMillis
                callback?.onClose()
            }
        }
    }

    /**
     * Both fee gear rows share this logic, so at most one button is checked across the two groups
     * and mFeeGear holds its gear.
     */
    inner class PvpCheckListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkId: Int) {
            // A cleared group reports -1. Returning here keeps the last picked gear in mFeeGear.
            if (checkId == -1) return

            val button = group?.findViewById(checkId) as? RadioButton
            val tag = button?.tag as? FeeGearModel
            mFeeGear = tag?.feeGear

            when (group) {
                binding.rgDebrisOne -> {
                    // The listener is removed before clearCheck and restored after it, so clearing
                    // the other row does not run this logic for that row.
                    binding.rgDebrisTwo.setOnCheckedChangeListener(null)
                    binding.rgDebrisTwo.clearCheck()
                    binding.rgDebrisTwo.setOnCheckedChangeListener(mCheckListenerTwo)
                }
                binding.rgDebrisTwo -> {
                    binding.rgDebrisOne.setOnCheckedChangeListener(null)
                    binding.rgDebrisOne.clearCheck()
                    binding.rgDebrisOne.setOnCheckedChangeListener(mCheckListenerOne)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
