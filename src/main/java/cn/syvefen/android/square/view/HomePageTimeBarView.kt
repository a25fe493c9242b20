/*
 * Shows the month of `currentTimeStamp` as "yyyy-MM" in the bar's label and reports clicks to
 * `listener`. Each assignment of the timestamp redraws the label. Clicks on the time text or the
 * arrow pass the current year and month, and clicks on the top icon or top text call `onTopClick`.
 * A timestamp of zero or less counts as unset: the label is blank, and both year and month are -1.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.square.databinding.CSqLayoutTimeBarBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 顶部按月查询的时间条
 */
class HomePageTimeBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding: CSqLayoutTimeBarBinding

    /**
     * -1 means unset. The setter redraws the label on every assignment, even if the value is the
     * same.
     */
    var currentTimeStamp: Long = -1L
        set(value) {
            field = value
            updateDateUI()
        }

    var listener: TimeBarListener? = null

    init {
        // Inflated without attaching, so it must be added by `addView` on the next line.
        binding = CSqLayoutTimeBarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.getRoot())
        // The click listener makes the root clickable, so it consumes taps and they do not reach
        // views behind the bar.
        binding.getRoot().setOnClickListener {
            //拦截点击，不需要执行任何操作
        }
        binding.tvTime.setOnClickListener {
            // Passes -1 for both year and month while no timestamp is set.
            listener?.onTimeClick(getCurYear(), getCurMonth())
        }
        binding.ivArrow.setOnClickListener {
            listener?.onTimeClick(getCurYear(), getCurMonth())
        }
        binding.ivTop.setOnClickListener {
            listener?.onTopClick()
        }
        binding.tvTop.setOnClickListener {
            listener?.onTopClick()
        }
        // At this point the timestamp is still -1, so the label starts blank.
        update()
    }

    private fun getDateStr(): String {
        if (currentTimeStamp <= 0) return ""

        return SimpleDateFormat("yyyy-MM", Locale.getDefault())
            .format(Date(currentTimeStamp))
    }

    private fun update() {
        updateDateUI()
    }

    private fun updateDateUI() {
        binding.tvTime.text = getDateStr()
    }


    fun getCurMonth(): Int {
        if (currentTimeStamp <= 0) return -1

        val calendar = Calendar.getInstance()
        calendar.time = Date(currentTimeStamp)
        // `Calendar.MONTH` is zero-based, so January gives 0 + 1 = 1. The calendar uses the
        // device's default time zone, so a timestamp near midnight on a month boundary can fall in
        // different months on different devices.
        return calendar.get(Calendar.MONTH) + 1
    }

    fun getCurYear(): Int {
        if (currentTimeStamp <= 0) return -1

        val calendar = Calendar.getInstance()
        calendar.time = Date(currentTimeStamp)
        return calendar.get(Calendar.YEAR)
    }

    interface TimeBarListener {
        fun onTimeClick(year: Int, month: Int)
        fun onTopClick()
    }
}
