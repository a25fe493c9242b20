/*
 * Shows a video party's gift-contribution ranking as a list, plus a pinned row for the signed-in
 * user's own entry. When the view is created, it wires the listeners and the adapter, starts
 * observing the view model's onlineGiftUserModel, and then asks it to load. Each result either
 * fills the list and the pinned row or switches to the empty or error view. Row buttons and
 * avatars call the IActionCallback that the host supplies through setActionCallback, and the host
 * calls updateUserStatus to change or remove a row's online state. Load-more is wired, but each
 * non-null result ends paging, so the list arrives as one page.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogVideoPartyOnlineGiftUserBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyOnlineUserGiftAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.IActionCallback
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyUserOnlineVM
import cn.syvefen.cpnt_voiceparty.widget.CustomLoadMoreView
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class RingVideoPartyUserListGiftFragment : BaseKotlinFragment() {

    /**
     * Null until the host calls setActionCallback; every use goes through a safe call, so clicks
     * before then do nothing.
     */
    private var actionCallback: IActionCallback? = null

    private var viewBinding: CVpDialogVideoPartyOnlineGiftUserBinding? = null

    /**
     * Resolved on first access and then fixed for the life of the fragment; setMeInfo uses it to
     * add the owner tag to the signed-in user's label.
     */
    private val isOwner by lazy {
        RingVideoPartyDriver.instance.isOwner()
    }

    /**
     * Looked up once on first use; if the driver, the detail model or its room model is missing,
     * the elvis fallback is used.
     */
    private val ownerUserId by lazy {
        RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.videoRoomModel?.ownerId
            ?: ""
    }

    /**
     * 64dp is converted to pixels once, when the fragment is constructed, and used as both the
     * width and height of the avatar pendant.
     */
    private val avatarPendantSize = ScreenUtils.dpToPx(64f).toInt()

    private val userOnlineVm: RingVideoPartyUserOnlineVM by lazy {
        ViewModelProvider(this)[RingVideoPartyUserOnlineVM::class.java]
    }

    private val mAdapter: RingVideoPartyOnlineUserGiftAdapter by lazy {
        RingVideoPartyOnlineUserGiftAdapter()
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_dialog_video_party_online_gift_user
    }

    override fun initView() {
        // Binds to the root view the base class inflated from getRootLayoutRes, then forces the
        // pinned row and the reward icon visible.
        viewBinding = CVpDialogVideoPartyOnlineGiftUserBinding.bind(mRootView)
        viewBinding?.itemGift?.layoutGiftItem?.letVisible()
        viewBinding?.ivReward?.letVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the adapter are set up before the adapter is attached, and the observer is
        // registered before the first load request.
        initListener()
        initAdapter()
        viewBinding?.listUser?.adapter = mAdapter
        initViewModel()
        loadData()
    }

    private fun initAdapter() {
        mAdapter.addChildClickViewIds(R.id.btnClick, R.id.avatar)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btnClick -> {
                    // The bounds check covers a position that went stale after updateUserStatus
                    // removed a row.
                    if (mAdapter.data.size > position) {
                        val model = mAdapter.data[position]
                        // An online value of 2 makes the button inert. A value of 0 calls
                        // toggleConnection with true, and any other value calls it with false; for
                        // example, online 1 passes false.
                        if (model.online == 2) return@setOnItemChildClickListener
                        actionCallback?.toggleConnection(
                            mAdapter.data[position],
                            model.online == 0
                        )
                    }
                }

                R.id.avatar -> {
                    if (mAdapter.data.size > position) {
                        actionCallback?.openUserInfoCard(mAdapter.data[position])
                    }
                }
            }
        }

        // Load-more repeats the same full request, because loadData takes no page argument.
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    private fun initListener() {
        // Pull-to-refresh hides the empty view first, so the list is shown while the reload runs.
        viewBinding?.refreshLayout?.setOnRefreshListener {
            bindEmpty(false)
            loadData()
        }
        // The click is debounced by 500 ms and opens the reward H5 page, built from the constant
        // with no parameters.
        viewBinding?.ivReward?.singleClick(500L) {
            val url = H5Helper.buildUrl(ChatRoomConstant.VIDEO_PARTY_REWARD, null)
            ChatRoomRouter.openH5(url)
        }
    }

    private fun initViewModel() {
        userOnlineVm.onlineGiftUserModel.observe(viewLifecycleOwner) { model ->
            viewBinding?.refreshLayout?.isRefreshing = false
            // A null model is treated as a failure: the error state is shown with a reload action.
            if (model != null) {
                bindEmpty(false)
                // The pinned row is updated before the list is checked, so it is set even when the
                // ranking is empty.
                setMeInfo(model.curUserGiftRankInfo)
                model.userGiftRankInfos?.apply {
                    // A null or empty ranking shows the empty view; otherwise setNewInstance
                    // replaces the adapter's rows with this list.
                    if (isEmpty()) bindEmpty(true) else mAdapter.setNewInstance(this)
                } ?: bindEmpty(true)
                mAdapter.loadMoreModule.apply {
                    // Paging is ended after every result.
                    loadMoreEnd(true)
                    loadMoreComplete()
                }
            } else {
                bindEmpty(isError = true)
            }

        }
    }

    private fun setMeInfo(model: RingVideoPartyUserInfoModel?) {
        // A null entry leaves the pinned row as it was.
        model?.apply {
            viewBinding?.itemGift?.avatarMe?.apply {
                HeadHelper.setNewAvatar(this, avatarName, avatarColor)
                HeadHelper.setAvatarGuardianPendant(
                    commodityUrl,
                    this,
                    avatarPendantSize,
                    avatarPendantSize
                )
            }
            // The signed-in user is shown as "我", prefixed with the owner tag when isOwner is
            // true. The owner is shown as the tag plus the signature, and anyone else by the
            // signature alone.
            if (userId == DataCenter.getUserId()) {
                // 当前用户
                viewBinding?.itemGift?.name?.text = "${isOwner.select("(群主)", "")}我"
            } else if (ownerUserId == userId) {
                // 群主
                viewBinding?.itemGift?.name?.text = "(群主)$signature"
            } else {
                // 非当前用户
                viewBinding?.itemGift?.name?.text = this.signature
            }
            // A null ringValue is formatted as "0" before being passed to
            // CommonUtil.getAvatarValue.
            viewBinding?.itemGift?.tvAtaValue?.text =
                String.format("%s贡献值", CommonUtil.getAvatarValue(ringValue ?: "0"))


            // 勋章
            val medalContainerView = viewBinding?.itemGift?.medalContainerView
            // The medal strip is hidden for null or empty medalInfo; otherwise its IDs are
            // converted to medal models.
            if (medalInfo.isNullOrEmpty()) {
                medalContainerView.letGone()
            } else {
                medalContainerView.letVisible()
                medalContainerView?.setVideoPartyMedalList(MedalHelper.getVideoPartyMedalModelsFromIds(medalInfo))
            }

            // The pinned row's button opens the gift dialog, debounced by 500 ms.
            viewBinding?.itemGift?.btnClick?.singleClick(500L) {
                actionCallback?.openGiftDialog()
            }

            // Rank -1 or a missing rank means the user is not on the ranking. The label is
            // cleared of its background, and btnClick stays visible.
            if (this.rank == null || this.rank == -1) {
                // 未上榜
                viewBinding?.itemGift?.ivRewardMedal?.apply {
                    text = "未上榜"
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    setBackgroundResource(0)
                }

            } else {
                // A ranked entry belonging to the signed-in user hides the button.
                if (userId == DataCenter.getUserId()) {
                    viewBinding?.itemGift?.btnClick?.letGone()
                }
                // Ranks 1 to 3 use badge drawables with the text cleared; other ranks fall through
                // to a numeric label.
                when (rank) {
                    1 -> {
                        viewBinding?.itemGift?.ivRewardMedal?.apply {
                            text = ""
                            setBackgroundResource(R.drawable.c_vp_gift_vp_reward_one)
                        }
                    }

                    2 -> {
                        viewBinding?.itemGift?.ivRewardMedal?.apply {
                            text = ""
                            setBackgroundResource(R.drawable.c_vp_gift_vp_reward_two)
                        }
                    }

                    3 -> {
                        viewBinding?.itemGift?.ivRewardMedal?.apply {
                            text = ""
                            setBackgroundResource(R.drawable.c_vp_gift_vp_reward_three)
                        }
                    }


                    else -> {
                        // Other ranks are shown as numbers capped at two digits. For example, 150
                        // becomes "99+" and 42 stays "42". A null rank never reaches this branch.
                        val textRank = if ((rank ?: 0) > 99) "99+" else rank.toString()
                        // The numeric label uses 15sp, larger than the 10sp used for the unranked
                        // text.
                        viewBinding?.itemGift?.ivRewardMedal?.apply {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            text = textRank
                            setBackgroundResource(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新用户状态
     * @param userId 用户id
     * @param status 在线状态，3 表示从列表移除
     */
    fun updateUserStatus(userId: String?, status: Int) {
        // A null or empty ID is ignored.
        if (userId.isNullOrEmpty()) return
        // Rows are matched by userId. Status 3 removes the first match; any other status is
        // written into every matching row and refreshed with the model as payload.
        mAdapter.data.forEachIndexed { index, model ->
            if (model.userId == userId && mAdapter.data.size > index) {
                if (status == 3) {
                    // For example, status 3 for the user at index 2 removes that row and notifies
                    // a one-item removal at position 2.
                    mAdapter.data.remove(model)
                    mAdapter.notifyItemRangeRemoved(index, 1)
                    // 列表已被修改，不能继续遍历
                    return
                } else {
                    model.online = status
                    mAdapter.notifyItemChanged(index, model)
                }

            }
        }
    }

    private fun loadData() {
        userOnlineVm.getGiftUserList()
    }

    private fun bindEmpty(isEmpty: Boolean = true, isError: Boolean = false) {
        // The no-members text appears only when the network is up and isError is false; otherwise
        // the network-error text is used. For example, isError true while online shows the network
        // error with the "重新加载" action.
        if (isEmpty) {
            viewBinding?.refreshLayout?.letGone()
            viewBinding?.emptyView?.apply {
                emptyDesc = (
                    if (NetUtils.isNetworkConnected() && !isError) "还没有符合条件的群成员哦~" else "网络错误\n" +
                            "请检查网络连接后重试"
                )
                visibility = View.VISIBLE
                emptyActionText = if (isError) "重新加载" else ""
                // The action reloads the data; when isError is false, the action text is blank.
                onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(view: View) {
                        loadData()
                    }
                })
            }
        } else {
            // The non-empty case restores the list and hides the empty view.
            viewBinding?.refreshLayout?.letVisible()
            viewBinding?.emptyView?.letGone()
        }
    }

    /**
     * Must be called for the row buttons, the avatars and the pinned row's button to have any
     * effect.
     */
    fun setActionCallback(iActionCallback: IActionCallback) {
        actionCallback = iActionCallback
    }

    companion object {
        /**
         * A null selectSeatId is stored as 0 under the key "selectSeatId" in the fragment's
         * arguments.
         */
        @JvmStatic
        fun newInstance(selectSeatId: Int? = 0): RingVideoPartyUserListGiftFragment {
            val args = Bundle()
            val fragment = RingVideoPartyUserListGiftFragment()
            args.putInt("selectSeatId", selectSeatId ?: 0)
            fragment.arguments = args
            return fragment
        }
    }
}
