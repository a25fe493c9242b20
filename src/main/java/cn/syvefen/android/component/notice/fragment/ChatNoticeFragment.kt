package cn.syvefen.android.component.notice.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_interface.main.IFlutterService
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.event.ReceivedNoticeEvent
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.notice.adapter.NoticeListAdapter
import cn.syvefen.android.component.notice.viewmodel.ChatNoticeViewModel
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import com.belnonor.lightadapter.view.SuperRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * [对话页] 通知Tab列表页
 */
@RegisterEventBus
class ChatNoticeFragment : BaseKotlinFragment() {

    private var noticeAdapter: NoticeListAdapter? = null
    private var noticeViewModel: ChatNoticeViewModel? = null

    private var noticeList: SuperRecyclerView? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun bindUI() {
        noticeAdapter = NoticeListAdapter()

        val footer = LinearLayout(context)
        val layoutParams =
            footer.layoutParams
                ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MateScreenUtil.dp2px(80f))
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = MateScreenUtil.dp2px(80f)
        footer.layoutParams = layoutParams
        noticeAdapter!!.setFooterView(footer)

        mRootView.findViewById<MateImageView>(R.id.c_ct_notice_list_back)?.let {
            it.setOnClickListener { finish() }
        }

        mRootView.findViewById<View>(R.id.c_ct_notice_list).let {
            if (it !is SuperRecyclerView) return
            noticeList = it
        }
        noticeList?.setAdapter(noticeAdapter)
        noticeList?.setRefreshing(false)
        noticeList?.setRefreshListener {
            noticeList?.setRefreshing(false)
            noticeViewModel?.refresh()
        }
        noticeAdapter?.loadMoreModule?.setOnLoadMoreListener {
            noticeViewModel?.loadMoreNotice()
        }
        noticeViewModel?.loadMoreNotice()
        noticeViewModel?.clearAllUnreadCount()
        val flutterService = RingRouter.instance().service(IFlutterService::class.java)
        flutterService?.notifyFlutterRefresh()
    }

    private fun initViewModel() {
        noticeViewModel = ViewModelProvider(this).get(ChatNoticeViewModel::class.java)
        noticeViewModel?.noticeListLiveData?.observe(this, Observer { pair ->
            noticeAdapter?.loadMoreModule?.loadMoreComplete()
            if (pair!!.first) {
                noticeAdapter?.setList(pair.second)
                noticeViewModel?.systemWarning?.let {
                    noticeAdapter?.addData(0, it)
                }
            } else {
                noticeAdapter?.addData(pair.second)
            }
            if (pair.second!!.isEmpty()) {
                noticeAdapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                noticeAdapter?.loadMoreModule?.loadMoreComplete()
            }
        })
    }

    override fun getRootLayoutRes(): Int = R.layout.c_ct_frg_notice_list


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: ReceivedNoticeEvent) {
        noticeViewModel?.refresh()
        noticeViewModel?.clearAllUnreadCount()
    }

    override fun initView() {
        initViewModel()
        bindUI()
    }

}
