/*
 * Shows the room's mic applications in a paged list and lets the user switch to a search panel.
 * getApplyMicUserList fetches one page using the stored offset and feeds the adapter. The
 * adapter's load-more callback calls it again until the server reports that there is no next page.
 * The search bar, its right-hand button and the soft-keyboard listener all switch between the list
 * and a container that holds a lazily added ApplyMicSearchFragment. Keyboard hide and focus loss
 * return to the list only when the search text is empty.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.addFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.ApplyMicAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class ApplyMicListFragment : BaseKotlinFragment() {
    /**
     * Created once on first use and shares this fragment's dataBus. showSearchView adds it to the
     * container only when it is not already added, so repeated keyboard or click events never add
     * it twice.
     */
    private val applyMicSearchFragment by lazy {
        ApplyMicSearchFragment.newInstance(dataBus)
    }
    /**
     * Nullable so that onDestroy can drop it after removing its global listener; listenKeyboard
     * registers the keyboard callbacks through it.
     */
    private var mKeyboardUtil: KeyboardUtil? = KeyboardUtil()
    private val adapter by lazy {
        ApplyMicAdapter(dataBus, mutableListOf())
    }

    /**
     * The paging cursor is null before the first response, so the first request omits the offset
     * parameter. After that it holds the server's returned offset: a page answered with offset 20
     * makes the next load-more send offset 20.
     */
    private var offset: Long? = null
    private var commonEmptyView: CommonEmptyView? = null
    /**
     * Assigned directly by newInstance rather than read from the arguments Bundle. It is passed to
     * the adapter and the search fragment, and it is used to look up the room id.
     */
    private var dataBus: DataBus? = null

    companion object {
        fun newInstance(dataBus: DataBus?): ApplyMicListFragment {
            val fragment = ApplyMicListFragment()
            // 创建一个空的Bundle对象作为参数
            val args = Bundle()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    private fun getApplyMicUserList() {
        val map: MutableMap<String, Any> = HashMap()

        // Falls back to an empty roomId when no driver or room id can be found through dataBus.
        map["roomId"] = getRingHouseDriver(dataBus)?.getRoomId() ?: ""
        offset?.let {
            map["offset"] = it
        }
        // AutoDispose binds the subscription to this fragment's lifecycle, so it is disposed at
        // the matching lifecycle end event.
        RingHouseApi.getApplyMicUserList(map)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpSubscriber.create(object :
                RingNetCallback<RequestResult<OnlineUserModel?>?>() {
                override fun onError(code: Int, message: String?) {
                    // Puts load-more into its failed state and writes the error text into the
                    // empty view, which is visible only while the list has no items.
                    adapter.loadMoreModule.loadMoreFail()
                    commonEmptyView?.emptyDesc = message
                }

                override fun onNext(modelRequestResult: RequestResult<OnlineUserModel?>?) {
                    // Ends the load-more state before the result is inspected, so a failed or
                    // empty response still stops the loading indicator.
                    adapter.loadMoreModule.loadMoreComplete()
                    modelRequestResult?.let {
                        if (it.result) {
                            it.data?.let { model ->
                                model.roomerModelList?.let { list ->
                                    if (offset == 0L) {
                                        adapter.setNewInstance(list)
                                    } else {
                                        adapter.addData(list)
                                    }
                                    offset = model.offset
                                }
                                // Stops further load-more calls. This check also runs when
                                // roomerModelList is missing.
                                if (model.hasNext.not()){
                                    adapter.loadMoreModule.loadMoreEnd()
                                }
                            }
                        } else {
                            // A failed result shows its message as a toast and in the empty view;
                            // a null message toasts an empty string.
                            toast(it.failedMsg ?: "")
                            commonEmptyView?.emptyDesc = it.failedMsg
                        }
                    }
                    // Runs after every response, so an empty list always ends up showing the fixed
                    // placeholder text. This overrides any failure message set just above.
                    if (adapter.data.isNullOrEmpty()) {
                        commonEmptyView?.emptyDesc = "暂无上麦申请"
                    }
                }
            }))
    }


    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_apply_mic_list

    override fun initView() {
        listenKeyboard()
        initAdapter()
    }

    private fun initAdapter() {
        // Without a context nothing is wired up and no request is made.
        context ?: return
        rootView.findViewById<RecyclerView>(R.id.rvUser).run {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(this@ApplyMicListFragment.context)
            adapter = this@ApplyMicListFragment.adapter
        }
        // Kept in a field so that the network callbacks can change its description text.
        commonEmptyView = CommonEmptyView(requireContext())
        adapter.setEmptyView(commonEmptyView!!)
        adapter.loadMoreModule.setOnLoadMoreListener {
            getApplyMicUserList()
        }

        // The first request; offset is still null here, so no offset parameter is sent.
        getApplyMicUserList()
    }


    private fun listenKeyboard() {
        activity?.let {
            // Keyboard show always opens the search panel. Keyboard hide defers to hideSearchView,
            // which may keep the panel open.
            mKeyboardUtil?.setListener1(
                it,
                object : OnSoftKeyBoardChangeListener {
                    override fun keyBoardShow(keyboardHeight: Int) {
                        showSearchView()
                    }

                    override fun keyBoardHide(keyboardHeight: Int) {
                        hideSearchView()
                    }

                    override fun onViewChanged() {
                    }
                })
        }
    }

    /**
     * Returns to the list only when the search text is empty. When text is present it re-runs
     * showSearchView, so the results stay visible after the keyboard closes.
     */
    private fun hideSearchView() {
        val etSearch = requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch
        if (!TextUtils.isEmpty(etSearch?.text)) {

            showSearchView()

        } else {
            requireView().findViewById<RecyclerView>(R.id.rvUser).visibility =
                View.VISIBLE

            requireView().findViewById<FrameLayout>(R.id.container).visibility =
                View.GONE
            // Clearing the history resets the search panel whenever the list is restored.
            applyMicSearchFragment?.clearSearchHistory()

        }
    }

    private fun showSearchView() {
        if (!applyMicSearchFragment.isAdded) {
            addFragment(
                this@ApplyMicListFragment,
                applyMicSearchFragment,
                R.id.container
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rvUser).visibility =
            View.GONE

        requireView().findViewById<FrameLayout>(R.id.container).visibility =
            View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in listenKeyboard so that it does not outlive the
        // fragment.
        mKeyboardUtil?.removeGlobalListener()
        mKeyboardUtil = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout)
            .setEditClick(object : CommonSearchView.IEditClick {
                override fun editClick() {
                    showSearchView()
                }
            })
        // Losing focus runs the same empty-text check as the keyboard hiding.
        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch
            ?.setOnFocusChangeListener { _, b ->
                if (b.not()) {
                    hideSearchView()
                }
            }
        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout)
            .setTvRightClickCallBack(object : CommonSearchView.ItvRightClick {
                override fun tvRightClick() {
                    // The button's label chooses the action: the search label runs a search, and
                    // any other label acts as cancel. afterTextChanged keeps the label in step
                    // with the text.
                    if (TextUtils.equals(
                            "搜索",
                            requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).tvRight?.text.toString()
                        )
                    ) {
                        requireView().findViewById<FrameLayout>(R.id.container).visibility =
                            View.VISIBLE

                        requireView().findViewById<RecyclerView>(R.id.rvUser).visibility =
                            View.GONE
                        // Searches with the current text, then relabels the button as cancel so
                        // that the next tap takes the else branch.
                        applyMicSearchFragment.search(
                            requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.text.toString()
                        )
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).tvRight?.text =
                            "取消"
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.requestFocus()
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.container).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvUser).visibility =
                            View.VISIBLE
                        // Clearing the text also fires afterTextChanged with empty text, which
                        // again sets the cancel label and hides the button.
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.setText(
                            ""
                        )
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).tvRight?.let {
                            visibleOrGone(it, false)
                        }
                        applyMicSearchFragment.clearSearchHistory()
                    }
                    // Both branches hide the keyboard after 200 ms. The view is looked up again at
                    // that moment, and null is passed if the view is gone.
                    requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch?.postDelayed(
                        {
                            KeyboardUtil.hideKeyboard(
                                view?.findViewById<CommonSearchView>(R.id.etSearchLayout)?.etSearch
                            )
                        }, 200L
                    )
                }
            })

        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).etSearch
            ?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Non-empty text shows the button with the search label. Empty text gives it
                    // the cancel label and hides it, so the cancel branch in tvRightClick is
                    // reached only after a search has relabelled the button.
                    if (TextUtils.isEmpty(editable.toString()).not()) {
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).tvRight?.text =
                            "搜索"
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).tvRight?.let {
                            visibleOrGone(it, true)
                        }
                    } else {
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).tvRight?.text =
                            "取消"
                        requireView().findViewById<CommonSearchView>(R.id.etSearchLayout).tvRight?.let {
                            visibleOrGone(it, false)
                        }
                    }
                }


            })
    }

}
