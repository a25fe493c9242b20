/*
 * Shows a bottom-anchored dialog where the user picks a major on a wheel, and reports the choice
 * through a callback. newInstance packs the education info and the optional school info into the
 * arguments. initView reads them back, copies the education info's major list into dataList,
 * styles the header, binds the list to the wheel and preselects a row. The preselection prefers
 * the school info's major type and falls back to the education info's default major. Confirming
 * dismisses the dialog and hands the major at the wheel's current row to the callback stored by
 * setISelectCallBack, so that callback must be set before the user confirms.
 */
package cn.syvefen.android.component.group.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.bean.MajorInfoModel
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.miniprogram.core.widget.picker.WheelView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.basic.utils.SPUtils

class SelectEducationDialog : BaseKotlinDialogFragment() {
    var userEducationInfo: UserEducationInfo? = null
    var education: String? = null

    var schoolInfoModel: SchoolInfoModel? = null
    /**
     * Backs the wheel rows; it is filled only in initView from majorVOList and stays empty when
     * that list or the education info is null.
     */
    var dataList: MutableList<MajorInfoModel> = mutableListOf()
    var iSelectMajor: ISelectMajorCallBack? = null


    companion object {
        const val SCHOOL_INFO = "schoolInfo"
        const val EDUCATION_INFO = "educationInfo"
        const val START_TIME = "startTime"
        const val END_TIME = "endTime"

        /**
         * The school info is stored as a Serializable that may be null, which is why initView
         * casts it back to a nullable type.
         */
        fun newInstance(
            userEducationInfo: UserEducationInfo,
            schoolInfoModel: SchoolInfoModel?,
        ): SelectEducationDialog {
            val bundle = Bundle()
            bundle.putParcelable(EDUCATION_INFO, userEducationInfo)
            bundle.putSerializable(SCHOOL_INFO, schoolInfoModel)
            val dialog = SelectEducationDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * 设置默认位置
     */
    private fun setDefaultPos() {
        // Each branch scans the whole list and keeps the last match, so with duplicate ids the
        // later index wins, and with no match row 0 is chosen. For example, a majorType of 3 is
        // turned into the string "3" before comparing, so it matches an item whose majorId is "3"
        // at index 2, giving pos 2.
        val pos = if (schoolInfoModel != null) {
            var tempIndex = 0
            for ((index, item) in dataList.withIndex()) {
                if (item.majorId == schoolInfoModel?.majorType.toString()) {
                    tempIndex = index
                }
            }
            tempIndex
        } else {
            var tempIndex = 0
            userEducationInfo?.let { educationInfo ->
                for ((index, item) in dataList.withIndex()) {
                    if (educationInfo.defaultMajor == item.majorId) {
                        tempIndex = index
                    }
                }
            }
            tempIndex
        }
        // Relies on the wheel already holding dataList, which initView sets just before calling
        // this.
        mRootView.findViewById<WheelView<MajorInfoModel>>(R.id.wheelView).setSelectedItemPosition(pos)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_select_education
    }

    override fun initView() {
        super.initView()
        // Without arguments the dialog returns early, so no styling is applied and no click
        // listeners are attached.
        if (arguments == null) {
            return
        }
        userEducationInfo = requireArguments().getParcelable(EDUCATION_INFO)
        schoolInfoModel = requireArguments().getSerializable(SCHOOL_INFO) as SchoolInfoModel?
        userEducationInfo?.let { educationInfo ->
            educationInfo.majorVOList?.let {
                // Clearing first keeps a second initView call from adding the same majors twice.
                dataList.clear()
                dataList.addAll(it)
            }
        }
        mRootView.findViewById<ImageView>(R.id.fans_back)
            .setImageResource(R.drawable.c_ct_icon_close_education)
        mRootView.findViewById<ImageView>(R.id.fans_back).run {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val nowTime = System.currentTimeMillis()
                    // Ignores a tap within 500 ms of the previous one. The timestamp is saved on
                    // every tap, including ignored ones, so a tap at 1000 followed by one at 1300
                    // is dropped and the next must come at 1800 or later.
                    if (nowTime - this@run.getLastClickTime() >= 500L) {
                        dismiss()
                    }
                    this@run.setLastClickTime(nowTime)
                }

            })
        }
        mRootView.findViewById<View>(R.id.top_bar).run {
            this.setBackgroundResource(R.color.color_s_00)
        }
        mRootView.findViewById<TextView>(R.id.text_msg_title).run {
            this.typeface = Typeface.DEFAULT_BOLD
            this.text = getString(R.string.c_ct_education)
        }
        mRootView.findViewById<TextView>(R.id.tv_confirm).run {
            // Resource id 0 removes any background set by the layout.
            this.setBackgroundResource(0)
            this.text = getString(R.string.c_ct_confirm_failed)
            this.typeface = Typeface.DEFAULT_BOLD
            // The saved night-mode flag chooses between two color resources for the confirm text.
            val isNightMode = SPUtils.getBoolean(R.string.sp_night_mode)
            this.setTextColor(if (isNightMode) CornerStone.getContext().resources.getColor(R.color.c_ct_color_20A6AF) else CornerStone.getContext().resources.getColor(R.color.c_ct_color_25d4d0))
        }

        mRootView.findViewById<WheelView<MajorInfoModel>>(R.id.wheelView).run {
            this.data = dataList
        }
        // Must follow the data assignment above, since the chosen position indexes into the
        // wheel's data.
        setDefaultPos()

        mRootView.findViewById<WheelView<MajorInfoModel>>(R.id.wheelView).setOnWheelChangedListener(object :
            WheelView.OnWheelChangedListener {
            override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
            }

            override fun onWheelScroll(scrollOffsetY: Int) {
            }

            override fun onWheelScrollStateChanged(state: Int) {
            }

            override fun onWheelSelected(position: Int) {
            }
        })

        mRootView.findViewById<TextView>(R.id.tv_confirm).run {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val nowTime = System.currentTimeMillis()
                    // Uses the same 500 ms rule as the close button, tracked separately on this
                    // view.
                    if (nowTime - this@run.getLastClickTime() >= 500L) {
                        dismiss()
                        // Looks up dataList by the wheel position; if dataList is empty, because
                        // majorVOList was null or empty, no major is reported.
                        dataList.getOrNull(mRootView.findViewById<WheelView<MajorInfoModel>>(R.id.wheelView).selectedItemPosition)?.let {
                            iSelectMajor?.getSelectedMajor(it)
                        }
                    }
                    this@run.setLastClickTime(nowTime)
                }
            })
        }
    }

    interface ISelectMajorCallBack {
        fun getSelectedMajor(majorInfoModel: MajorInfoModel)
    }

    /**
     * Same effect as assigning iSelectMajor directly; passing null stops confirmations from being
     * reported.
     */
    fun setISelectCallBack(iSelectCallBack: ISelectMajorCallBack?) {
        iSelectMajor = iSelectCallBack
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun windowMode(): Int = 1
    override fun dimAmount(): Float {
        return 0.6f
    }
}
