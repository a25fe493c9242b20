/*
 * Shows a bottom-sheet dialog with two year wheels, one for the start year and one for the end
 * year, and reports the chosen pair to a callback. `newInstance` packs the education range,
 * optional school record and optional preset years into the arguments, and `initView` reads them
 * back. `initView` then fills the start wheel and picks an initial start year, and only after that
 * builds the end wheel from it through `setWheelEndData`. The confirm button closes the dialog and
 * passes the start year, the end year and a combined label to `ISelectTimeCallBack`. Changing the
 * start wheel rebuilds the end wheel and resets it to its first entry.
 */
package cn.syvefen.android.component.group.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.miniprogram.core.widget.picker.WheelView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.lib.basic.utils.SPUtils
import java.util.Calendar

class SelectEducationTimeDialog : BaseKotlinDialogFragment() {
    /**
     * Set through `setISelectCallBack` or directly; it is not put into the arguments Bundle, so
     * each instance needs it assigned by the caller.
     */
    var iSelectTime: ISelectTimeCallBack? = null
    var userEducationInfo: UserEducationInfo? = null
    var schoolInfoModel: SchoolInfoModel? = null
    /**
     * Preset years as strings; `initView` parses them with `toInt`, so a non-numeric value throws
     * `NumberFormatException`.
     */
    var startTime: String? = null
    var endTime: String? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_select_education_time
    }

    companion object {
        fun newInstance(
            userEducationInfo: UserEducationInfo,
            schoolInfoModel: SchoolInfoModel?,
            startTime: String?,
            endTime: String?
        ): SelectEducationTimeDialog {
            // These keys must match the ones `initView` reads back with `getParcelable`,
            // `getSerializable` and `getString`.
            val arg = Bundle()
            arg.putParcelable("educationInfo", userEducationInfo)
            arg.putSerializable("schoolInfo", schoolInfoModel)
            arg.putString("startTime", startTime)
            arg.putString("endTime", endTime)
            val newDialog = SelectEducationTimeDialog()
            newDialog.arguments = arg
            return newDialog
        }
    }

    /**
     * Builds an inclusive range, e.g. 2015 to 2018 gives [2015, 2016, 2017, 2018]; when
     * `startYear` exceeds `endYear` the list is empty.
     */
    private fun getYears(startYear: Int, endYear: Int): List<Int> {
        val datas: MutableList<Int> = mutableListOf()
        for (i in startYear..endYear) {
            datas.add(i)
        }
        return datas
    }

    // The end wheel offers the selected start year and the seven years after it
    private fun setWheelEndData() {
        val startYear = mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).selectedItemData
        mRootView.findViewById<WheelView<Int>>(R.id.yearWheelEnd).data =
            getYears(startYear.toString().toInt(), startYear.toString().toInt() + 7)
    }

    /**
     * Returns the first position holding `value`, or 0 when it is absent, e.g. 2018 in
     * [2015..2022] gives 3, while 2030 falls back to 0, the first year.
     */
    fun getCurrentIndex(list: List<Int>, value: Int): Int {
        for (i in list.indices) {
            if (list[i] == value) {
                return i
            }
        }
        return 0
    }

    override fun initView() {
        super.initView()
        super.initView()
        // Without arguments the wheels get no data and no click or selection listeners are
        // attached.
        if (arguments == null) {
            return
        }
        userEducationInfo = requireArguments().getParcelable("educationInfo")
        schoolInfoModel = requireArguments().getSerializable("schoolInfo") as SchoolInfoModel?
        startTime = requireArguments().getString("startTime")
        endTime = requireArguments().getString("endTime")

        // The start wheel always spans the education info's `startDate` through `endDate`; if that
        // info is null, neither wheel is filled.
        userEducationInfo?.let { educationInfo ->
            mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).data =
                getYears(educationInfo.startDate, educationInfo.endDate)

            // Preset priority is the school record first, then both `startTime` and `endTime`
            // together, and otherwise the current calendar year.
            if (schoolInfoModel != null) {
                mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).setSelectedItemPosition(
                    getCurrentIndex(
                        mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).data,
                        schoolInfoModel!!.startDate
                    )
                )
                // Must run after the start selection is set, because the end wheel's years derive
                // from the selected start item.
                setWheelEndData()
                mRootView.findViewById<WheelView<Int>>(R.id.yearWheelEnd).setSelectedItemPosition(
                    getCurrentIndex(
                        mRootView.findViewById<WheelView<Int>>(R.id.yearWheelEnd).data,
                        schoolInfoModel!!.endDate
                    )
                )
            } else {
                if (startTime != null && endTime != null) {
                    mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).setSelectedItemPosition(
                        getCurrentIndex(
                            mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).data,
                            startTime!!.toInt()
                        )
                    )
                    setWheelEndData()
                    mRootView.findViewById<WheelView<Int>>(R.id.yearWheelEnd).setSelectedItemPosition(
                        getCurrentIndex(
                            mRootView.findViewById<WheelView<Int>>(R.id.yearWheelEnd).data,
                            endTime!!.toInt()
                        )
                    )
                } else {
                    // If the current year lies outside the start wheel's range, `getCurrentIndex`
                    // falls back to the first year.
                    mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).setSelectedItemPosition(
                        getCurrentIndex(
                            mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).data,
                            Calendar.getInstance().get(Calendar.YEAR)
                        )
                    )
                    setWheelEndData()
                    // Position 0 of the end wheel is the start year itself, so the default range
                    // is a single year.
                    mRootView.findViewById<WheelView<Int>>(R.id.yearWheelEnd).setSelectedItemPosition(0)
                }
            }
        }

        mRootView.findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_icon_close_education)
        mRootView.findViewById<ImageView>(R.id.fans_back).singleClick {
            dismiss()
        }

        mRootView.findViewById<View>(R.id.top_bar).setBackgroundResource(R.color.color_s_00)
        mRootView.findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_education_time)
        mRootView.findViewById<TextView>(R.id.text_msg_title).typeface = Typeface.DEFAULT_BOLD
        mRootView.findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(0)
        mRootView.findViewById<TextView>(R.id.tv_confirm).text = getString(R.string.c_ct_confirm_failed)
        mRootView.findViewById<TextView>(R.id.tv_confirm).typeface = Typeface.DEFAULT_BOLD
        // Night mode, read from shared preferences, chooses between two color resources for the
        // confirm text.
        val isNightMode = SPUtils.getBoolean(R.string.sp_night_mode)
        mRootView.findViewById<TextView>(R.id.tv_confirm).setTextColor(if (isNightMode) CornerStone.getContext().resources.getColor(R.color.c_ct_color_20A6AF) else CornerStone.getContext().resources.getColor(
            R.color.c_ct_color_25d4d0
        ))
        mRootView.findViewById<TextView>(R.id.tv_confirm).singleClick {
            dismiss()
            // Builds the label from both selected years, e.g. 2019 and 2023 give "2019年 - 2023年",
            // passed as the third callback argument after the two bare years.
            val endTimeResult = StringBuilder().append(mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).selectedItemData.toString())
                .append("年 - ")
                .append(mRootView.findViewById<WheelView<Int>>(R.id.yearWheelEnd).selectedItemData.toString()).append("年").toString()
            // With no callback assigned, confirming only closes the dialog.
            iSelectTime?.getSelectedTime(
                mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).selectedItemData.toString(),
                mRootView.findViewById<WheelView<Int>>(R.id.yearWheelEnd).selectedItemData.toString(), endTimeResult
            )
        }

        // Any start change rebuilds the end wheel to the new start year plus seven, then selects
        // its first entry, so the end year is reset to equal the start year.
        mRootView.findViewById<WheelView<Int>>(R.id.yearWheelStart).setOnItemSelectedListener { _, _, _ ->
            setWheelEndData()
            mRootView.findViewById<WheelView<Int>>(R.id.yearWheelEnd).setSelectedItemPosition(0)
        }
    }

    fun setISelectCallBack(iSelectTime: ISelectTimeCallBack?) {
        this.iSelectTime = iSelectTime
    }

    /**
     * Receives the start year and end year as plain numeric strings, plus the combined label built
     * in the confirm handler.
     */
    interface ISelectTimeCallBack {
        fun getSelectedTime(startYear: String, endYear: String, all: String)
    }

    override fun gravity(): Int {
        // Anchors the dialog window to the bottom edge of the screen.
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun dimAmount(): Float {
        // Dims the content behind the dialog to 60 percent.
        return 0.6f
    }
}
