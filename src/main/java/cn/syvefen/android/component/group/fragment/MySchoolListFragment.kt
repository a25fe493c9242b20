package cn.syvefen.android.component.group.fragment

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.chatroom.bean.UserSchoolInfo
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtFraSchoolListBinding
import cn.syvefen.android.component.group.adapter.GroupSchoolAdapter
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast

/**
 * The user's schools ("/chat/mySchoolList"): the list from the server, with tapping a school or
 * the add button opening the school page ("/chat/schoolInfo") to edit or add one. The list is
 * fetched again whenever the page comes back to the front.
 */
class MySchoolListFragment : BaseKotlinFragment() {

    private val schoolAdapter by lazy { GroupSchoolAdapter() }

    private var userSchoolInfo: UserSchoolInfo? = null

    private val schoolViewModel: SchoolViewModel
        get() = ViewModelProvider(this)[SchoolViewModel::class.java]

    override fun getRootLayoutRes(): Int = R.layout.c_ct_fra_school_list

    override fun initView() {
        val binding = CCtFraSchoolListBinding.bind(mRootView)
        binding.topBar.textMsgTitle.typeface = Typeface.DEFAULT_BOLD
        binding.topBar.textMsgTitle.text = getString(R.string.c_ct_my_school)
        binding.topBar.tvConfirm.visibility = View.GONE
        binding.topBar.fansBack.singleClick(time = 500) {
            activity?.finish()
        }
        binding.recycleView.layoutManager = LinearLayoutManager(context)
        binding.recycleView.adapter = schoolAdapter
        schoolAdapter.setOnItemClickListener { _, _, position ->
            openSchoolInfo(schoolAdapter.getItem(position))
        }
        binding.tvAddSchool.singleClick(time = 500) {
            val info = userSchoolInfo ?: return@singleClick
            // New schools can be added only while the server still allows operations.
            if (info.canOperationCnt <= 0) {
                if (!TextUtils.isEmpty(info.errorToast)) {
                    MateToast.showToast(info.errorToast)
                }
                return@singleClick
            }
            openSchoolInfo(null)
        }
        schoolViewModel.userSchoolInfo.observe(this) { info ->
            userSchoolInfo = info
            schoolAdapter.setList(info?.userEduDTOS)
            binding.tvTip.text = info?.addCntStr
        }
    }

    override fun onResume() {
        super.onResume()
        schoolViewModel.getMySchoolInfo()
    }

    /**
     * schoolInfo null opens the page in add mode.
     */
    private fun openSchoolInfo(schoolInfo: SchoolInfoModel?) {
        RingRouter.instance().build("/chat/schoolInfo")
            .withSerializable("schoolInfo", schoolInfo)
            .withInt("canOperateCount", userSchoolInfo?.canOperationCnt ?: 0)
            .withInt("totalOperateCount", userSchoolInfo?.totalOperationCnt ?: 0)
            .navigate()
    }

    companion object {
        fun newInstance(): MySchoolListFragment = MySchoolListFragment()
    }
}
