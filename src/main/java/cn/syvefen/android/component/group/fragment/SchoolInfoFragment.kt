/*
 * Shows one education entry (degree or major, school and years) to add, edit or delete. A non-null
 * SchoolInfoModel in the arguments means edit mode, which pre-fills the three items and shows the
 * delete button. Each item opens a selection dialog. Its callback stores the pick in this
 * fragment's fields and sets the matching Boolean flag LiveData in SchoolViewModel. Submit checks
 * those flags, then a confirmation dialog sends an add or update request built from the fields.
 * The result LiveData are observed, and any successful add, update or delete closes the screen.
 * onViewCreated reads schoolInfoModel and totalOperateCount, which initView fills from the
 * arguments.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.MajorInfoModel
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.UserEducationInfo
import cn.syvefen.android.component.group.dialog.SelectEducationDialog
import cn.syvefen.android.component.group.dialog.SelectEducationTimeDialog
import cn.syvefen.android.component.group.dialog.SelectSchoolDialog
import cn.syvefen.android.component.group.view.GroupSettingItemView
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast
import androidx.lifecycle.ViewModelProvider

class SchoolInfoFragment : BaseKotlinFragment() {

    /**
     * The entry being edited; null means add mode. Years and major picked in the dialogs are also
     * written back into it.
     */
    var schoolInfoModel : SchoolInfoModel ?= null
    var canOperateCount = 0
    /**
     * Inserted into the tip text and into the delete and add dialog titles.
     */
    var totalOperateCount =0
    /**
     * classifyId, majorType, startDate and endDate are the request values, kept as strings.
     * initCurrentData seeds them from an existing entry, and dialog picks replace them.
     * getRequestParams supplies defaults for any still null.
     */
    var classifyId : String ?= null
    var majorType : String ?= null
    var startDate : String ?= null
    var endDate : String ?= null
    private var selectEducationDialog : SelectEducationDialog ?= null
    private var selectSchoolDialog : SelectSchoolDialog ?= null
    private var selectEducationTimeDialog : SelectEducationTimeDialog ?= null
    /**
     * Filled by majorYearResult. Until it arrives, clicks on the education and time items do
     * nothing.
     */
    var userEducationInfo : UserEducationInfo ?= null

    override fun getRootLayoutRes(): Int {
        return cn.syvefen.android.component.chat.R.layout.c_ct_fra_school_info
    }

    override fun initView() {
        // Without arguments the fragment stays in add mode with zero counts, and it registers no
        // observers and starts no fetch.
        if(arguments == null) return
        // The nullable cast turns a missing or null entry into add mode instead of throwing.
        schoolInfoModel = requireArguments().getSerializable(SCHOOL_INFO) as SchoolInfoModel?
        canOperateCount = requireArguments().getInt(CAN_OPERATE_COUNT)
        totalOperateCount = requireArguments().getInt(TOTAL_OPERATE_COUNT)
        observeViewModel()
        // Loads the data that becomes userEducationInfo, which the education and time dialogs
        // need.
        schoolViewModel.getMajorAndYear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<View>(cn.syvefen.android.component.chat.R.id.text_msg_title) as TextView).typeface = Typeface.DEFAULT_BOLD
        (requireView().findViewById<View>(cn.syvefen.android.component.chat.R.id.text_msg_title) as TextView).text = getString(cn.syvefen.android.component.chat.R.string.c_ct_school_info)
        (requireView().findViewById<View>(R.id.tvTip) as TextView).text = String.format(getString(R.string.c_ct_school_list_tip1,totalOperateCount))
        (requireView().findViewById<View>(cn.syvefen.android.component.chat.R.id.fans_back) as ImageView).singleClick(time = 500) {
            finish()
        }
        (requireView().findViewById<View>(cn.syvefen.android.component.chat.R.id.tv_confirm) as TextView)?.text = getString(cn.syvefen.android.component.chat.R.string.c_ct_submit)
        (requireView().findViewById<View>(cn.syvefen.android.component.chat.R.id.tv_confirm) as TextView)?.setBackgroundResource(0)
        requireView().findViewById<TextView>(cn.syvefen.android.component.chat.R.id.tv_confirm).isEnabled = true
        (requireView().findViewById<View>(cn.syvefen.android.component.chat.R.id.tv_confirm) as TextView).typeface = Typeface.DEFAULT_BOLD
        val isNightMode = SPUtils.getBoolean(cn.syvefen.android.component.chat.R.string.sp_night_mode)
        (mRootView?.findViewById<View>(cn.syvefen.android.component.chat.R.id.tv_confirm) as TextView)?.setTextColor(if (isNightMode) CornerStone.getContext().resources.getColor(cn.syvefen.android.component.chat.R.color.c_ct_color_20A6AF) else CornerStone.getContext().resources.getColor(cn.syvefen.android.component.chat.R.color.c_ct_color_25d4d0))
        val commonTitleContainer = (requireView().findViewById<View>(cn.syvefen.android.component.chat.R.id.tv_confirm) as TextView).layoutParams
        (commonTitleContainer as FrameLayout.LayoutParams).marginEnd = ScreenUtils.dpToPx(4f).toInt()
        requireView().findViewById<TextView>(R.id.tvDel).typeface = Typeface.DEFAULT_BOLD


        // Delete is only offered when an existing entry was passed in.
        requireView().findViewById<TextView>(R.id.tvDel).visibleOrGone(schoolInfoModel != null)
        (requireView().findViewById<View>(R.id.tvDel) as TextView).singleClick(time = 500) {
            showDelDialog()
        }
        (requireView().findViewById<View>(cn.syvefen.android.component.chat.R.id.tv_confirm) as TextView).singleClick(time = 500) {
            // In add mode, all three items must have been picked. They are checked in the order
            // education, school, time, so the toast names the first one missing. Edit mode goes
            // straight to the confirmation dialog.
            if(schoolInfoModel == null){
                if(schoolViewModel.updateMajor.value != true){
                    MateToast.showToast(getString(R.string.c_ct_please_select_education))
                    return@singleClick
                }else if(schoolViewModel.updateSchool.value != true){
                    MateToast.showToast(getString(R.string.c_ct_please_select_school))
                    return@singleClick
                }else if(schoolViewModel.updateTime.value != true){
                    MateToast.showToast(getString(R.string.c_ct_please_select_time))
                    return@singleClick
                }
            }
            showAddDialog()
        }

        // Pre-fill for edit mode. For example, years 2015 and 2019 display as "2015年 - 2019年".
        schoolInfoModel?.let {
            initCurrentData(it)
            requireView().findViewById<GroupSettingItemView>(R.id.itemEducation).setValue(it.majorName)
            requireView().findViewById<GroupSettingItemView>(R.id.itemSchool).setValue(it.classifyName)
            requireView().findViewById<GroupSettingItemView>(R.id.itemTime).setValue(getTimeValue(it.startDate,it.endDate))
        }

        requireView().findViewById<GroupSettingItemView>(R.id.itemEducation).singleClick(time = 500) {
            userEducationInfo?.let{
                selectEducationDialog = SelectEducationDialog.newInstance(it,schoolInfoModel)
                selectEducationDialog?.setISelectCallBack(object : SelectEducationDialog.ISelectMajorCallBack{
                    override fun getSelectedMajor(majorInfoModel: MajorInfoModel) {
                        requireView().findViewById<GroupSettingItemView>(R.id.itemEducation).setValue(majorInfoModel.majorName)
                        majorType = majorInfoModel.majorId
                        // Records the pick on the shared userEducationInfo object, which is handed
                        // to the next SelectEducationDialog.
                        it.defaultMajor = majorInfoModel.majorId
                        // In edit mode this mirrors the pick into schoolInfoModel. A majorId that
                        // is not numeric makes toInt throw.
                        updateMajorData(majorInfoModel.majorId)
                        schoolViewModel.updateMajor.value = true
                    }
                })
                selectEducationDialog?.show(childFragmentManager)
            }
        }

        requireView().findViewById<GroupSettingItemView>(R.id.itemSchool).singleClick(time = 500) {
            // A fresh dialog is built on every click. Unlike the other two, it does not wait for
            // userEducationInfo.
            selectSchoolDialog = SelectSchoolDialog.newInstance()
            selectSchoolDialog?.setISelectCallBack(object : SelectSchoolDialog.ISelectSchoolCallBack{
                override fun getSelectedSchool(schoolInfoModel: SchoolInfoModel) {
                    requireView().findViewById<GroupSettingItemView>(R.id.itemSchool).setValue(schoolInfoModel.classifyName)
                    classifyId = schoolInfoModel.classifyId
                    schoolViewModel.updateSchool.value = true
                }
            })
            selectSchoolDialog?.show(childFragmentManager)
        }

        requireView().findViewById<GroupSettingItemView>(R.id.itemTime).singleClick(time = 500) {
            userEducationInfo?.let{
                // Passes the current years: the entry's own years in edit mode, or the last pick.
                selectEducationTimeDialog = SelectEducationTimeDialog.newInstance(it,schoolInfoModel,startDate,endDate)
                selectEducationTimeDialog?.setISelectCallBack(object : SelectEducationTimeDialog.ISelectTimeCallBack{
                    override fun getSelectedTime(startTime: String, endTime: String, timeStr: String) {
                        startDate = startTime
                        endDate = endTime
                        // Both strings go through toInt in updateTimeData, so non-numeric years
                        // throw NumberFormatException.
                        updateTimeData(startTime,endTime)
                        requireView().findViewById<GroupSettingItemView>(R.id.itemTime).setValue(timeStr)
                        schoolViewModel.updateTime.value = true
                    }
                })
                selectEducationTimeDialog?.show(childFragmentManager)
            }
        }
    }

    private fun initCurrentData(it: SchoolInfoModel) {
        // The numeric years and major type are stored as strings so getRequestParams can send them
        // unchanged.
        startDate = it.startDate.toString()
        endDate = it.endDate.toString()
        classifyId = it.classifyId
        majorType = it.majorType.toString()
    }

    private fun observeViewModel(){
        // Only a successful result closes the screen; a failed or null result leaves it open.
        schoolViewModel.delUserSchoolResult.observe(this){
            if(it?.success == true){
                finish()
            }
        }

        schoolViewModel.addUserSchoolResult.observe(this){
            if(it?.success == true){
                finish()
            }
        }

        schoolViewModel.updateUserSchoolResult.observe(this){
            if(it?.success == true){
                finish()
            }
        }

        // Stores the fetched data for the education and time dialogs.
        schoolViewModel.majorYearResult.observe(this){
            userEducationInfo = it
        }

        // All three flag observers call canCommit whenever a selection is made.
        schoolViewModel.updateSchool.observe(this){
            canCommit()
        }

        schoolViewModel.updateMajor.observe(this){
            canCommit()
        }

        schoolViewModel.updateTime.observe(this){
            canCommit()
        }
    }

    // Editing needs at least one changed item; adding needs all three.
    private fun canCommit() : Boolean {
        // apply returns its non-null receiver, so the run branch runs only in add mode. An edit
        // with no flag set falls through to false. For example, an edit that changed only the
        // years gives true, while an add with school and major but no years gives false.
        schoolInfoModel?.apply {
            if(schoolViewModel.updateSchool.value == true || schoolViewModel.updateMajor.value == true || schoolViewModel.updateTime.value == true){
                return true
            }
        } ?: kotlin.run {
            if(schoolViewModel.updateSchool.value == true && schoolViewModel.updateMajor.value == true && schoolViewModel.updateTime.value == true){
                return true
            }
        }

        return false
    }

    private fun getTimeValue(startDate:Int,endDate:Int) : String {
        // Formats two years as "start年 - end年".
        return "${startDate}年 - ${endDate}年"
    }

    private fun getRequestParams() : HashMap<String,Any> {
        // Fields still null fall back to "0" for classifyId and both dates, and to an empty string
        // for majorType.
        return hashMapOf("classifyId" to (classifyId ?: "0"),
            "majorType" to (majorType ?: ""),
            "startDate" to (startDate ?: "0"),
            "endDate" to (endDate ?: "0"))
    }

    private fun showDelDialog() {
        RingThemeDialog.build(RingThemeDialog.AttributeConfig().apply {
            // The delete prompt embeds totalOperateCount through the string's format argument.
            title = String.format(getString(R.string.c_ct_school_list_tip2),totalOperateCount)
            onlyShowTitle = true
            cancelText = getString(R.string.c_ct_cancel)
            confirmText = getString(R.string.c_ct_confirm_del)
            dismissWhenCancel = true
            dismissWhenConfirm = true
            confirmListener = {
                schoolInfoModel?.let {
                    // A null id is sent as an empty string.
                    schoolViewModel.deleteUserSchool(it.id ?: "")
                }
            }
        }).showDialog(childFragmentManager)
    }

    private fun showAddDialog() {
        RingThemeDialog.build(RingThemeDialog.AttributeConfig().apply {
            title = String.format(getString(R.string.c_ct_school_list_tip3),totalOperateCount)
            onlyShowTitle = true
            cancelText = getString(R.string.c_ct_check_again)
            confirmText = getString(R.string.c_ct_confirm_add)
            dismissWhenCancel = true
            dismissWhenConfirm = true
            confirmListener = {
                if(canCommit()){
                    schoolInfoModel?.apply {
                        schoolViewModel.updateUserSchool(getRequestParams().apply {
                            // The update request is the add request plus the entry id, or "0" when
                            // the id is null.
                            put("id",id ?: "0")
                        })
                    } ?: kotlin.run {
                        schoolViewModel.addUserSchool(getRequestParams())
                    }
                }else{
                    finish()
                }
            }
        }).showDialog(childFragmentManager)
    }

    /**
     * A null majorType stores 0, and a non-numeric one throws.
     */
    private fun updateMajorData(majorType:String?){ schoolInfoModel?.majorType = majorType?.toInt() ?: 0 }

    /**
     * ViewModelProvider scoped to this fragment returns the same SchoolViewModel on every access,
     * so all flags and results share one instance.
     */
    private val schoolViewModel : SchoolViewModel
        get() = ViewModelProvider(this)[SchoolViewModel::class.java]

    fun updateTimeData(startTime:String,endTime:String) {
        // Edit mode only; in add mode the model is null and nothing is written.
        schoolInfoModel?.startDate = startTime.toInt()
        schoolInfoModel?.endDate = endTime.toInt()
    }

    companion object{
        /**
         * Passing null for schoolInfoModel opens the screen in add mode.
         */
        fun newInstance(schoolInfoModel: SchoolInfoModel?,canOperateCount:Int,totalOperateCount:Int): SchoolInfoFragment{
            val args = Bundle()
            args.putSerializable(SCHOOL_INFO,schoolInfoModel)
            args.putInt(CAN_OPERATE_COUNT,canOperateCount)
            args.putInt(TOTAL_OPERATE_COUNT,totalOperateCount)
            val fragment = SchoolInfoFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Bundle keys shared by newInstance and initView.
         */
        const val SCHOOL_INFO = "schoolInfo"
        const val CAN_OPERATE_COUNT = "canOperateCount"
        const val TOTAL_OPERATE_COUNT = "totalOperateCount"
    }
}
