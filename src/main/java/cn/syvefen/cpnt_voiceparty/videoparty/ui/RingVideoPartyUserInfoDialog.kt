/*
 * Shows a bottom-sheet profile card for one video-party member, starting from a serialized model
 * passed in the arguments. On open it draws that model at once, then asks RingVideoPartyUserInfoVM
 * for fresh data; the observer merges the reply into the same model and redraws. Which buttons
 * show depends on whether the card is the viewer's own, whether the viewer owns the room, and the
 * member's role. Nearly every tap goes to an IRingVideoPartyActionCallback the host sets. Reminder
 * toggling goes through RingVideoPartyUserRemindVM, whose reply is posted to RingVideoPartyDriver
 * and then closes the card.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyUserInfoGiftAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGiftUserBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyMedalInfoBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserCardCommercialModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyUserInfoVM
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyUserRemindVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyCommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.cpnt_voiceparty.widget.StripeProgressBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

class RingVideoPartyUserInfoDialog : BaseKotlinDialogFragment() {
    /**
     * Set only through setActionCallBack; every call on it is null-safe, so with no callback set
     * those taps do nothing.
     */
    private var mActionCallBack: IRingVideoPartyActionCallback? = null
    /**
     * Read from the arguments in initView, then overwritten field by field by the user-info
     * observer, so click handlers such as the connection toggle see the latest online value.
     */
    private var userInfoModel: RingVideoPartyUserInfoModel? = null

    private val giftAdapter by lazy {
        RingVideoPartyUserInfoGiftAdapter()
    }

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this), so each card
     * instance gets its own pair.
     */
    private val userInfoVm by lazy {
        ViewModelProvider(this).get(RingVideoPartyUserInfoVM::class.java)
    }

    private val remindVM by lazy {
        ViewModelProvider(this).get(RingVideoPartyUserRemindVM::class.java)
    }

    /**
     * 80dp converted to pixels, passed as both width and height of the guardian pendant in
     * updateBasicMsg.
     */
    private val avatarPendantSize = ScreenUtils.dpToPx(80f).toInt()

    override fun getLayoutId() = R.layout.c_vp_dialog_video_party_person_card_info

    /**
     * Observers are attached before the fetch starts. Listeners are wired only when a model
     * arrived, but the gift wall is always set up, so a card opened with a null model shows only
     * its empty gift list.
     */
    override fun initView() {
        super.initView()
        arguments?.let {
            // A missing key gives null here, which skips the draw, the fetch and the listeners
            // below.
            userInfoModel = it.getSerializable(USER_INFO_MODEL) as RingVideoPartyUserInfoModel?
        }
        initViewModel()

        userInfoModel?.let {
            updateBasicMsg(it)
            // The fetch uses the id from DataCenter.genUserIdEcpt, not the raw userId stored in
            // the model.
            userInfoVm.getUserInfoModel(DataCenter.genUserIdEcpt(it.userId))
            initListener()
        }
        initUserGiftWall()
    }

    /**
     * Tells the host that the card closed, whether the user swiped it away or the code called
     * dismiss().
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mActionCallBack?.onDismiss()
    }

    override fun windowAnimation() = R.style.dialog_translate_animation

    override fun dimAmount() = 0.6f

    override fun gravity() = Gravity.BOTTOM

    override fun windowMode() = 1

    private fun initListener() {
        mRootView.findViewById<TextView>(R.id.tvMove).singleClick(500L) {
            mActionCallBack?.removeRoomUser(userInfoModel?.userId)
        }

        mRootView.findViewById<TextView>(R.id.tvOnline).singleClick(500L) {
            userInfoModel?.run {
                // An online value of 1 means the member is linked, so the tap asks to disconnect;
                // 0, null or any other value asks to connect. This matches the labels set in
                // updateBasicMsg.
                if (online == 1) {
                    mActionCallBack?.toggleConnection(false)
                } else {
                    mActionCallBack?.toggleConnection(true)
                }
            }
        }

        mRootView.findViewById<RingAvatarView?>(R.id.img_head)?.singleClick(500L) {
            mActionCallBack?.headListener(userInfoModel?.userId)
        }

        mRootView.findViewById<TextView>(R.id.tvFollow).singleClick(500L) {
            // The button stays disabled until updateFollowState or setFollowEnabled turns it back
            // on, which blocks repeat requests while one is pending.
            mRootView.findViewById<TextView>(R.id.tvFollow)?.apply {
                isEnabled = false
            }

            // The button's selected state mirrors the current follow state. If it is missing, the
            // fallback true makes this pass false. The flag is false when the user
            // already follows, so a second tap unfollows.
            mActionCallBack?.follow(!(mRootView.findViewById<TextView>(R.id.tvFollow)?.isSelected ?: true))
        }

        mRootView.findViewById<TextView>(R.id.tvChat).singleClick(500L) {
            mActionCallBack?.goChat()
        }

        mRootView.findViewById<TextView>(R.id.tvGoChat).singleClick(500L) {
            mActionCallBack?.goChat()
        }

        mRootView.findViewById<TextView>(R.id.tvReport).singleClick(500L) {
            mActionCallBack?.report(userInfoModel?.userId)
        }

        // The help dialog is shown only while the host activity is neither finishing nor
        // destroyed.
        mRootView.findViewById<ImageView>(R.id.iconQuestion)?.singleClick(500L) {
            (activity)?.takeIf {
                !it.isDestroyed && !it.isFinishing
            }?.let {
                RingVideoPartyUserCardHelpDialog.newInstance().show(it.supportFragmentManager)
            }
        }

        // The card closes first, which also fires onDismiss on the callback, and then the gift
        // request goes to the host.
        mRootView.findViewById<TextView>(R.id.tvSendGift).singleClick(500L) {
            dismiss()
            mActionCallBack?.sendGift(true)
        }

        mRootView.findViewById<TextView>(R.id.tvAt).singleClick(500L) {
            // tvAt and tvAtTwo do the same thing, each converting the current model into a
            // RoomUser for the host.
            mActionCallBack?.atListener(
                DataConvertUtil.convertVideoPartyUserToRoomUser(userInfoModel)
            )
        }

        mRootView.findViewById<TextView>(R.id.tvAtTwo).singleClick(500L) {
            mActionCallBack?.atListener(
                DataConvertUtil.convertVideoPartyUserToRoomUser(userInfoModel)
            )
        }

    }

    /**
     * Builds the horizontal list from an empty gift list through the same helper the observer uses
     * later, so the first frame has the same shape as the loaded one.
     */
    private fun initUserGiftWall() {
        mRootView.findViewById<RecyclerView>(R.id.giftBlock)
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRootView.findViewById<RecyclerView>(R.id.giftBlock).adapter = giftAdapter
        val commerceListData = ArrayList<RingVideoPartyGiftUserBean>()
        giftAdapter.setNewInstance(
            RingVideoPartyCommonUtil.getGiftData(
                commerceListData,
                false
            )
        )
    }

    private fun initViewModel() {
        // Null replies are ignored. Each merged field takes the userBaseInfo value as it is, so
        // when userBaseInfo is null those fields become null rather than keeping what the
        // arguments carried.
        userInfoVm.userInfoModel.observe(this) {
            if (it != null) {
                setRemindView(it.reminded)
                userInfoModel?.avatarColor = it.userBaseInfo?.avatarColor
                userInfoModel?.avatarName = it.userBaseInfo?.avatarName
                userInfoModel?.signature = it.userBaseInfo?.signature
                userInfoModel?.role = it.userBaseInfo?.role
                userInfoModel?.online = it.userBaseInfo?.online
                userInfoModel?.defendUrl = it.userBaseInfo?.defendUrl
                userInfoModel?.consumeLevel = it.userBaseInfo?.consumeLevel
                userInfoModel?.medalInfo = it.userBaseInfo?.medalInfo
                userInfoModel?.let { model -> updateBasicMsg(model) }
                updateFollowState(it.isFollow)
                showAvatarValueMsg(it.commercialAttr)
                // Level progress is only filled in on the viewer's own card.
                if (userInfoModel?.userId == DataCenter.getUserId()) {
                    dealMedalInfo(it.levelInfo)
                }
                // A reply without commercialAttr or gift list replaces the wall with the
                // empty-list result.
                val commerceListData = it.commercialAttr?.giftBOList ?: ArrayList()
                giftAdapter.setNewInstance(
                    RingVideoPartyCommonUtil.getGiftData(
                        commerceListData,
                        false
                    )
                )
            }
        }

        // Any emission closes the card, a null one included. Type -1 is the reply to the close
        // request and 0 the reply to the open request sent from setRemindView. Each posts the
        // matching RoomRemindStatus to the driver, and other types only close the card.
        remindVM.userRemindLiveData.observe(this) {
            it?.let {
                if (it.type == -1) {
                    "派对提醒已关闭，群主下次创建派对不会收到提醒".toast()
                    RingVideoPartyDriver.instance?.provide(RoomRemindStatus(false))
                } else if (it.type == 0) {
                    "开启成功，ta之后建群时你会第一时间收到通知哦".toast()
                    RingVideoPartyDriver.instance?.provide(RoomRemindStatus(true))
                } else {}
            }
            dismiss()
        }
    }

    /**
     * Runs on every user-info reply, so the click listener is replaced each time and captures the
     * latest reminded flag.
     */
    private fun setRemindView(reminded: Boolean) {
        if (reminded) {
            mRootView.findViewById<TextView?>(R.id.tvRemind)?.text = "关闭提醒"
            mRootView.findViewById<TextView?>(R.id.tvRemind)?.setTextColor(
                requireActivity().resources.getColor(
                    R.color.color_s_06
                )
            )
        } else {
            mRootView.findViewById<TextView?>(R.id.tvRemind)?.text = "派对提醒"
            mRootView.findViewById<TextView?>(R.id.tvRemind)?.setTextColor(
                requireActivity().resources.getColor(
                    R.color.color_s_01
                )
            )
        }

        mRootView.findViewById<TextView?>(R.id.tvRemind)?.singleClick(500L) {
            if (reminded) {

                activity?.let {
                    // In this dialog the cancel button carries the close wording and does the
                    // close request, while the confirm button keeps the reminder and does nothing.
                    val attributeConfig = RingThemeDialog.AttributeConfig()
                    attributeConfig.title = "确定要关闭提醒吗？"
                    attributeConfig.content = "关闭后ta创建有趣的派对时，你就收不到通知了哦"
                    attributeConfig.onlyShowTitle = false
                    attributeConfig.cancelText = "确认关闭"
                    attributeConfig.confirmText = "保持开启"
                    attributeConfig.dismissWhenCancel = true
                    attributeConfig.dismissWhenConfirm = true
                    attributeConfig.cancelListener = {
                        ChatRoomEventUtil.trackClickVP_CardPartyreminder_close()
                        remindVM.setPartyReminder(
                            -1,
                            DataCenter.genUserIdEcpt(RingVideoPartyDriver.instance?.getVideoRoomModel()?.ownerId),
                            4
                        )
                    }
                    attributeConfig.confirmListener = {
                    }
                    RingThemeDialog.build(attributeConfig).showDialog(it.supportFragmentManager)
                }

            } else {
                ChatRoomEventUtil.trackClickVP_CardPartyreminder_open()
                remindVM.setPartyReminder(
                    0,
                    DataCenter.genUserIdEcpt(RingVideoPartyDriver.instance?.getVideoRoomModel()?.ownerId),
                    4
                )

            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun dealMedalInfo(levelInfo: RingVideoPartyMedalInfoBean?) {
        levelInfo?.let { info ->
            mRootView.findViewById<View>(R.id.levelInfo)?.let {
                it.letVisible()
            }
            mRootView.findViewById<TextView>(R.id.tvLevel).text =
                String.format("Lv%d", info.consumeLevel ?: 0)
            // Missing values default to level 0, level-up score 1 and max level 1. With all three
            // missing, 0 >= 1 is false, so the normal branch runs.
            mRootView.findViewById<StripeProgressBar>(R.id.pb)?.max = info.consumeLevelUpScore ?: 1
            // 已经满级
            if ((info.consumeLevel ?: 0) >= (info.maxLevel ?: 1)) {
                // At full level, for example level 10 with max 10, the bar is set to 100 of 100,
                // replacing the max set just above.
                mRootView.findViewById<StripeProgressBar>(R.id.pb)?.max = 100
                mRootView.findViewById<TextView>(R.id.tvProgressInfo)?.text = "已满级，请继续保级哦"
                mRootView.findViewById<TextView>(R.id.tvProgressInfo)?.setTextColor(Color.WHITE)
                mRootView.findViewById<StripeProgressBar>(R.id.pb)?.setPostProgress(100)
            } else { // 普通
                mRootView.findViewById<TextView>(R.id.tvProgressInfo)?.text =
                    "${info.consumeScore}/${info.consumeLevelUpScore}"
                context?.let {
                    mRootView.findViewById<TextView>(R.id.tvProgressInfo)?.setTextColor(
                        ContextCompat.getColor(it, R.color.c_vp_color_20A6AF)
                    )
                }
                mRootView.findViewById<StripeProgressBar>(R.id.pb)?.setPostProgress(
                    info.consumeScore
                        ?: 0
                )
            }
        } ?: mRootView.findViewById<View>(R.id.levelInfo)?.let {
            it.letGone()
        }
    }

    /**
     * Lets the host set the follow button's enabled state from outside, separately from the text
     * and selected state handled in updateFollowState.
     */
    fun setFollowEnabled(isEnabled: Boolean) {
        mRootView.findViewById<TextView?>(R.id.tvFollow)?.isEnabled = isEnabled
    }

    /**
     * Text and colour change only while a context is attached. The selected state, which the
     * follow click reads, and re-enabling always happen.
     */
    fun updateFollowState(isFollow: Boolean) {
        context?.let {
            if (isFollow) {
                mRootView.findViewById<TextView?>(R.id.tvFollow)?.text = "已关注"
                mRootView.findViewById<TextView?>(R.id.tvFollow)?.setTextColor(
                    ContextCompat.getColor(
                        it, R.color.color_s_19
                    )
                )
            } else {
                mRootView.findViewById<TextView?>(R.id.tvFollow)?.text = "关注"
                mRootView.findViewById<TextView?>(R.id.tvFollow)?.setTextColor(
                    ContextCompat.getColor(
                        it, R.color.color_s_01
                    )
                )
            }
        }
        mRootView.findViewById<TextView?>(R.id.tvFollow)?.isSelected = isFollow
        mRootView.findViewById<TextView?>(R.id.tvFollow)?.isEnabled = true
    }

    private fun showAvatarValueMsg(commercialModel: RingVideoPartyUserCardCommercialModel?) {
        val giftNum = commercialModel?.giftTotalCount ?: 0
        // The resource string receives the gift count and the party name, in that order.
        val descStr =
            String.format(getString(R.string.c_vp_video_party_avatar_value_str), giftNum, RingVideoPartyManager.videoPartyName)
        val textSpan = SpannableStringBuilder(descStr)
        val giftNumColor = Color.parseColor("#25d4d0")
        val forGroundColorSpan = ForegroundColorSpan(giftNumColor)
        // The highlight always starts at index 2 and spans as many characters as the count has
        // digits; for 135 that is indices 2 to 5, end exclusive, whatever the format string puts
        // there.
        textSpan.setSpan(
            forGroundColorSpan,
            2,
            giftNum.toString().length + 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mRootView.findViewById<TextView?>(R.id.tvAvatarGiftNum)?.text = textSpan
        // A missing model or amount shows "0".
        mRootView.findViewById<TextView?>(R.id.tvAvatarValue)?.text =
            commercialModel?.giftTotalAmount?.toString() ?: "0"
    }

    private fun updateBasicMsg(userInfoModel: RingVideoPartyUserInfoModel) {
        HeadHelper.setNewAvatar(
            mRootView.findViewById(R.id.img_head),
            userInfoModel.avatarName,
            userInfoModel.avatarColor
        )
        // The pendant is drawn square at avatarPendantSize on the same avatar view.
        HeadHelper.setAvatarGuardianPendant(
            userInfoModel.defendUrl,
            mRootView.findViewById(R.id.img_head),
            avatarPendantSize,
            avatarPendantSize
        )

        mRootView.findViewById<TextView>(R.id.tvName).text = userInfoModel.signature

        // Role 1 shows the owner badge; any other value, null included, hides it.
        if (userInfoModel.role == 1) {
            mRootView.findViewById<ImageView>(R.id.imgOwner)?.letVisible()
        } else {
            mRootView.findViewById<ImageView>(R.id.imgOwner)?.letGone()
        }

        mRootView.findViewById<MedalContainerView?>(R.id.userCardMedalContainerView)
            ?.setVideoPartyMedalList(MedalHelper.getVideoPartyMedalModelsFromIds(userInfoModel.medalInfo))

        // 自己
        if (userInfoModel.userId == DataCenter.getUserId()) {
            mRootView.findViewById<Group>(R.id.otherInfo)?.letGone()
            mRootView.findViewById<TextView>(R.id.tvReport)?.letGone()
            mRootView.findViewById<TextView>(R.id.tvRemind)?.letGone()
            mRootView.findViewById<View>(R.id.vCenter0)?.letGone()
            mRootView.findViewById<LinearLayout>(R.id.clTwo)?.letGone()
            // 别人
        } else {
            mRootView.findViewById<LinearLayout>(R.id.clTwo)?.letVisible()
            mRootView.findViewById<Group>(R.id.otherInfo)?.letVisible()
            mRootView.findViewById<TextView>(R.id.tvChat)?.letGone()
            mRootView.findViewById<TextView>(R.id.tvReport)?.letVisible()
            // 房主自己
            if (RingVideoPartyDriver.instance.isOwner()) {
                mRootView.findViewById<ConstraintLayout>(R.id.clOne)?.letVisible()
                mRootView.findViewById<LinearLayout>(R.id.clTwo)?.letGone()
                mRootView.findViewById<TextView>(R.id.tvChat)?.letVisible()
                if (userInfoModel.online == 1) {
                    mRootView.findViewById<TextView>(R.id.tvOnline)?.text = "抱下连线"
                } else {
                    mRootView.findViewById<TextView>(R.id.tvOnline)?.text = "邀请连线"
                }
            } else { // 别人
                // 是群主
                if (userInfoModel.role == 1) {
                    mRootView.findViewById<ConstraintLayout>(R.id.clOne)?.letGone()
                    mRootView.findViewById<TextView>(R.id.tvChat)?.letGone()
                    mRootView.findViewById<LinearLayout>(R.id.clTwo)?.letVisible()
                    mRootView.findViewById<TextView>(R.id.tvRemind)?.letVisible()
                    mRootView.findViewById<View>(R.id.vCenter0)?.letVisible()
                } else {
                    mRootView.findViewById<ConstraintLayout>(R.id.clOne)?.letGone()
                    mRootView.findViewById<TextView>(R.id.tvChat)?.letGone()
                    mRootView.findViewById<LinearLayout>(R.id.clTwo)?.letVisible()
                    mRootView.findViewById<TextView>(R.id.tvRemind)?.letGone()
                    mRootView.findViewById<View>(R.id.vCenter0)?.letGone()
                }
            }
        }
    }

    fun setActionCallBack(callBack: IRingVideoPartyActionCallback?) {
        mActionCallBack = callBack
    }

    companion object {
        private const val USER_INFO_MODEL = "userInfoModel"
        /**
         * The model may be null. It is stored under the key that initView reads back.
         */
        fun newInstance(userInfoModel: RingVideoPartyUserInfoModel?) =
            RingVideoPartyUserInfoDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(USER_INFO_MODEL, userInfoModel)
                }
            }
    }

    /**
     * Every method is driven from a button on the card, apart from onDismiss, which fires whenever
     * the dialog closes.
     */
    interface IRingVideoPartyActionCallback {
        fun removeRoomUser(userId: String?)
        fun toggleConnection(connect: Boolean)
        fun headListener(userId: String?)
        /**
         * True means the user is not followed yet and the request should follow; false unfollows.
         */
        fun follow(cancel: Boolean)
        fun goChat()
        fun report(targetId: String?)
        fun sendGift(fromPartPage: Boolean)
        fun atListener(roomUser: RoomUser?)
        fun onDismiss()
    }

}
