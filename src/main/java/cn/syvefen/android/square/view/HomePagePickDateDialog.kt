/*
 * A bottom dialog wraps a DateWheelLayout so the user can pick a year and month within a timestamp
 * range. setRange stores the range and an optional default, then updateDatePicker pushes them to
 * the picker. onCreateContentView calls updateDatePicker again, so setRange works whether it is
 * called before or after the view exists. Cancel and confirm both dismiss the dialog and pass the
 * layout to the callback, which reads the picked values from it.
 */
package cn.syvefen.android.square.view

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.square.databinding.CSqLayoutHomePagePickDateBinding
import cn.syvefen.android.square.view.datepicker.DateEntity
import cn.syvefen.android.square.view.datepicker.DateWheelLayout
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment
import java.util.Date

class HomePagePickDateDialog : MateBottomDialogFragment() {

    interface PickDateCallback {
        /**
         * 确认
         */
        fun onConfirm(layout: DateWheelLayout?)

        /**
         * 取消
         */
        fun onCancel(layout: DateWheelLayout?)
    }

    private var callback: PickDateCallback? = null
    private var binding: CSqLayoutHomePagePickDateBinding? = null
    private var defaultDate: DateEntity? = null
    /**
     * Stays -1 until setRange is called, and in that case it is passed to Date unchanged.
     */
    private var startTimeStamp: Long = -1
    private var endTimeStamp: Long = -1

    fun getCallback(): PickDateCallback? {
        return callback
    }

    fun setCallback(callback: PickDateCallback?) {
        this.callback = callback
    }

    /**
     * A default is only kept when defaultYear is positive and defaultMonth is within 1..12; for
     * example (5, 13) gives null, so the picker starts on the end of the range.
     */
    fun setRange(startTimeStamp: Long, endTimeStamp: Long, defaultYear: Int, defaultMonth: Int) {
        this.startTimeStamp = startTimeStamp
        this.endTimeStamp = endTimeStamp
        if (defaultYear <= 0 || defaultMonth <= 0 || defaultMonth > 12) {
            defaultDate = null
        } else {
            defaultDate =
                DateEntity().apply {
                    year = defaultYear
                }
            // Only year and month are set on the default; the day is left as DateEntity's own
            // default.
            defaultDate?.month = defaultMonth
        }
        updateDatePicker()
    }

    private fun updateDatePicker() {
        val startDate = DateEntity.target(Date(startTimeStamp))
        val endDate = DateEntity.target(Date(endTimeStamp))
        // When binding is still null, nothing happens here, and the stored values are applied
        // after inflation.
        binding?.layoutDatePicker?.setRange(startDate, endDate, defaultDate ?: endDate)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitleViewVisibility(View.GONE)
        binding = CSqLayoutHomePagePickDateBinding.inflate(inflater, container, false)
        binding?.layoutDatePicker?.let {
            it.setDateMode(1)
            it.setDateLabel("", "", "")
            it.yearWheelView?.curtainCorner = 4
            // 8dp is converted to pixels using the system display metrics, not the fragment's
            // context.
            it.yearWheelView?.curtainRadius =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
            // Falls back to a fixed gray when the fragment has no context.
            it.yearWheelView?.curtainColor = context?.resources?.getColor(cn.syvefen.android.square.R.color.color_s_08) ?: Color.parseColor("#F3F3F3")
            it.yearWheelView?.setAsc(false)
            it.monthWheelView?.curtainCorner = 5
            it.monthWheelView?.curtainRadius =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
            it.monthWheelView?.curtainColor = context?.resources?.getColor(cn.syvefen.android.square.R.color.color_s_08) ?: Color.parseColor("#F3F3F3")
            it.monthWheelView?.setAsc(false)
        }
        updateDatePicker()
        // Both buttons dismiss first and then pass the layout, so the caller reads the selected
        // date from it.
        binding?.tvCancel?.setOnClickListener {
            dismiss()
            callback?.onCancel(binding?.layoutDatePicker)
        }
        binding?.tvConfirm?.setOnClickListener {
            dismiss()
            callback?.onConfirm(binding?.layoutDatePicker)
        }
        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

}
