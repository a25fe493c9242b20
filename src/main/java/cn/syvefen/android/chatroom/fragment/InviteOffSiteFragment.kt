/*
 * Shows an off-site invitation sheet: it reads invite and group data from the fragment arguments,
 * builds one ShareInfo whose title, image and link depend on shareSource, and lets the user pick a
 * share channel. getInviteMsg reads inviteUserInfo, so it only produces real content after
 * initView has parsed the arguments. A channel tap either shares the link directly or runs
 * shareLink. shareLink loads the image with Glide, turns it into a badged thumbnail in
 * handleBitmap, and passes a web page to ShareAction. Every path that finishes ends by posting
 * ShareDialogCloseEvent, and each native-platform share also saves a SharePartyRecord in MMKV.
 */
package cn.syvefen.android.chatroom.fragment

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
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.chatroom.bean.SharePartyRecord
import cn.syvefen.android.chatroom.event.ShareDialogCloseEvent
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.CommonShareEventUtils
import cn.syvefen.android.chatroom.utils.CommonUtil
import cn.syvefen.android.chatroom.view.InviteOffSiteGroupShareView
import cn.syvefen.android.chatroom.view.InviteOffSiteMiddleView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.callback.SLShareListener
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.lib.share.media.SLWebPage
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.share.ShareManager
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.android.square.share.view.SharePlatformView
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.android.share.utils.ShareUtil

class InviteOffSiteFragment : BaseKotlinFragment() {

    companion object {

        private val H5_SHARE_PRE = "http://pre-w3.share.example/"
        private val H5_SHARE_TEST = "http://test-w3.share.example/"
        /**
         * Picked once when the class is initialised: environment 0 uses the host from CommonUtil,
         * and every other environment uses the pre host. The two %s slots take the encrypted room
         * id and then the owner id.
         */
        private val SHARE_URL: String = if (ApiConstants.getEnv() != 0) {
            H5_SHARE_PRE + "activity/#/chatroom?roomIdEcpt=%s&ownerId=%s"
        } else {
            CommonUtil.getChatRoomShareUrl("chat_room") + "activity/#/chatroom?roomIdEcpt=%s&ownerId=%s"
        }
        /**
         * Environment 3 uses the test host, any other nonzero environment uses the pre host, and 0
         * uses the CommonUtil host. The three %s slots take group id, inviter id and owner id, in
         * that order.
         */
        private val GROUP_SHARE_URL: String = if (ApiConstants.getEnv() == 3) {
            H5_SHARE_TEST + "#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"
        } else if (ApiConstants.getEnv() != 0) {
            H5_SHARE_PRE + "#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"
        } else {
            CommonUtil.getChatRoomShareUrl("group_chat") + "activity/#/text-group?groupId=%s&inviterUid=%s&ownerId=%s"
        }

        /**
         * Both values may be null; initView reads them back under the same keys with safe casts,
         * so a missing value simply stays null.
         */
        fun newInstance(inviteUserInfo: InviteUserInfo?, groupShareModel: GroupShareModel? = null): InviteOffSiteFragment {
            val inviteOffSiteFragment = InviteOffSiteFragment()
            val bundle = Bundle()
            bundle.putSerializable("invite_user_info", inviteUserInfo)
            bundle.putSerializable("share_group_info", groupShareModel)
            inviteOffSiteFragment.arguments = bundle
            return inviteOffSiteFragment
        }
    }

    private var inviteUserInfo: InviteUserInfo? = null
    /**
     * Stays null until onViewCreated calls getInviteMsg; the click handlers read it through safe
     * calls.
     */
    private var mShareInfo: ShareInfo? = null
    private var groupShareModel: GroupShareModel? = null

    private fun copyLink(text: String?) {
        // A null link leaves the clipboard untouched and shows no toast.
        text ?: return
        val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", text)
        clipboardManager.setPrimaryClip(clip)
        ToastUtils.show("复制成功")
    }

    /**
     * Starts from the raw fields of inviteUserInfo, then overrides some of them for shareSource
     * 10, 1 and 11; any other value keeps the raw fields as they are.
     */
    private fun getInviteMsg() {
        mShareInfo = ShareInfo()
        mShareInfo?.shareTitle = inviteUserInfo?.roomName //标题
        mShareInfo?.shareImgUrl = inviteUserInfo?.shareBg
        mShareInfo?.shareUrl = inviteUserInfo?.shareUrl
        mShareInfo?.shareContent = inviteUserInfo?.shareContent
        when (inviteUserInfo?.shareSource) {
            10 -> {
                // Appends an image-processing query that asks for a 160x160 fill-cropped jpg; a
                // null shareBg leaves the image URL null.
                mShareInfo?.shareImgUrl = inviteUserInfo?.shareBg?.let { "$it?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
                // The roomId fills the group slot, the current user is the inviter, and each id is
                // encrypted through DataCenter before it is inserted.
                val shareUrl = String.format(
                        GROUP_SHARE_URL,
                        DataCenter.genUserIdEcpt(inviteUserInfo?.roomId),
                        DataCenter.genUserIdEcpt(DataCenter.getUserId()),
                        DataCenter.genUserIdEcpt(inviteUserInfo?.ownerId)
                )
                mShareInfo?.shareUrl = shareUrl
            }
            1 -> {
                mShareInfo?.shareTitle = "邀请你加入【${inviteUserInfo?.roomName}】群聊派对"
                // The content holds two lines: the party head count, then the room code.
                mShareInfo?.shareContent = "派对人数: ${inviteUserInfo?.roomNum}人 \n房间号: ${inviteUserInfo?.ucode}"
                mShareInfo?.shareImgUrl = inviteUserInfo?.userAvatar?.let { "$it?x-oss-process=image/resize,m_fill,h_160,w_160,type_2/format,jpg" }
                val shareUrl = String.format(
                        SHARE_URL,
                        DataCenter.genUserIdEcpt(inviteUserInfo?.roomId),
                        DataCenter.genUserIdEcpt(inviteUserInfo?.ownerId)
                )
                mShareInfo?.shareUrl = shareUrl
            }
            11 -> {
                // For this source the avatar is used as is, without the resize query.
                mShareInfo?.shareImgUrl = inviteUserInfo?.userAvatar
            }
        }
    }

    private fun handleBitmap(
        resource: Bitmap
    ): Bitmap {
        // Composes a 52dp square thumbnail: a white background, then the loaded image scaled over
        // the full square, then a rounded badge with centred text along the bottom edge.
        val shareBitmap = Bitmap.createBitmap(52.getDp(), 52.getDp(), Bitmap.Config.ARGB_8888)
        //创建一个配置，需要配置的是图片的宽 高像素 然后是颜色模式 使用颜色
        val canvas = Canvas(shareBitmap)
        val r = Rect(0, 0, 52.getDp(), 52.getDp())
        val paint = Paint()
        //抗锯齿
        paint.isAntiAlias = true
        // 填充整个Bitmap
        canvas.drawARGB(255, 255, 255, 255)
        // With no source rect, the whole loaded image is scaled into the 52dp destination rect.
        canvas.drawBitmap(resource, null, r, paint)
        val paintBg = android.graphics.Paint()
        paintBg.isAntiAlias = true
        paintBg.color = Color.parseColor("#25D4D0")
        // The badge spans 10dp to 43dp horizontally and 40dp to 52dp vertically, so it sits flush
        // with the bottom edge of the 52dp square.
        val rectF = RectF(10.getDp().toFloat(), 40.getDp().toFloat(), 43.getDp().toFloat(), 52.getDp().toFloat())
        canvas.drawRoundRect(rectF, 6.getDp().toFloat(), 6.getDp().toFloat(), paintBg);
        val paintText = android.graphics.Paint();
        paintText.isAntiAlias = true;
        paintText.textSize = 8.getDp().toFloat()
        paintText.color = Color.WHITE;
        paintText.textAlign = Paint.Align.CENTER;
        val fm = paintText.fontMetrics
        // Ascent is negative, so this moves the baseline below the centre by half the glyph
        // height. For example, centreY 46, ascent -7.4 and descent 1.9 give 46 + 2.75 = 48.75,
        // which centres the text vertically.
        val baseline = rectF.centerY() - (fm.ascent + fm.descent) / 2
        canvas.drawText("热聊中", rectF.centerX(), baseline, paintText)
        return shareBitmap
    }

    /**
     * Maps the platform to a tracking channel name; other platforms are not tracked, but the close
     * event is still posted in every case.
     */
    private fun handleShareAction(media: SharePlatform?) {
        when (media) {
            SharePlatform.QQ -> {
                shareClickTrack("QQ")
            }
            SharePlatform.WEIXIN -> {
                shareClickTrack("Wechat")
            }
            SharePlatform.SINA -> {
                shareClickTrack("Weibo")
            }
            SharePlatform.QZONE -> {
                shareClickTrack("QZone")
            }
            SharePlatform.WEIXIN_CIRCLE -> {
                shareClickTrack("Moments")
            }
            else -> {
            }
        }
        MartianEvent.post(ShareDialogCloseEvent())
    }

    private fun shareClickTrack(channel: String) {
        // With no inviteUserInfo nothing is tracked; shareSource 8 goes to the common tracker
        // together with appId, and every other source sends fixed codes to ShareTrackUtils.
        inviteUserInfo?.let {
            if (it.shareSource == 8) {
                CommonShareEventUtils.commonShareClickTrack(it.shareSource, it.appId, channel, it.roomId)
            } else {
                ShareTrackUtils.trackClickShareItemClk(channel, it.roomId, "2", "18", "21")
            }
        }
    }

    private fun shareLink(
        shareMedia: SharePlatform,
        shareInfo: ShareInfo?
    ) {
        // If the activity is finishing, the method returns with no share and no close event.
        if (GlideUtils.isActivityFinished(activity)) {
            return
        }
        // Glide is bound to this fragment's lifecycle; exactly one of the two callbacks below
        // finishes the flow.
        Glide.with(this)
                .asBitmap()
                .load(shareInfo?.shareImgUrl)
                .into(object : SimpleTarget<Bitmap?>() {
                    // A failed image load still runs handleShareAction, so the click is tracked
                    // and the sheet closes.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        ToastUtils.show("分享失败")
                        handleShareAction(shareMedia)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // The thumbnail is the badged composite from handleBitmap, not the raw
                        // downloaded image.
                        val bmp = handleBitmap(resource)
                        val image = SLImage(bmp)
                        val page = SLWebPage()
                        page.url = shareInfo?.shareUrl
                        page.title = shareInfo?.shareTitle
                        page.description = shareInfo?.shareContent
                        page.setThumb(image)
                        val shareAction = ShareAction(activity)
                        shareAction.setPlatform(shareMedia)
                        shareAction.withMedia(page)
                        shareAction.setCallBack(object : SLShareListener {
                            override fun onStart(media: SharePlatform) {}
                            override fun onResult(media: SharePlatform) {
                                ToastUtils.show("分享成功~")
                            }

                            override fun onError(media: SharePlatform, throwable: Throwable) {
                                ToastUtils.show("分享失败~")
                            }

                            override fun onCancel(media: SharePlatform) {}
                        })
                        shareAction.share()
                        // Runs as soon as share() returns; it does not wait for the listener
                        // callbacks above.
                        handleShareAction(shareMedia)
                    }
                })
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.layout_invite_offsite_fragment
    }

    override fun initView() {
        // Safe casts turn a missing or mistyped argument into null instead of throwing.
        inviteUserInfo = arguments?.getSerializable("invite_user_info") as? InviteUserInfo
        groupShareModel = arguments?.getSerializable("share_group_info") as? GroupShareModel
        // Marks the group as coming from off-site sharing before onViewCreated binds it into
        // InviteOffSiteGroupShareView.
        groupShareModel?.groupSource = ApplySource.OFFSITE_SHARE.code
        mRootView.findViewById<SharePlatformView>(R.id.platform_view).run {
            // shareSource 10 gets getPlatformShareDatas(false); every other source gets the common
            // platform list.
            val sharePlatforms =
                if (inviteUserInfo?.shareSource == 10) ShareManager.instance.getPlatformShareDatas(false)
                else ShareManager.instance.getCommonPlatformShareDatas()
            bindData(sharePlatforms)
        }
        mRootView.findViewById<SharePlatformView>(R.id.platform_view).setOnShareItemClickListener { platformId ->
            if (!NetUtils.isNetworkConnected()) {
                ToastUtils.show("您的网络不可用,请检查网络连接...")
                return@setOnShareItemClickListener
            }
            when (platformId) {
                // Id 7 hands only the link URL to shareMorePlatform, with no thumbnail, then
                // closes the sheet.
                7 -> {
                    ShareManager.instance.shareMorePlatform(requireActivity(), mShareInfo?.shareUrl, "分享")
                    shareClickTrack("Morechannel")
                    MartianEvent.post(ShareDialogCloseEvent())
                    return@setOnShareItemClickListener
                }
                // Id 13 copies the link and closes the sheet; these two ids never reach shareLink
                // or the share record.
                13 -> {
                    copyLink(mShareInfo?.shareUrl)
                    MartianEvent.post(ShareDialogCloseEvent())
                    return@setOnShareItemClickListener
                }
            }
            val sharePlatform = ShareUtil.getSharePlatform(platformId)
            // A platform that is not installed returns silently, so no share happens and no record
            // is saved.
            if (!ShareUtil.isPlatformInstalled(activity, sharePlatform)) {
                return@setOnShareItemClickListener
            }
            shareLink(sharePlatform, mShareInfo)
            // Reads the last record, with an empty string as the default. If parsing yields null,
            // a fresh record is created with zeroed counters and the current time. Otherwise only
            // the share type and time are updated and the other fields are kept.
            var record = GsonTool.jsonToEntity(ChatMKVUtil.mmkv.getString("offsite_share_record", ""), SharePartyRecord::class.java)
            if (record == null) {
                record = SharePartyRecord(0, 0L, System.currentTimeMillis(), platformId, CommonUtil.getShareIconResId(platformId))
            } else {
                record.shareType = platformId
                record.shareTime = System.currentTimeMillis()
            }
            // The record is written back under the same key it is read from, so only the latest
            // share is kept.
            ChatMKVUtil.putModelObject("offsite_share_record", record)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before either card is built so that mShareInfo exists before the user can tap a
        // channel.
        getInviteMsg()
        if (inviteUserInfo?.shareSource != 10) {
            val middleView = InviteOffSiteMiddleView(view.context).apply {
                bindData(inviteUserInfo)
            }
            // A fixed 215x262dp card, centred horizontally by constraints to the parent (id 0) and
            // placed 24dp below the top.
            val layoutParams = ConstraintLayout.LayoutParams(Dp2pxUtils.dip2px(215f), Dp2pxUtils.dip2px(262f))
            layoutParams.apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
                topMargin = Dp2pxUtils.dip2px(24f)
            }
            // Index 0 makes the card the first child, so it is drawn beneath the layout's own
            // views; if the root is not a ViewGroup, the card is never added.
            if (mRootView is ViewGroup) {
                (mRootView as ViewGroup).addView(middleView, 0, layoutParams)
            }
        } else {
            val middleView = InviteOffSiteGroupShareView(view.context).apply {
                bindData(groupShareModel)
            }
            // The width -1 is MATCH_PARENT, so the group card fills the width minus its 16dp side
            // margins, at a fixed height of 257dp.
            val layoutParams = ConstraintLayout.LayoutParams(-1, Dp2pxUtils.dip2px(257f))
            layoutParams.apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
                topMargin = Dp2pxUtils.dip2px(12f)
                marginStart = Dp2pxUtils.dip2px(16f)
                marginEnd = Dp2pxUtils.dip2px(16f)
            }
            if (mRootView is ViewGroup) {
                (mRootView as ViewGroup).addView(middleView, 0, layoutParams)
            }
        }
    }


}
