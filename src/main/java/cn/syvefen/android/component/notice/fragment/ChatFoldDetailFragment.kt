package cn.syvefen.android.component.notice.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.CommonNavigateBar
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.notice.adapter.NoticeListAdapter
import cn.syvefen.android.component.notice.viewmodel.ChatNoticeFoldViewModel
import com.belnonor.lightadapter.view.SuperRecyclerView

/**
 * [对话页]折叠列表页面
 */
class ChatFoldDetailFragment : BaseKotlinFragment() {

    var noticeAdapter: NoticeListAdapter? = null
    var noticeViewModel: ChatNoticeFoldViewModel? = null

    var foldType: String? = ""
    var foldKey: Long = 0L

    var noticeList: SuperRecyclerView? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun bindUI() {
        noticeAdapter = NoticeListAdapter()

        val footer = LinearLayout(context)
        val layoutParams =
            footer.layoutParams
                ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MateScreenUtil.dp2px(400f))
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = MateScreenUtil.dp2px(400f)
        footer.layoutParams = layoutParams
        noticeAdapter!!.setFooterView(footer)

        mRootView.findViewById<View>(R.id.c_ct_notice_list_title).let {
            if (it !is CommonNavigateBar) return
            it.addLeftBackImageButton().setOnClickListener { finish() }
            it.setTitle(getTitleRes())
        }

        mRootView.findViewById<View>(R.id.c_ct_notice_fold_list).let {
            if (it !is SuperRecyclerView) return
            noticeList = it
        }
        noticeList?.setAdapter(noticeAdapter)
        noticeList?.setRefreshing(false)
        noticeList?.setRefreshListener {
            noticeList?.setRefreshing(false)
            noticeViewModel?.refresh(foldType, foldKey)
        }
        noticeAdapter?.loadMoreModule?.setOnLoadMoreListener {
            noticeViewModel?.loadMoreNotice(foldType, foldKey)
        }
        noticeViewModel?.loadMoreNotice(foldType, foldKey)
    }

    @StringRes
    private fun getTitleRes(): Int {
        return when (foldType) {
            NoticeType.HOME_PAGE_LIKED.name -> R.string.c_ct_notice_detail_like
            NoticeType.PRICK_BUBBLING_PUSH.name -> R.string.c_ct_notice_detail_bubble
            NoticeType.BG_IMG_CLEAN.name, NoticeType.BG_IMG_CLEAN_ONLINE.name -> R.string.c_ct_notice_detail_wipe
            else -> R.string.c_ct_notice_detail
        }
    }

    private fun initViewModel() {
        noticeViewModel = ViewModelProvider(this).get(ChatNoticeFoldViewModel::class.java)
        noticeViewModel?.noticeListLiveData?.observe(this, Observer { pair ->
            noticeAdapter?.loadMoreModule?.loadMoreComplete()
            if (pair!!.first) {
                noticeAdapter?.setList(pair.second)
                if (pair.second.isEmpty()) {
                    noticeAdapter?.loadMoreModule?.loadMoreEnd(false)
                }
            } else {
                if (pair.second.isEmpty()) {
                    noticeAdapter?.loadMoreModule?.loadMoreEnd(true)
                }
                noticeAdapter?.addData(pair.second)
            }
        })
    }

    override fun getRootLayoutRes(): Int = R.layout.c_ct_frg_notice_fold_detail_list

    override fun initView() {
        foldType = arguments?.getString("foldType")
        foldKey = arguments?.getLong("foldKey") ?: 0L
        initViewModel()
        bindUI()
    }
}
