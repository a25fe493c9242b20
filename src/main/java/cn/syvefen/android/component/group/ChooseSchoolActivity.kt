/*
 * Lets the user pick one of their schools as the basis for a new group. On each onResume, it asks
 * SchoolViewModel for the user's school info. The observer stores classifyLevel1Id and fills the
 * adapter, or shows an empty view. Tapping a row selects it and enables "next step", which sends
 * an ImGroupBean to the group-name editor.
 */
package cn.syvefen.android.component.group

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.ChooseSchoolAdapter
import cn.syvefen.android.component.group.vm.SchoolViewModel
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.lib.utils.ext.lastClickTime

/**
 * 选择学校页面
 */
@Router(path = "/chat/chooseSchool")
class ChooseSchoolActivity : BaseTitleBarActivity() {

    private val schoolAdapter: ChooseSchoolAdapter by lazy {
        ChooseSchoolAdapter()
    }

    private val commonEmptyView: CommonEmptyView by lazy {
        CommonEmptyView(this).apply { emptyDesc = "暂无可选学校，请先添加你的学校信息"; emptyImage = R.drawable.img_empty_chat }
    }

    /**
     * This is a getter, so each access calls ViewModelProvider. The provider returns the same
     * instance for this activity, so the observer and the fetch share one LiveData.
     */
    private val schoolViewModel: SchoolViewModel
        get() = ViewModelProvider(this)[(SchoolViewModel::class.java)]

    private var tvRight: TextView? = null

    private var curSelectSchool: SchoolInfoModel? = null
    /**
     * Stays -1 until school info first arrives; nextStep passes whatever value is current.
     */
    private var mClassifyLevel1Id = -1

    override fun getContentViewId(): Int {
        return R.layout.c_ct_act_choose_school
    }

    override fun initView() {
        super.initView()
        setMainTitle("选择学校")
        // The click is ignored until a row has been selected.
        tvRight = setRightBtnTitle(getString(R.string.c_ct_next_step)) {
            if (curSelectSchool != null) nextStep()
        }
        observeViewModel()
        findViewById<RecyclerView>(R.id.rvSchool).apply {
            setHasFixedSize(true)
            adapter = schoolAdapter
        }
        // Replaces the selection, marks it in the adapter and redraws every row.
        schoolAdapter.setOnItemClickListener { adapter, _, position ->
            curSelectSchool = adapter?.data?.get(position) as SchoolInfoModel
            schoolAdapter.updateSelect(curSelectSchool)
            schoolAdapter.notifyDataSetChanged()
            curSelectSchool?.let {
                renderRightAction(true)
            }
        }
        findViewById<TextView>(R.id.tvEdit).apply {
            setOnClickListener {
                val now = System.currentTimeMillis()
                // Drops taps within 500 ms of the last accepted one. For example, a second tap 300
                // ms later is ignored, so the list page opens once.
                if (now - this.lastClickTime > 500) {
                    this.lastClickTime = now
                    RingRouter.instance()
                        .build("/chat/mySchoolList")
                        .navigate()
                }
            }
        }
    }

    /**
     * Fetching here also refreshes the list after returning from the school list page.
     */
    override fun onResume() {
        super.onResume()
        schoolViewModel.getMySchoolInfo()
    }

    private fun nextStep() {
        RingRouter.instance()
            .build("/chat/editGroupName")
            .withSerializable("key_im_group_bean", ImGroupBean().apply {
                // classifyId serves both as the school id string and, converted to an Int, as the
                // group classify id; it falls back to 0 if there is no selection.
                schoolId = curSelectSchool?.classifyId.toString()
                classifyLevel1Id = mClassifyLevel1Id
                groupClassifyId = curSelectSchool?.classifyId?.toInt() ?: 0
            })
            .navigate()
        ActivityStackHelper.add(this)

        ChatEventUtilsV2.trackChatGroup_CreateGroup_NameEdit_NextStep()
    }

    private fun observeViewModel() {
        schoolViewModel.userSchoolInfo.observe(this) { info ->
            mClassifyLevel1Id = info.classifyLevel1Id
            schoolAdapter.setNewInstance(info.userEduDTOS?.toMutableList())
            // setNewInstance runs first, so a null or empty list clears the rows before the empty
            // view is set.
            if (info.userEduDTOS.isNullOrEmpty()) {
                schoolAdapter.setEmptyView(commonEmptyView)
            }
        }
    }

    private fun renderRightAction(canBtnClick: Boolean) {
        tvRight?.isEnabled = canBtnClick
        if (canBtnClick) {
            tvRight?.setTextColor(ContextCompat.getColor(this, R.color.color_s_01))
        } else {
            tvRight?.setTextColor(ContextCompat.getColor(this, R.color.color_s_19))
        }
    }

}
