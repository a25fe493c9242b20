/*
 * Shows the user's gift lucky bags in a dialog, lets one bag be selected and used, and lets room
 * owners see and change the join settings. onViewCreated wires the listeners and adapter, observes
 * LuckyBagVM.luckyBag and then calls loadData, which asks the view model for the bag pack through
 * dataBus. Each emission either fills the list and the settings summary or switches to the empty
 * view. Using a bag sends a request for the current room; a true result shows a toast and asks
 * actionCallback to dismiss on the main thread.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.luckybag

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.GiftLuckyBagAdapter
import cn.syvefen.cpnt_voiceparty.api.IRingHouse
import cn.syvefen.cpnt_voiceparty.bean.CountDownConfig
import cn.syvefen.cpnt_voiceparty.bean.LuckBagModel
import cn.syvefen.cpnt_voiceparty.bean.UserTypeConfig
import cn.syvefen.cpnt_voiceparty.callback.ILuckyBagCallback
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogGiftLuckyBagFraBinding
import cn.syvefen.cpnt_voiceparty.mvvm.LuckyBagVM
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.widget.CustomLoadMoreView
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class RoomGiftLuckyBagFragment : BaseVmDialogFragment<CVpDialogGiftLuckyBagFraBinding, LuckyBagVM>() {
    /**
     * Only newInstance sets this, and it is not stored in arguments. A fragment created any other
     * way keeps null here and passes null to the view model and to getRingHouseDriver.
     */
    private var dataBus: DataBus? = null
    private val mAdapter: GiftLuckyBagAdapter by lazy { GiftLuckyBagAdapter() }
    private var actionCallback: ILuckyBagCallback? = null
    /**
     * These two fields are overwritten by every server response and by the settings dialog
     * callback, so the latest source wins. They are handed to the settings dialog as its starting
     * values.
     */
    private var countDownConfig: CountDownConfig? = null
    private var userTypeConfig: UserTypeConfig? = null

    companion object {
        @JvmStatic
        fun newInstance(dataBus: DataBus?): RoomGiftLuckyBagFragment {
            val args = Bundle()
            val fragment = RoomGiftLuckyBagFragment()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    /**
     * Switches between the list area and the empty view. The network-error text is chosen when the
     * device is offline or onConnectError is set. For example, bindEmpty(onConnectError = true)
     * while online still shows the network-error text, and otherwise the "no bags yet" text
     * appears. Tapping the empty view's action reloads through loadData.
     */
    private fun bindEmpty(showEmptyView: Boolean = true, onConnectError: Boolean = false) {
        if (showEmptyView) {
            binding.layoutUse.letGone()
            binding.refreshLayout.letGone()
            binding.emptyView.apply {
                emptyImage = R.drawable.c_vp_gift_lucky_bag_empty
                val emptyDesc = if (!NetUtils.isNetworkConnected() || onConnectError) {
                    "网络错误\n请检查网络连接后重试"
                } else {
                    "你还没有获得礼物福袋哦"
                }
                this.emptyDesc = emptyDesc
                visibility = View.VISIBLE
                emptyActionText = ""
                onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(view: View) {
                        loadData()
                    }
                })
            }
        } else {
            binding.layoutUse.letVisible()
            binding.refreshLayout.letVisible()
            binding.emptyView.letGone()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        // Keeps single selection. Every item is cleared and the whole list is redrawn, then only
        // the tapped item is marked and repainted. The size check skips positions that are no
        // longer in the data after a reload.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.data.forEach { it.selected = false }
            mAdapter.notifyDataSetChanged()
            mAdapter.apply {
                if (data.size > position) {
                    val findBag = adapter.getItem(position) as LuckBagModel
                    mAdapter.selectItem = findBag
                    findBag.selected = true
                    notifyItemChanged(position, "check")
                    // Selecting a bag enables the use button and turns its text white.
                    binding.tvUse.isEnabled = true
                    binding.tvUse.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
        // Load-more calls the same loadData as the first load, so the observer receives the full
        // pack again rather than a next page.
        mAdapter.loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
            setOnLoadMoreListener {
                loadData()
            }
        }
    }

    private fun initListener() {
        // The empty view is hidden before reloading so the refresh layout is visible while the
        // request runs.
        binding.refreshLayout.setOnRefreshListener {
            bindEmpty(showEmptyView = false)
            loadData()
        }
        // With nothing selected, the user only gets a toast. Otherwise the selected bag is used,
        // and runCatching stops any exception from escaping the click.
        binding.tvUse.singleClick {
            runCatching {
                if (mAdapter == null) return@singleClick

                if (mAdapter.selectItem == null){
                    ToastUtils.show(CornerStone.getContext().resources.getString(R.string.c_vp_please_use_one_lb))
                }
                mAdapter.selectItem?.let { selectedBag -> useLuckBag(selectedBag) }
            }
        }
        // The dialog starts from the current configs. Its callback stores the chosen values
        // locally and rewrites the summary text as "countdown desc | user type desc".
        binding.tvSetting.singleClick {
            val dialog = RoomLuckyBagSettingDialog.newInstance(countDownConfig, userTypeConfig)
            dialog.setILuckBagSettingCallback(object : RoomLuckyBagSettingDialog.ILuckBagSettingCallback {
                override fun setJoinConfig(countDownTime: CountDownConfig?, userType: UserTypeConfig?) {
                    countDownConfig = countDownTime
                    userTypeConfig = userType
                    binding.tvSettingContent.text = "${countDownTime?.desc} | ${userType?.desc}"
                }
            })
            dialog.show(childFragmentManager, "RoomLuckyBagSettingDialog")
        }
    }

    private fun initViewModel() {
        // Every emission stops the refresh spinner first. A null value means the request failed,
        // so the network-error empty view is shown.
        viewModel.luckyBag.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            if (it != null) {
                bindEmpty(false)
                // The title gets the total bag count, e.g. a count of 3 yields "  (3个)".
                actionCallback?.setGiftLuckyBagTitle(String.format("  (%s个)", it.luckyBagCount.toString()))
                val list = it.luckyBagList
                if (list != null) {
                    // The empty view is shown whenever the new list is empty; a list the adapter
                    // already held is replaced first.
                    if (mAdapter.data.isNullOrEmpty()) {
                        if (list.isEmpty()) {
                            bindEmpty(true)
                        } else {
                            mAdapter.setNewInstance(list)
                        }
                    } else {
                        mAdapter.setNewInstance(list)
                        if (list.isEmpty()) bindEmpty(true)
                    }
                }
                countDownConfig = it.countDownConfig
                userTypeConfig = it.userTypeConfig
                binding.tvSettingContent.text = "${it.countDownConfig?.desc} | ${it.userTypeConfig?.desc}"
                // Both settings views appear only when the server flag is on and the current user
                // is the room owner. A missing driver or member info counts as not owner.
                binding.tvSettingContent.visibleOrGone(it.showLuckyBagConfig && getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true)
                binding.tvSetting.visibleOrGone(it.showLuckyBagConfig && getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true)

                // Load-more is marked ended after each response, because the pack arrives as one
                // list.
                mAdapter.loadMoreModule.loadMoreEnd(true)
                mAdapter.loadMoreModule.loadMoreComplete()
            } else {
                bindEmpty(onConnectError = true)
            }
        }
    }

    /**
     * This is the single entry point for initial load, refresh, retry and load-more; all results
     * come back through the luckyBag observer.
     */
    private fun loadData() {
        viewModel.getLuckBagPack(dataBus)
    }

    /**
     * 福袋使用
     */
    internal fun useLuckBag(luckBagModel: LuckBagModel) {
        // Sends the room id from dataBus and the bag's partCount; the request is registered with
        // the fragment. onError only logs, and a false or null result does nothing visible.
        register(ApiConstants.LIVE_API.toSubscribe(ApiConstants.LIVE_API.service(IRingHouse::class.java)
            .useLuckyBag(getRingHouseDriver(dataBus)?.getRoomId(),luckBagModel.partCount),
            object : SimpleHttpCallback<Boolean?>() {
                override fun onError(code: Int, errorMessage: String?) {
                    vpLogE("LuckBag", "福袋使用失败")
                }

                override fun onNext(aBoolean: Boolean?) {
                    if (aBoolean != null && aBoolean) {
                        vpLogI("LuckBag", "福袋使用成功")
                        // The result may arrive off the main thread, so the toast and dismiss are
                        // posted to the UI handler in that case and run directly otherwise.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            LightExecutor.getUIHandler().post {
                                ToastUtils.show(CornerStone.getContext().resources.getString(R.string.c_vp_use_lb_success))
                                actionCallback?.onDismiss()
                            }
                        } else {
                            ToastUtils.show(CornerStone.getContext().resources.getString(R.string.c_vp_use_lb_success))
                            actionCallback?.onDismiss()
                        }
                    }
                }
            }))
    }

    /**
     * The observer is attached before loadData so the first response is not missed, and the
     * adapter is set on the list before any data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initAdapter()
        binding.listUser.adapter = mAdapter
        initViewModel()
        loadData()
    }

    /**
     * Can be null; the title update and dismiss are then skipped. Set it before the first response
     * so the count title reaches the host.
     */
    fun setActionCallback(actionCallback: ILuckyBagCallback?) {
        this.actionCallback = actionCallback
    }

    /**
     * Views are set up in onViewCreated instead.
     */
    override fun initView() {

    }
}
