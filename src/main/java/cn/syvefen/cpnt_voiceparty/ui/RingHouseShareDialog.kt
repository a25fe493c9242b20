/*
 * Builds and runs a bottom share panel for a voice-party room. newInstance fills inviteUserInfo
 * from VoicePartyPublishManager and derives mShareInfo from it, and those two fields feed most of
 * the share paths: external platforms through shareLink, the in-app share screen through
 * goShareActivity, and private or group invites from the recent-conversation strip. Passphrase
 * copy and the lucky bag dialog read the room instead through the driver found on dataBus, which
 * also supplies the owner flag and ids for tracking. initView builds the platform row and routes
 * its clicks, then calls initData to fill the conversation strip. dataBus should therefore be set
 * before show and initView run.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.api.LiveApi
import cn.syvefen.android.chatroom.bean.HttpNormalResult
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.utils.CommonShareEventUtils
import cn.syvefen.android.chatroom.utils.CommonUtil
import cn.syvefen.android.chatroom.utils.RingHouseShareUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.callback.SLShareListener
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.android.square.share.bean.ShareBean
import cn.syvefen.android.user.api.UserApiService
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.RingerShareAdapter
import cn.syvefen.cpnt_voiceparty.databinding.CVpRinghouseShareDialogBinding
import cn.syvefen.cpnt_voiceparty.helper.VoicePartyPublishManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.luckybag.RoomLuckyBagDialog
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.syvefen.android.share.utils.ShareUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import java.util.ArrayList
import java.util.HashMap

/**
 * @desc 分享弹窗
 */
class RingHouseShareDialog(private var dataBus: DataBus? = null) :
    BaseBindingDialogFragment<CVpRinghouseShareDialogBinding>() {

    /**
     * Title, image, link and text for the shares, built once in newInstance by getInviteMsg. The
     * platform branch in initView overwrites its image before each platform share, and
     * goShareActivity later sees that change because the object is shared.
     */
    private var mShareInfo: ShareInfo ?= null

    /**
     * Room snapshot for the invites; it stays null when the dialog is constructed directly instead
     * of through newInstance, and then every share field built from it is null too.
     */
    private var inviteUserInfo: InviteUserInfo? = null
    /**
     * Lazy, so the adapter exists before initView binds it. Its inviteHashSet is what blocks
     * repeat invites in initData.
     */
    private val mRingerAdapter: RingerShareAdapter by lazy { RingerShareAdapter() }

    companion object {
        /**
         * Non-production base hosts; ApiConstants.getEnv() picks which one, if any, the templates
         * below use.
         */
        const val H5_SHARE_PRE = "http://pre-w3.example/"
        const val H5_SHARE_TEST = "http://test-w3.example/"

        /**
         * Room share template with two %s slots, the encrypted room id and then the encrypted
         * owner id. Env 0 takes its base from CommonUtil and any other env uses the pre host. It
         * is computed once, when the class is initialised, so a later env change is not picked up.
         */
        val SHARE_URL =
            if (ApiConstants.getEnv() != 0) "${H5_SHARE_PRE}activity/#/chatroom?roomIdEcpt=%s&ownerId=%s" else CommonUtil.getChatRoomShareUrl(
                "chat_room"
            ) +
                    "activity/#/chatroom?roomIdEcpt=%s&ownerId=%s"

        /**
         * Group share template with three slots: group id, inviter id and owner id. Env 3 uses the
         * test host, any other non-zero env the pre host, and env 0 the CommonUtil base; only the
         * env 0 branch adds the activity/ path segment.
         */
        val GROUP_SHARE_URL =
            if (ApiConstants.getEnv() == 3) "${H5_SHARE_TEST}#/text-group?groupId=%s&inviterUid=%s&ownerId=%s" else if (ApiConstants.getEnv() != 0) "${H5_SHARE_PRE}#/text-group?groupId=%s&inviterUid=%s&ownerId=%s" else CommonUtil.getChatRoomShareUrl(
                "group_chat"
            ) +
                    "activity/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"


        /**
         * Besides storing dataBus, it fills inviteUserInfo and then mShareInfo. The order matters
         * because getInviteMsg reads inviteUserInfo.
         */
        fun newInstance(dataBus: DataBus?): RingHouseShareDialog {
            val ringHouseShareDialog = RingHouseShareDialog(dataBus)
            ringHouseShareDialog.inviteUserInfo = VoicePartyPublishManager.instance.buildInviteUserInfo();
            ringHouseShareDialog.mShareInfo = ringHouseShareDialog.getInviteMsg()
            return ringHouseShareDialog
        }
    }

    @SuppressLint("CheckResult")
    private fun checkShareStatus(callBack: ((Boolean?, String) -> Unit)) {
        // Asks the server whether the room may be shared to a group; a missing room id is sent as
        // 0. Disposal is tied to this dialog's lifecycle, so callBack may never run if the dialog
        // closes first.
        GroupApi.checkShareStatus(1, 1, inviteUserInfo?.roomId?.cast2Long() ?: 0L).`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this@RingHouseShareDialog)
            )
        ).subscribeWith(HttpSubscriber.create(object : RingNetCallback<HttpNormalResult>() {
            override fun onNext(result: HttpNormalResult?) {
                // A null result reports false with an empty toast, so the status handed on is
                // never null.
                callBack(result?.status ?: false, result?.toast ?: "")
            }
        }))
    }

    fun getDataBus(): DataBus? {
        return dataBus
    }

    /**
     * Lets a caller attach the room bus after construction; every later getRingHouseDriver lookup
     * reads this field.
     */
    fun setDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
    }

    /**
     * Copies the raw inviteUserInfo fields into a new ShareInfo and then rewrites some of them by
     * shareSource. Source 10 builds a group link, source 1 builds room title, text and link, and
     * source 11 takes the user's avatar as the image; any other value keeps the raw fields.
     */
    private fun getInviteMsg(): ShareInfo {
        val mShareInfo = ShareInfo()
        mShareInfo.shareTitle = inviteUserInfo?.roomName
        mShareInfo.shareImgUrl = inviteUserInfo?.shareBg
        mShareInfo.shareUrl = inviteUserInfo?.shareUrl
        mShareInfo.shareContent = inviteUserInfo?.shareContent
        if (inviteUserInfo?.shareSource == 10) {
            // Appends a resize query for a 160 by 160 filled jpg; with no shareBg the image stays
            // null.
            mShareInfo?.shareImgUrl = inviteUserInfo?.shareBg?.let { "$it?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
            // Ids go through DataCenter.genUserIdEcpt in the order the template expects: room id
            // as the group id, the current user as inviter, then the owner.
            mShareInfo.shareUrl =
                String.format(
                    GROUP_SHARE_URL,
                    DataCenter.genUserIdEcpt(inviteUserInfo?.roomId),
                    DataCenter.genUserIdEcpt(DataCenter.getUserId()),
                    DataCenter.genUserIdEcpt(inviteUserInfo?.ownerId)
                )
        } else if (inviteUserInfo?.shareSource == 1) {
            // Title and text are built from room name, member count and ucode; a null field prints
            // as the word null inside the string.
            mShareInfo.shareTitle = "邀请你加入【${inviteUserInfo?.roomName}】群聊派对"
            mShareInfo.shareContent = "派对人数: ${inviteUserInfo?.roomNum}人 \n房间号: ${inviteUserInfo?.ucode}"
            mShareInfo?.shareImgUrl = inviteUserInfo?.shareBg?.let { "$it?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
            // Encrypted room id and encrypted owner id fill SHARE_URL's two slots.
            mShareInfo.shareUrl =
                String.format(
                    SHARE_URL,
                    DataCenter.genUserIdEcpt(inviteUserInfo?.roomId),
                    DataCenter.genUserIdEcpt(inviteUserInfo?.ownerId)
                )

        }else  if (inviteUserInfo?.shareSource == 11) {
            // The avatar is used as is, without the resize query.
            mShareInfo?.shareImgUrl = inviteUserInfo?.userAvatar
        }
        return mShareInfo
    }

    /**
     * Copies mShareInfo into a ChatShareInfo, storing the title in tagId, and routes to the chat
     * share screen with inviteUserInfo attached. It does not dismiss, so each caller decides that.
     */
    private fun goShareActivity() {
        val chatShareInfo = ChatShareInfo()
        chatShareInfo.shareType = 2
        chatShareInfo.shareUrl = mShareInfo?.shareUrl
        chatShareInfo.tagId = mShareInfo?.shareTitle
        chatShareInfo.shareImgUrl = mShareInfo?.shareImgUrl
        chatShareInfo.content = mShareInfo?.shareContent
        RingRouter.instance().build("/message/shareChatActivity")
            .withParcelable("chat_share_info", chatShareInfo)
            .withSerializable("invite_user_info", inviteUserInfo)
            .navigate();
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        binding.rvRinger.adapter = mRingerAdapter
        // The moments entry only appears when the remote config value is exactly the string true.
        val openTrafficSquare = LoginABTestUtils.getStringConfigValue("room_can_share_to_square")=="true"
        // Each ShareBean holds an icon, 48, a label and an id. The click listener below switches
        // on that id, so ids and branches must stay in step.
        val datas: MutableList<ShareBean> = ArrayList()
        // Ids 4 and 2 have no branch of their own and reach the platform branch through
        // ShareUtil.getSharePlatform.
        datas.add(
            ShareBean(
                cn.syvefen.android.chatroom.R.drawable.icon_share_wechat, 48, "微信",
                4
            )
        )
        datas.add(
            ShareBean(
                cn.syvefen.android.chatroom.R.drawable.icon_share_wechat_moments,
                48,
                "朋友圈",
                2
            )
        )
        // Id 6 opens the in-app share screen.
        datas.add(
            ShareBean(
                R.drawable.c_vp_icon_ringer,
                48,
                "邀请Ringer",
                6
            )
        )
        if(openTrafficSquare){
            datas.add(
                ShareBean(
                    R.drawable.c_vp_ring_house_moments_icon,
                    48,
                    "转发到瞬间",
                    16
                )
            )
        }
        // Id 19 fetches a passphrase and copies it to the clipboard.
        datas.add(
            ShareBean(
                cn.syvefen.android.chatroom.R.drawable.lib_vp_share_link,
                48,
                "复制口令",
                19
            )
        )
        // Id 17 opens the lucky bag dialog.
        datas.add(
            ShareBean(
                cn.syvefen.android.chatroom.R.drawable.lib_vp_traffic_card_icon,
                48,
                "流量卡",
                17
            )
        )
        binding.sharePlatFormView.bindData(datas)
        // Removes the first decoration on the view so only the spacing below applies; this relies
        // on bindData having added at least one.
        binding.sharePlatFormView.removeItemDecorationAt(0)
        // Spacing per position, in px from getDp: right 22 by default, position 0 also gets left
        // 16, position 2 gets left -6 and right 16, position 3 gets left -8 and right 14. The
        // tweaks follow the index, not the entry: with the moments entry off, position 3 is the
        // copy entry.
        binding.sharePlatFormView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutManager = parent.layoutManager
                var position: Int? = null
                if (layoutManager != null) {
                    // Without a layout manager the position stays null and only the default right
                    // offset applies.
                    position = layoutManager.getPosition(view)
                }
                if (position != null && position == 0) {
                    outRect.left = getDp(16)
                }
                outRect.right = getDp(22);
                if (position != null && position == 2) {
                    outRect.left = getDp(-6)
                    outRect.right = getDp(16);
                }
                if (position != null && position == 3) {
                    outRect.left = getDp(-8)
                    outRect.right = getDp(14);
                }
            }
        })
        // Routes by ShareBean id. After any branch that does not return early, one panel-click
        // event is tracked.
        binding.sharePlatFormView.setOnShareItemClickListener { id: Int ->
            var eventType: String
            if (id == 19) {//复制口令
                // The room id here comes from the room driver, not from inviteUserInfo. Disposal
                // waits for ON_DESTROY, so the request can outlive a pause.
                LiveApi.copyPassphrase(getRingHouseDriver(dataBus)?.getRoomId())
                    .`as`(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(this@RingHouseShareDialog, Lifecycle.Event.ON_DESTROY)
                        )
                    )
                    .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<PassPhraseBean>() {
                        // Failure only runs the base callback, and the dialog stays open.
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                        }
                        override fun onNext(bean: PassPhraseBean?) {
                            // Copies the passphrase under a fixed label, shows a success toast and
                            // closes the dialog.
                            val clipboard =
                                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("ringHouseLabel", bean?.passphrase)
                            clipboard.setPrimaryClip(clip)
                            ToastUtils.show("复制房间口令成功");
                            dismiss()
                        }
                    }))
            } else if (id == 17) { // 流量卡
                // The dialog gets 1 for the room owner and 0 for anyone else.
                val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
                val luckBagDialog = RoomLuckyBagDialog.newInstance(dataBus, if (isOwner) 1 else 0)
                // Without a host activity the click ends here, which skips both dismiss and the
                // tracking below.
                val mHostActivity = activity ?: return@setOnShareItemClickListener
                val fragmentManager: FragmentManager = mHostActivity.supportFragmentManager ?: return@setOnShareItemClickListener
                // Shown on the activity's manager rather than this dialog's, so it is not tied to
                // the dismiss that follows.
                luckBagDialog.show(fragmentManager, "showLuckBagPack")
                dismiss()
            } else if (id == 16) {// 转发到瞬间
                // The publish info goes to the post screen as JSON; this branch leaves the panel
                // open.
                val publishInfo =
                    VoicePartyPublishManager.instance.buildPublishInfo()
                RingRouter.instance()
                    .build("/post/postMoment")
                    .withString(
                        "VoicePartyPublishBean",
                        GsonTool.entityToJson(publishInfo),
                    )
                    .navigate()
                // Tracked with its own fixed arguments, in addition to the panel click tracked
                // below.
                ShareTrackUtils.trackClickShareItemClk(
                    "PostSquare",
                    publishInfo.id.toString(),
                    "2",
                    "18"
                )
            } else if (id == 6) {
                goShareActivity()
                dismiss()
            } else {
                // Other ids map to a SharePlatform. If that platform is unavailable nothing
                // happens and the dialog stays open.
                if (ShareUtil.isPlatformAvailable(activity, ShareUtil.getSharePlatform(id))) {
                    // Replaces the image with the user's resized avatar before every platform
                    // share, overriding what getInviteMsg chose; with no avatar the image becomes
                    // null.
                    mShareInfo?.shareImgUrl = inviteUserInfo?.userAvatar?.let { "$it?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
                    shareLink(ShareUtil.getSharePlatform(id), mShareInfo)
                }
            }
            // The event name is toringer for id 6; for any other id RingHouseShareUtil maps the id
            // to a name.
            eventType = if (id == 6) {
                "toringer"
            } else {
                RingHouseShareUtil.getShareEventType(id)
            }
            // Sends the owner flag as 1 or 0 plus the room id and owner user id from the driver;
            // panel clicks leave the last two fields empty.
            val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
            ChatRoomEventUtil.trackClickGroupChat_SharePanel_Clk(
                if (isOwner) "1" else "0",
                getRingHouseDriver(dataBus)?.getRoomId(),
                getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.userId,
                eventType,
                "",
                ""
            )
        }
        // A click on the root view closes the dialog.
        binding.dialogRootView.setOnClickListener { dismiss() }
        // Night mode draws the platform row at half opacity.
        if (RingSettings.isNightMode()) {
            binding.sharePlatFormView.alpha = 0.5f
        } else {
            binding.sharePlatFormView.alpha = 1f
        }
        // Runs last because initData feeds the adapter attached above.
        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Inflated with a null parent. It becomes the adapter footer only when the filtered list
        // has exactly 15 entries.
        val headerView = LayoutInflater.from(context)
            .inflate(R.layout.c_vp_ringer_share_more_footer_view, null)
        // A footer click opens the share screen and tracks with id 7, but leaves the dialog open.
        headerView.setOnClickListener {
            goShareActivity()
            val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
            ChatRoomEventUtil.trackClickGroupChat_SharePanel_Clk(
                if (isOwner) "1" else "0",
                getRingHouseDriver(dataBus)?.getRoomId(),
                getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.userId,
                RingHouseShareUtil.getShareEventType(7),
                "",
                ""
            )
        }
        // Recent conversations; null when the chat service is unavailable.
        var userConversationList = RingRouter.instance().service(ChatService::class.java)?.getRecentConversationList<UserConversation>()
        // Keeps the first 15, copied out of the subList view into a new list.
        if ((userConversationList?.size ?: 0) > 15) {
            val conversationList: ArrayList<UserConversation> = ArrayList()
            conversationList.addAll(userConversationList?.subList(0, 15)!!)
            userConversationList = conversationList
        }
        // Keeps conversations whose roundCount extra is above 0 or that have a group. For example,
        // 15 recent chats of which 12 pass give 12 items and no footer.
        val filterPartyList = userConversationList?.let { list->
            list.filter { item->
                val roundCount = item.conversation.getIntExt("roundCount")?:0
                roundCount > 0 || item.imGroup != null
            }.toList()
        }
        // A null or empty result hides the strip and its divider line.
        if(filterPartyList.isNullOrEmpty()){
            binding.line.letGone()
            binding.rvRinger.letGone()
        }else{
            binding.line.letVisible()
            binding.rvRinger.letVisible()
        }
        // The footer needs exactly 15 entries, so all 15 capped conversations must pass the
        // filter.
        if ((filterPartyList?.size ?: 0) == 15) {
            mRingerAdapter.setFooterView(headerView, -1, 0)
        }
        mRingerAdapter.setNewInstance(filterPartyList?.toMutableList())
        // Stops a second decoration from stacking if initData runs again on the same view.
        if (binding.rvRinger.itemDecorationCount == 0) {
            // The first item gets 8 on the left and every item 4 on the right, using two different
            // dp helpers.
            binding.rvRinger.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val layoutManager = parent.layoutManager
                    if (layoutManager != null) {
                        if (layoutManager.getPosition(view) == 0) {
                            outRect.left = dp(8)
                        }
                        outRect.right = getDp(4)
                    }
                }
            })
        }
        // Each conversation can be invited once per adapter. Its key, the group id or else the
        // user id as a string, goes into inviteHashSet before sending, so a repeat tap returns
        // early. The key stays in the set even if the send is later refused or fails.
        mRingerAdapter.setOnItemClickListener {
                adapter, view, position ->
            val userModel = this.mRingerAdapter.getItem(position)
            // Stays -1 when the item has neither a group nor a user.
            var inviteType = -1
            if (userModel.imGroup != null) {
                if (mRingerAdapter.inviteHashSet.contains(
                        userModel.imGroup?.groupId.toString()
                    )
                ) {
                    return@setOnItemClickListener
                }
                mRingerAdapter.inviteHashSet.add(userModel.imGroup?.groupId.toString())
                // 18 and 6 are only used for tracking, through getShareEventType.
                inviteType = 18;
            } else if (userModel.user != null) {
                if (mRingerAdapter.inviteHashSet.contains(userModel.user?.userId.toString())) {
                    return@setOnItemClickListener
                }
                mRingerAdapter.inviteHashSet.add(userModel.user?.userId.toString())
                inviteType = 6;
            }
            shareVoiceParty(position)
            // Refreshes the row right away, before the async send finishes.
            mRingerAdapter.notifyItemChanged(position)
            val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
            // A missing user or group id is tracked as the string null, because toString is called
            // on a nullable value.
            ChatRoomEventUtil.trackClickGroupChat_SharePanel_Clk(
                if (isOwner) "1" else "0",
                getRingHouseDriver(dataBus)?.getRoomId(),
                getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.userId,
                RingHouseShareUtil.getShareEventType(inviteType),
                userModel.user?.userId.toString(),
                userModel.imGroup?.groupId.toString()
            )
        }
    }

    /**
     * 邀请ringer 逻辑
     */
    private fun shareVoiceParty(position: Int) {
        // Users and groups take different send paths.
        val userConversation = mRingerAdapter.getItem(position)
        if (userConversation.imGroup == null) {
            // For a user, the app-version lookup gates the send: only its onNext shows the toast
            // and sends the private message, and the version itself is not read.
            UserApiService.getTargetAppVersion(
                userConversation.user.userIdEcpt,
                object : SimpleHttpCallback<UserAppVersion>() {
                    override fun onNext(userAppVersion: UserAppVersion?) {
                        MateToast.showToast(cn.syvefen.android.chatroom.R.string.c_vp_room_invite_toast)
                        // The row is refreshed again once the message has been sent.
                        sendPrivateMsg(userConversation.user.userId.toString())
                        mRingerAdapter.notifyItemChanged(position)
                    }
                })
        } else {
            val chatService = RingRouter.instance()
                .service(ChatService::class.java)
            // Groups must first pass checkShareStatus. Only an explicit false blocks the send and
            // shows the server's toast.
            checkShareStatus { status: Boolean?, toast: String ->
                if (status == false) {
                    MateToast.showToast(toast)
                } else {
                    MateToast.showToast(cn.syvefen.android.chatroom.R.string.c_vp_room_invite_group_toast)
                    // Passes the group id and the room fields from inviteUserInfo. If the chat
                    // service is missing, the send is skipped after the success toast was already
                    // shown.
                    chatService?.senVoicePartyInviteMessageToGroup(
                        1,
                        userConversation.imGroup?.groupId.toString(),
                        inviteUserInfo?.roomId,
                        inviteUserInfo?.roomName,
                        inviteUserInfo?.shareBg,
                        inviteUserInfo?.atmosId,
                        inviteUserInfo?.ucode,
                        inviteUserInfo?.ownerId,
                        userConversation.imGroup
                    )
                    mRingerAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Builds the private invite as a map. Source 8 uses one key set (thumb, thumbImage, url,
     * title, content, ringUrl) and any other source uses room keys, with source 11 taking the
     * avatar as roomBg. Null fields are left out, except the three common keys at the end.
     */
    private fun sendPrivateMsg(userId: String) {
        val service = RingRouter.instance()
            .service(IPrivateChatService::class.java)
        val mapJson = HashMap<String, Any?>()
        if (inviteUserInfo?.shareSource == 8) {
            inviteUserInfo?.shareBg?.let { mapJson["thumb"] = it }
            inviteUserInfo?.shareBg?.let { mapJson["thumbImage"] = it }
            // In this layout ucode is stored under url and atmosId under content.
            inviteUserInfo?.ucode?.let { mapJson["url"] = it }
            inviteUserInfo?.roomName?.let { mapJson["title"] = it }
            inviteUserInfo?.atmosId?.let { mapJson["content"] = it }
            inviteUserInfo?.ringUrl?.let { mapJson["ringUrl"] = it }
        } else {
            inviteUserInfo?.roomId?.let { mapJson["roomId"] = it }
            inviteUserInfo?.roomName?.let { mapJson["roomName"] = it }
            inviteUserInfo?.roomName?.let { mapJson["title"] = it }
            if (inviteUserInfo?.shareSource == 11) {
                inviteUserInfo?.userAvatar?.let { mapJson["roomBg"] = it }
            }else{
                inviteUserInfo?.shareBg?.let { mapJson["roomBg"] = it }
            }
            inviteUserInfo?.ucode?.let { mapJson["ucode"] = it }
            inviteUserInfo?.atmosId?.let { mapJson["roomAtmosphere"] = it }
        }
        // Written for every source, possibly as null; shareType is fixed at 2, the same as in
        // goShareActivity.
        mapJson["shareSource"] = inviteUserInfo?.shareSource
        mapJson["shareType"] = 2
        mapJson["ownerId"] = inviteUserInfo?.ownerId
        // Nothing is sent if the service is missing.
        service?.sendPrivateMsg(userId, mapJson)
    }

    /**
     * Exposure is tracked right after the show transaction is committed, which is asynchronous, so
     * it runs before the view exists. It reads dataBus, so setDataBus must come before show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        val isOwner = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
        ChatRoomEventUtil.trackExpoGroupChat_SharePanel_Exp(
            if (isOwner) "1" else "0", getRingHouseDriver(dataBus)?.getRoomId()
        )
    }


    /**
     * Tracks platform clicks and is skipped entirely when inviteUserInfo is null. Source 8 goes to
     * the common share tracker with the app id, and other sources go to ShareTrackUtils.
     */
    private fun shareClickTrack(name: String) {
        val inviteUserInfo: InviteUserInfo = this.inviteUserInfo ?: return
        if (inviteUserInfo.shareSource == 8) {
            CommonShareEventUtils.commonShareClickTrack(
                8, inviteUserInfo.appId, name, getRingHouseDriver(dataBus)?.getRoomId()
            )
        } else {
            ShareTrackUtils.trackClickShareItemClk(
                name, getRingHouseDriver(dataBus)?.getRoomId(), "2", "18", "21"
            )
        }
    }

    /**
     * Loads the share image as a bitmap, stamps it into a thumbnail and then shares a web page.
     * Nothing happens if the activity is finishing.
     */
    private fun shareLink(shareMedia: SharePlatform?, shareInfo: ShareInfo?) {
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        // Glide.with(this) binds the load to this fragment, so it is dropped if the fragment is
        // destroyed first.
        Glide.with(this).asBitmap().load(shareInfo?.shareImgUrl)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    val bitmap: Bitmap = handleBitmap(resource)
                    val image = SLImage(bitmap)
                    // Despite its name, music is the web page payload: URL, title, text and the
                    // stamped thumbnail.
                    val music = SLWebPage()
                    music.setUrl(shareInfo?.shareUrl)
                    music.setTitle(shareInfo?.shareTitle)
                    music.setDescription(shareInfo?.shareContent)
                    music.setThumb(image)
                    val shareAction = ShareAction(activity)
                    shareAction.setPlatform(shareMedia)
                    shareAction.withMedia(music)
                    shareAction.setCallBack(object : SLShareListener {
                        override fun onStart(platform: SharePlatform) {}
                        override fun onResult(platform: SharePlatform) {
                            ToastUtils.show("分享成功~")
                        }

                        override fun onError(platform: SharePlatform, t: Throwable) {
                            ToastUtils.show("分享失败~")
                        }

                        override fun onCancel(platform: SharePlatform) {}
                    })
                    // Tracking and dismiss follow share() at once without waiting for the
                    // listener; the result toasts come later from the callback.
                    shareAction.share()
                    handleShareAction(shareMedia)
                }

                // A failed load, including a null URL, means nothing is shared. Tracking and
                // dismiss still run.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ToastUtils.show("分享失败")
                    handleShareAction(shareMedia)
                }
            })
    }

    /**
     * The 52 dp square is also the draw rect, so the aspect ratio is not kept: a 160 by 80 source
     * is stretched to 52 by 52 dp.
     */
    private fun handleBitmap(resource: Bitmap): Bitmap {
        // Always produces a 52 x 52 dp thumbnail on white. The whole source is scaled into it.
        val output = Bitmap.createBitmap(getDp(52), getDp(52), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val rect = Rect(0, 0, getDp(52), getDp(52))
        val paint = Paint()
        paint.isAntiAlias = true
        // The white fill goes first, so transparent parts of the source come out white.
        canvas.drawARGB(255, 255, 255, 255)
        canvas.drawBitmap(resource, null, rect, paint)
        val pureCoolPaint = Paint()
        pureCoolPaint.isAntiAlias = true
        pureCoolPaint.color = Color.parseColor("#25D4D0")
        // The badge strip runs from 10 to 43 dp across and 40 to 52 dp down, so it is 33 by 12 dp
        // on the bottom edge with 6 dp corners.
        val pureCoolRect = RectF(
            getDp(10).toFloat(), getDp(40).toFloat(), getDp(43).toFloat(), getDp(52).toFloat()
        )
        canvas.drawRoundRect(pureCoolRect, getDp(6).toFloat(), getDp(6).toFloat(), pureCoolPaint)
        val pureCoolTextPaint = Paint()
        pureCoolTextPaint.isAntiAlias = true
        pureCoolTextPaint.textSize = getDp(8).toFloat()
        pureCoolTextPaint.color = Color.WHITE
        pureCoolTextPaint.textAlign = Paint.Align.CENTER
        val fontMetrics = pureCoolTextPaint.fontMetrics
        // Centres the text vertically. Ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline below centerY; ascent -8 and descent 2 put it 3 px below the
        // centre.
        val baseline = pureCoolRect.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText("热聊中", pureCoolRect.centerX(), baseline, pureCoolTextPaint)
        return output
    }

    /**
     * Only WEIXIN and WEIXIN_CIRCLE are tracked; every platform, and null, still dismisses.
     */
    private fun handleShareAction(shareMedia: SharePlatform?) {
        shareMedia?.also {
            when (it) {
                SharePlatform.WEIXIN -> {
                    shareClickTrack("Wechat")
                }
                SharePlatform.WEIXIN_CIRCLE -> {
                    shareClickTrack("Moments")
                }
                else -> {

                }
            }
        }
        dismiss()
    }

    /**
     * Width and height both fill the window, and gravity() pins the dialog content to the bottom.
     */
    override fun getDialogWidth(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }


    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
