/*
 * Searches the mic applicants of the current room by keyword and shows the matching users in a
 * list with an empty-state view. `search` hides the soft keyboard and returns unless the fragment
 * is visible and the keyword is non-empty. It then stores the keyword, clears the list and
 * requests results for the room taken from the dataBus driver. The request is bound to this
 * fragment's lifecycle. Results replace the adapter contents, and a failure or an empty result
 * shows a "not found" message. Create the fragment with `newInstance` so that `dataBus` is set
 * before the adapter is first built.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.annotation.ClassExposed
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.ApplyMicAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.lib.basic.utils.Tools

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class ApplyMicSearchFragment : BaseKotlinFragment() {

    @ClassExposed
    companion object {
        fun newInstance(dataBus: DataBus?): ApplyMicSearchFragment {
            val searchFragment = ApplyMicSearchFragment()
            searchFragment.dataBus = dataBus
            return searchFragment
        }
    }

    /**
     * The adapter is built on first access and captures `dataBus` at that moment, so `dataBus`
     * must already be assigned when `initView` runs.
     */
    private val adapter: ApplyMicAdapter by lazy { ApplyMicAdapter(dataBus, arrayListOf()) }
    private var commonEmptyView: CommonEmptyView? = null
    private var pageCursor: Long = 0
    private var keyWord: String = ""
    /**
     * Set by `search` once a request is actually sent, so the visibility callback only triggers a
     * search before any search has run.
     */
    private var haveUse = false
    private var dataBus: DataBus? = null

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_apply_mic_search
    }

    override fun initView() {
        initAdapter()
    }

    private fun initAdapter() {
        if (context == null) return
        rootView.findViewById<RecyclerView>(R.id.rvSearch).apply {
            this.setHasFixedSize(true)
            this.layoutManager = WrapContentLinearLayoutManager(this@ApplyMicSearchFragment.requireContext())
            this.adapter = this@ApplyMicSearchFragment.adapter
        }
        commonEmptyView = CommonEmptyView(requireContext())
        adapter.setEmptyView(commonEmptyView!!)
        adapter.loadMoreModule.setOnLoadMoreListener {
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !haveUse) {
            search(keyWord)
        }
    }

    fun showSearchList(content: String?, showData: Boolean) {
        if (!showData) {
            adapter.setNewInstance(arrayListOf())
            // Only the false case acts: it empties the list and shows the given text untruncated,
            // whereas the search callbacks use the shortened keyword.
            commonEmptyView?.emptyDesc = "没有找到\"${content}\""
        }
    }

    private fun getTrueContent(): String {
        // The keyword is cut to 8 characters for display, so "abcdefghij" becomes "abcdefgh...".
        return if (keyWord.length > 8) {
            keyWord.substring(0, 8) + "..."
        } else {
            keyWord
        }
    }

    fun clearSearchHistory() {
        // Passing null empties the list.
        adapter.setList(null)
    }

    /**
     * 搜索
     */
    fun search(content: String?) {
        Tools.showSoftInput(activity, false)
        // When the fragment is hidden, or the content is null or empty, no request is sent and the
        // stored keyword and results are left unchanged.
        if (!isVisible || content.isNullOrEmpty()) return
        keyWord = content.orEmpty()
        haveUse = true
        // Old rows are cleared before the request so earlier results are not shown while the new
        // ones load.
        adapter.setList(null)
        // AutoDispose disposes the subscription when the lifecycle ends, so the callbacks below do
        // not touch views after the fragment is gone.
        RingHouseApi.searchApplyMicUserList(mapOf("roomId" to dataBus.getRingHouseDriver()?.getRoomId(),
            "keywords" to keyWord))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<OnlineUserModel>>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    commonEmptyView?.emptyDesc = "没有找到\"${getTrueContent()}\""
                }

                override fun onNext(result: RequestResult<OnlineUserModel>?) {
                    // A null result, null data and an empty user list all lead to the same "not
                    // found" text.
                    if (result == null || result.data == null || result.data?.roomerModelList.isNullOrEmpty()) {
                        commonEmptyView?.emptyDesc = "没有找到\"${getTrueContent()}\""
                    } else {
                        pageCursor = result.data!!.offset
                        adapter.setNewInstance(result.data!!.roomerModelList)
                        adapter.loadMoreModule.loadMoreComplete()
                        // `loadMoreEnd(true)` marks the list as having no further pages, so each
                        // search shows a single page.
                        adapter.loadMoreModule.loadMoreEnd(true)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }))
    }
}
