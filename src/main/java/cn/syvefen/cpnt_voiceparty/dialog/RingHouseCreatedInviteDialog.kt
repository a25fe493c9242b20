/*
 * Shows a full-width, bottom-aligned dialog with a row of share targets for the current room and a
 * horizontal list of RecallBean users who can be invited by private message. newInstance sets
 * inviteUserInfo and then builds mShareInfo from it, and the share and invite paths read both
 * later. initView wires the share row. Its click codes lead to a passphrase copy, a lucky-bag
 * dialog, a post screen, or a link share that loads a thumbnail with Glide, redraws it in
 * handleBitmap and passes it to ShareAction. getRinger fills the list, and each invite goes
 * through sendInviteMessage and then sendPrivateMsg, with pendingInviteIds and the adapter's
 * inviteHashSet guarding against repeat sends.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout.HORIZONTAL
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.net.HttpResult
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.api.LiveApi
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.utils.CommonShareEventUtils
import cn.syvefen.android.chatroom.utils.RingHouseShareUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.callback.SLShareListener
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.android.square.share.bean.ShareBean
import cn.syvefen.android.user.api.UserApiService
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.adapter.RingerRecallAdapter
import cn.syvefen.cpnt_voiceparty.bean.RecallBean
import cn.syvefen.cpnt_voiceparty.databinding.CVpRinghouseCreatedInviteDialogBinding
import cn.syvefen.cpnt_voiceparty.helper.VoicePartyPublishManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ringhouse.luckybag.RoomLuckyBagDialog
import cn.syvefen.cpnt_voiceparty.ui.RingHouseShareDialog
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quarolor.component.componentlib.service.common.bean.UserAppVersion
import com.syvefen.android.share.utils.ShareUtil
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * dataBus is only read through getRingHouseDriver to get the room id and owner for tracking and
 * for the lucky-bag dialog. data is the initial list of users shown in the invite row.
 */
class RingHouseCreatedInviteDialog(var dataBus: DataBus?, var data: List<RecallBean>?) :
    BaseBindingDialogFragment<CVpRinghouseCreatedInviteDialogBinding>() {

    /**
     * The adapter owns inviteHashSet, the set of encrypted user ids whose invite already
     * succeeded, and that set drives both the skip checks and the row refresh.
     */
    private val mRingerAdapter by lazy { RingerRecallAdapter() }
    /**
     * Built once in newInstance by getInviteMsg and passed unchanged to shareLink for every link
     * share.
     */
    private var mShareInfo: ShareInfo? = null
    private var inviteUserInfo: InviteUserInfo? = null
    /**
     * Holds encrypted ids whose app-version request is still in flight. An id is added before the
     * request and removed on success or error, so the same user can never have two requests at
     * once.
     */
    private val pendingInviteIds = HashSet<String?>()

    /**
     * Together with the overrides below, these values give a sheet that fills the screen, sits at
     * the bottom, dims what is behind it to half and closes on an outside tap.
     */
    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dimAmount(): Float {
        return 0.5f
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // Items are added in this order and shown in that order. The last argument of each
        // ShareBean is the code that the click listener branches on.
        val sharePlatform: MutableList<ShareBean> = ArrayList()
        val wx =
            ShareBean(R.drawable.icon_share_wechat, 48, "微信", 4)
        val pyq =
            ShareBean(R.drawable.icon_share_wechat_moments, 48, "朋友圈", 2)
        val copyLink =
            ShareBean(
                R.drawable.lib_vp_share_link,
                48,
                "复制口令",
                19
            )
        val luckBagPack = ShareBean(R.drawable.lib_vp_traffic_card_icon,48,"流量卡",17)
        sharePlatform.add(wx)
        sharePlatform.add(pyq)
        sharePlatform.add(copyLink)
        sharePlatform.add(luckBagPack)
        binding.sharePlatFormView.bindData(sharePlatform)
        // The click is tracked before the network check, so taps made while offline are still
        // reported.
        binding.sharePlatFormView.setOnShareItemClickListener { shareUrl: Int ->
            ChatRoomEventUtil.trackClickGroupChat_CreateSharePopup_Clk(
                getRingHouseDriver(
                    dataBus
                )?.getRoomId(), getRingHouseDriver(dataBus)?.getRoomOwner()?.owner
                    ?.getUserId(), RingHouseShareUtil.getShareEventType(shareUrl)
            )
            // When there is no connection, a toast is shown and no branch runs, so the dialog
            // stays open.
            if (!NetUtils.isNetworkConnected()) {
                ToastUtils.show("您的网络不可用,请检查网络连接...")
                return@setOnShareItemClickListener
            }

            // Code 19 asks the server for the room passphrase instead of sharing a link. The
            // dialog closes only in onNext, so a failed request leaves it open.
            if (shareUrl == 19) {
                // autoBindLifecycle ties the subscription to this fragment, so the result is not
                // delivered after the fragment goes away.
                LiveApi.copyPassphrase(getRingHouseDriver(dataBus)?.getRoomId())
                    .autoBindLifecycle<HttpResult<PassPhraseBean>>(this)
                    .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<PassPhraseBean>() {
                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                        }

                        override fun onNext(passPhraseBean: PassPhraseBean?) {
                            //将文本内容放到系统剪贴板里。
                            val cm: ClipboardManager =
                                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The passphrase is copied as plain text under the label
                            // ringHouseLabel, replacing whatever the clipboard held.
                            cm.setPrimaryClip(
                                ClipData.newPlainText(
                                    "ringHouseLabel",
                                    passPhraseBean?.passphrase
                                )
                            )
                            //提示用户房间口令复制成功
                            ToastUtils.show("复制房间口令成功")
                            dismiss()
                        }
                    }))
                return@setOnShareItemClickListener
            } else if(shareUrl == 17){
                // Code 17 opens the lucky-bag dialog on the activity's fragment manager and then
                // closes this one. If the activity is gone, the listener returns before showing or
                // dismissing anything.
                val luckyBagNormalDialog = RoomLuckyBagDialog.newInstance(dataBus)
                val fm = activity?.supportFragmentManager
                    ?: return@setOnShareItemClickListener
                luckyBagNormalDialog.show(fm,"showLuckBagPack")
                dismiss()
                return@setOnShareItemClickListener
            } else if (shareUrl == 16) {
                // Code 16 serializes the publish info to JSON and passes it as a string extra to
                // the post screen. It also tracks the click as PostSquare with the bean's id.
                val bean = VoicePartyPublishManager.instance.buildPublishInfo()
                RingRouter.instance().build("/post/postMoment")
                    .withString("VoicePartyPublishBean", GsonTool.entityToJson(bean))
                    .navigate()
                ShareTrackUtils.trackClickShareItemClk(
                    "PostSquare",
                    bean.id.toString(),
                    "2",
                    "18"
                )
            } else if (!ShareUtil.checkAppInstalled(activity, ShareUtil.getSharePlatform(shareUrl))) {
                return@setOnShareItemClickListener
            }
            // Code 16 also falls through to here, so after the post screen opens, a web link
            // share is still attempted for the platform that ShareUtil maps it to. Codes 2 and 4
            // get here only if the target app is installed.
            shareLink(ShareUtil.getSharePlatform(shareUrl), mShareInfo)
        }
        // A tap that reaches the root view closes the dialog. Children with their own click
        // listeners take their taps first.
        binding.dialogRootView.setOnClickListener { dismiss() }
        // 召回用户列表,首项左侧留出间距
        binding.rvRinger.adapter = mRingerAdapter
        // The guard keeps a repeated initView on the same RecyclerView from stacking a second
        // decoration, which would add the offsets twice.
        if (binding.rvRinger.itemDecorationCount == 0) {
            binding.rvRinger.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // layoutManager can be null, which gives a null position, and that falls into
                    // the else branch.
                    val position: Int? = parent.layoutManager?.getPosition(view)
                    // Only the first item gets an 11dp left inset, and every item gets a 6dp right
                    // gap. For example, items 0 and 1 start at 11dp and 11+w+6dp, where w is the
                    // item width.
                    if (position == 0) {
                        outRect.left = 11.getDp
                    } else {
                        outRect.left = 0.getDp
                    }
                    outRect.right = 6.getDp
                }
            })
        }
        getRinger()
    }

    @SuppressLint("CheckResult")
    private fun getRinger() {
        // A blank view 70dp wide is used as a horizontal footer, leaving trailing space after the
        // last user.
        val emptyView = View(context)
        emptyView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams(70.getDp, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.line.letVisible()
        binding.inviteAll.letVisible()
        binding.rvRinger.letVisible()
        // 一键送出
        binding.inviteAll.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // This is a 500 ms debounce. lastClickTime is updated on every tap, including ignored
            // ones, so taps at 1000, 1300 and 1600 ms only act on the first, because each gap is
            // 300 ms.
            if (currentTime - it.lastClickTime >= 500L) {
                // The send-all label is disabled after the first accepted tap.
                binding.inviteText.isEnabled = false
                ChatRoomEventUtil.trackClickGroupChat_LossCallback_Clk(
                    getRingHouseDriver(dataBus)?.getRoomId(),
                    getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.getUserId(),
                    "single"
                )
                // Users whose encrypted id is already in inviteHashSet are skipped, so a repeated
                // tap only invites the ones not yet confirmed. Users whose request is still in
                // flight are skipped in sendInviteMessage.
                mRingerAdapter.data.filter { recallBean ->
                    !mRingerAdapter.inviteHashSet.contains(
                        recallBean?.userIdEcpt
                    )
                }.forEach { recallBean: RecallBean ->
                    sendInviteMessage(
                        recallBean,
                        mRingerAdapter.data.indexOf(recallBean)
                    )
                }
            }
            it.lastClickTime = currentTime
        }
        // For example, a list of 5 users shows 共5人.
        binding.inviteNum.text = "共${data?.size}人"
        // An index of -1 appends the footer, and HORIZONTAL makes it sit after the items in a row.
        mRingerAdapter.setFooterView(emptyView, -1, HORIZONTAL)
        //设置数据、点击邀请
        mRingerAdapter.setNewInstance(data?.toMutableList())
        mRingerAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val item = mRingerAdapter.getItem(position)
            // Users who were already invited successfully are ignored on tap. Users still in
            // flight are filtered in sendInviteMessage.
            if (mRingerAdapter.inviteHashSet.contains(item.userIdEcpt)) return@setOnItemClickListener

            ChatRoomEventUtil.trackClickGroupChat_LossCallback_Clk(
                getRingHouseDriver(dataBus)?.getRoomId(),
                getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.getUserId(),
                "all"
            )
            sendInviteMessage(item, position)
        }
    }

    /**
     * 邀请召回用户
     */
    internal fun sendInviteMessage(recallBean: RecallBean?, position: Int) {
        // HashSet.add returns false when the id is already pending, so a second tap or a send-all
        // during a request does nothing. A null id counts as one entry too.
        if (!pendingInviteIds.add(recallBean?.userIdEcpt)) return
        // The content of the version reply is not read. A successful reply is what triggers the
        // message, and an error only clears the pending mark so the user can be tried again.
        UserApiService.getTargetAppVersion(
            recallBean?.userIdEcpt,
            object : SimpleHttpCallback<UserAppVersion?>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    pendingInviteIds.remove(recallBean?.userIdEcpt)
                }

                override fun onNext(t: UserAppVersion?) {
                    pendingInviteIds.remove(recallBean?.userIdEcpt)
                    sendPrivateMsg(recallBean)
                    // A null id is stored as an empty string, so later checks against a null
                    // userIdEcpt do not match it.
                    mRingerAdapter.inviteHashSet.add(recallBean?.userIdEcpt ?: "")
                    // The row at position is rebound so the adapter can reflect the updated
                    // inviteHashSet.
                    mRingerAdapter.notifyItemChanged(position)
                }
            })

    }

    /**
     * Builds the room card fields from inviteUserInfo and sends them through the private-chat
     * service found by RingRouter. If the service is null, the safe call skips the send.
     */
    private fun sendPrivateMsg(bean: RecallBean?) {
        val service = RingRouter.instance().service(IPrivateChatService::class.java)
        val paramsMap = hashMapOf<String, Any?>()
        // Optional fields are put only when non-null. shareSource, ownerId and relation_type are
        // always put, even as null values, and shareType is always 2.
        inviteUserInfo?.roomId?.let { paramsMap["roomId"] = it }
        inviteUserInfo?.roomName?.let {
            paramsMap["roomName"] = it
            paramsMap["title"] = it
        }
        // With shareSource 11, the card background comes from userAvatar. Any other source uses
        // shareBg.
        if (inviteUserInfo?.shareSource == 11) {
            inviteUserInfo?.userAvatar?.let { paramsMap["roomBg"] = it }
        } else {
            inviteUserInfo?.shareBg?.let { paramsMap["roomBg"] = it }
        }
        inviteUserInfo?.ucode?.let { paramsMap["ucode"] = it }
        inviteUserInfo?.atmosId?.let { paramsMap["roomAtmosphere"] = it }
        paramsMap["shareSource"] = inviteUserInfo?.shareSource
        paramsMap["shareType"] = 2
        paramsMap["ownerId"] = inviteUserInfo?.ownerId
        paramsMap["relation_type"] = bean?.relationType

        // The encrypted id is turned back into a user id by DataCenter before it is used as the
        // chat target.
        service?.sendPrivateMsg(DataCenter.genUserIdFromEcpt(bean?.userIdEcpt), paramsMap)
    }

    private fun shareLink(shareMedia: SharePlatform?, shareInfo: ShareInfo?) {
        // Returns early when the activity is finishing, so Glide is not started against a dead
        // activity. The dialog then stays open.
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        // Glide.with(this) binds the load to this fragment's lifecycle, so the target is not
        // called after the fragment stops.
        Glide.with(this).asBitmap().load(shareInfo?.shareImgUrl)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    val bitmap = handleBitmap(resource)
                    val image = SLImage(bitmap)
                    //网页对象，
                    val webPage = SLWebPage()
                    webPage.url = shareInfo?.shareUrl
                    webPage.title = shareInfo?.shareTitle
                    webPage.description = shareInfo?.shareContent
                    webPage.thumb = image
                    // The share goes through the hosting activity, with the redrawn bitmap as the
                    // thumbnail of a web-page card.
                    val shareAction = ShareAction(activity)
                    shareAction.setPlatform(shareMedia)
                    shareAction.withMedia(webPage)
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
                    shareAction.share()
                    // Tracking and dismiss run right after share() returns, without waiting for
                    // the listener. The dialog therefore closes whatever the share result turns
                    // out to be.
                    handleShareAction(shareMedia)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ToastUtils.show("分享失败")
                    // A failed thumbnail load still tracks the click and closes the dialog, but
                    // nothing is shared.
                    handleShareAction(shareMedia)
                }

            })
    }

    private fun handleShareAction(shareMedia: SharePlatform?) {
        // Only WEIXIN and WEIXIN_CIRCLE are tracked. A null or other platform skips tracking but
        // still dismisses.
        if (null != shareMedia) {
            when (shareMedia) {
                SharePlatform.WEIXIN -> {
                    shareClickTrack("Wechat")
                }

                SharePlatform.WEIXIN_CIRCLE -> {
                    shareClickTrack("Moments")
                }

                else -> {}
            }
        }
        dismiss()
    }

    /**
     * 处理Bitmap：白底绘制原图，并在底部绘制“热聊中”标签。
     */
    private fun handleBitmap(resource: Bitmap): Bitmap {
        // The output is a fixed 52x52dp ARGB_8888 bitmap, whatever the size of the source.
        var bitmap =
            Bitmap.createBitmap(52.getDp, 52.getDp, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = Rect(0, 0, 52.getDp, 52.getDp)
        val paint = Paint()
        paint.isAntiAlias = true
        // The canvas is filled opaque white first, so transparent pixels in the source come out
        // white.
        canvas.drawARGB(255, 255, 255, 255)
        // The whole image is scaled into the 52x52dp destination rect.
        canvas.drawBitmap(resource, null, rect, paint)


        //绘制“热聊中”
        val paintTag = Paint()
        paintTag.isAntiAlias = true
        paintTag.color = Color.parseColor("#25D4D0")
        // The tag spans 10 to 43dp across and 40 to 52dp down, making a 33x12dp pill on the bottom
        // edge.
        val rectF2 = RectF(
            10.getDp.toFloat(),
            40.getDp.toFloat(),
            43.getDp.toFloat(),
            52.getDp.toFloat()
        )
        // A 6dp corner radius on a 12dp-tall rect makes the short ends fully round.
        canvas.drawRoundRect(rectF2, 6.getDp.toFloat(), 6.getDp.toFloat(), paintTag)
        val hotTextPaint = Paint()
        hotTextPaint.isAntiAlias = true
        hotTextPaint.textSize = 8.getDp.toFloat()
        hotTextPaint.color = Color.WHITE
        // With CENTER alignment, the x passed to drawText is the horizontal center of the text.
        hotTextPaint.textAlign = Paint.Align.CENTER
        val fontMetrics = hotTextPaint.fontMetrics
        // This centers the glyphs vertically. For example, with ascent -8 and descent 2, the
        // baseline is centerY + 3, so the text box is split evenly around the center.
        val baseline = rectF2.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText("热聊中", rectF2.centerX(), baseline, hotTextPaint)
        return bitmap
    }

    companion object {

        /**
         * The order matters: getInviteMsg reads inviteUserInfo, so inviteUserInfo has to be set
         * first. Both run before the view exists.
         */
        fun newInstance(dataBus: DataBus?, data: List<RecallBean>?): RingHouseCreatedInviteDialog {
            val fragment = RingHouseCreatedInviteDialog(dataBus, data)
            fragment.inviteUserInfo =
                VoicePartyPublishManager.instance.buildInviteUserInfo()
            fragment.mShareInfo = fragment.getInviteMsg()
            return fragment
        }
    }

    /**
     * A null link returns without a toast or dismiss. Otherwise the link replaces the clipboard
     * content under the label Label, and the dialog closes.
     */
    private fun copyLink(link: String?) {
        if (link == null) return;
        val cm =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", link)
        cm.setPrimaryClip(clipData)
        ToastUtils.show("复制房间口令成功")
        dismiss()
    }

    /**
     * Starts from inviteUserInfo's own title, image, url and content, and then overrides some of
     * them per shareSource. Any source other than 10, 1 or 11 keeps these defaults.
     */
    private fun getInviteMsg(): ShareInfo {
        val shareInfo = ShareInfo()
        shareInfo.shareTitle = inviteUserInfo?.roomName
        shareInfo.shareImgUrl = inviteUserInfo?.shareBg
        shareInfo.shareUrl = inviteUserInfo?.shareUrl
        shareInfo.shareContent = inviteUserInfo?.shareContent
        when (inviteUserInfo?.shareSource) {
            // Source 10 appends an image-processing query for a 160x160 jpg. It fills
            // GROUP_SHARE_URL with three encrypted ids: room, current user and owner.
            10 -> {
                shareInfo.shareImgUrl =
                    inviteUserInfo?.shareBg?.let { it + "?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
                shareInfo.shareUrl = RingHouseShareDialog.GROUP_SHARE_URL.format(
                    DataCenter.genUserIdEcpt(inviteUserInfo?.roomId),
                    DataCenter.genUserIdEcpt(DataCenter.getUserId()),
                    DataCenter.genUserIdEcpt(inviteUserInfo?.ownerId)
                )
            }

            // Source 1 builds its own title and two-line content from the room name, headcount and
            // ucode. It uses the processed avatar as the image and fills SHARE_URL with the
            // encrypted room and owner ids.
            1 -> {
                shareInfo.shareTitle = "邀请你加入【${inviteUserInfo?.roomName}】群聊派对"
                shareInfo.shareContent =
                    "派对人数: ${inviteUserInfo?.roomNum}人 \n房间号: ${inviteUserInfo?.ucode}"
                var imgBg = inviteUserInfo?.userAvatar
                imgBg = imgBg?.let { it + "?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
                shareInfo.shareImgUrl = imgBg
                shareInfo.shareUrl = RingHouseShareDialog.SHARE_URL.format(
                    DataCenter.genUserIdEcpt(inviteUserInfo?.roomId),
                    DataCenter.genUserIdEcpt(inviteUserInfo?.ownerId)
                )

            }
            // Source 11 only swaps the image for the raw avatar, with no resize query.
            11 ->{
                shareInfo.shareImgUrl = inviteUserInfo?.userAvatar
            }
        }

        return shareInfo
    }

    //分享点击数据上报
    private fun shareClickTrack(shareType: String?) {
        // Nothing is tracked when inviteUserInfo is null. Source 8 goes to the common share
        // tracker with its appId, and every other source goes to ShareTrackUtils with the room id.
        inviteUserInfo?.let { info ->
            val shareSource = info.shareSource
            if (shareSource == 8) {
                CommonShareEventUtils.commonShareClickTrack(
                    shareSource, info.appId, shareType, getRingHouseDriver(dataBus)?.getRoomId()
                )
            } else {
                ShareTrackUtils.trackClickShareItemClk(
                    shareType,
                    getRingHouseDriver(dataBus)?.getRoomId(),  //传房间id
                    "2",
                    "18",
                    "21"
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The handler is null when the view is detached, and the safe call then skips the removal.
        // Otherwise every queued callback and message on that handler is dropped.
        binding.dialogRootView.handler?.removeCallbacksAndMessages(null)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // super.show runs before the two exposure events, so they are tracked only after the show
        // has been requested.
        super.show(manager, tag)
        ChatRoomEventUtil.trackExpoGroupChat_LossCallback_Exp(
            getRingHouseDriver(dataBus)?.getRoomId(),
            getRingHouseDriver(dataBus)?.getRoomOwner()?.owner?.getUserId()
        )
        ChatRoomEventUtil.trackExpoGroupChat_CreateSharePopup_Exp(
            getRingHouseDriver(
                dataBus
            )?.getRoomId()
        )
    }
}
