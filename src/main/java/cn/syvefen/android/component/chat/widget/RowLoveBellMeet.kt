/*
 * Renders a chat row from a JSON message that carries recommended-user beans, with one inflated
 * card for each entry in the first bean's supplyList. Binding parses the message content, loads
 * fixed header images through Glide and compares server time with the bean's expireTime. It then
 * passes that expired flag to every card. A card's button shows an expiry notice or, depending on
 * the love-bell switch read from ImHelper, either opens a chat or first shows a dialog whose apply
 * action posts a ReverseLoveBellEvent. Opening a chat takes two steps: openGuideStartChat, then
 * route navigation once the request succeeds.
 */
package cn.syvefen.android.component.chat.widget

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.event.ReverseLoveBellEvent
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatApiService
import cn.syvefen.android.component.chat.bean.RingMpNewsBean
import cn.syvefen.android.component.chat.bean.SupplyData
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.square.utils.SquareUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.GlobalParams
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.imlib.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideExt
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.lib_input.util.DensityUtil
import cn.syvefen.lib_input.view.AbsScreenshotItem

import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * AbsChatSingleItem receives the layout and holder from this row type, and all per-message work
 * runs in bind.
 */
class RowLoveBellMeet : AbsChatSingleItem<RowLoveBellMeet.ViewHolder>() {

    override fun getSingleItemLayout(): Int {
        return R.layout.c_ct_item_chat_love_bell_meet
    }

    override fun onCreateViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView1(
        viewHolder: ViewHolder,
        data: ImMessage,
        position: Int,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so even a partial rebind rebuilds every user card from scratch.
        bind(data, viewHolder)
    }

    /**
     * Only these three views are cached; the user cards inside usersContainer are inflated again
     * on each bind.
     */
    class ViewHolder(itemView: View) : AbsScreenshotItem.ViewHolder(itemView) {
        var titleImg: ImageView
        var topImg: ImageView
        var usersContainer: LinearLayout

        init {
            titleImg = obtainView(R.id.c_ct_bell_meet_title_img)
            topImg = obtainView(R.id.c_ct_bell_meet_top_img)
            usersContainer = obtainView(R.id.c_ct_chat_item_love_bell_meet_users)
        }
    }

    private fun bind(message: ImMessage, viewHolder: ViewHolder) {
        // A missing or empty JSON payload clears the user cards and leaves the rest of the row
        // unbound. The same holds for an empty bean list or an empty supplyList on the first bean,
        // so stale images are not replaced.
        viewHolder.usersContainer.removeAllViews()
        val jsonMsg = message.chatMessage.msgContent as JsonMsg?
        if (TextUtils.isEmpty(jsonMsg?.content)) return
        val content = jsonMsg?.content

        val newsBeans =
            GsonUtils.jsonToArrayEntity(content, RingMpNewsBean::class.java)
        if (newsBeans.isEmpty()) return

        // Only the first bean is rendered, and any further beans in the JSON array are ignored.
        val bean = newsBeans.getOrNull(0) ?: return
        if (ListUtils.isEmpty( bean.supplyList)) return

        // The day or night asset is chosen at bind time, so a theme change shows only after the
        // row is rebound.
        GlideExt.execute(viewHolder.titleImg) {
            if (RingSettings.isNightMode()) {
                it.load("https://img.app.example/app-source-prod/app-1/38/c_ct_chat_love_bell_meet_title_night.png")
                    .into(viewHolder.titleImg)
            } else {
                it.load("https://img.app.example/app-source-prod/app-1/38/c_ct_chat_love_bell_meet_title_day.png")
                    .into(viewHolder.titleImg)
            }
        }

        GlideExt.execute(viewHolder.topImg) {
            it.load("https://img.app.example/app-source-prod/app-1/38/c_ct_chat_love_bell_meet_top.png")
                .into(viewHolder.topImg)
        }
        // The comparison is strict. With expireTime 1000, a server time of 1000 leaves the card
        // active and 1001 marks it expired. Both values are compared as they are, so they must
        // share a unit.
        val expired: Boolean = GlobalParams.getServerTime() > bean.expireTime
        bean.supplyList?.let { addUsers(it, viewHolder, expired) }
    }

    private fun addUsers(supplyList: List<SupplyData>, viewHolder: ViewHolder, expired: Boolean) {
        // Clearing again means that calling addUsers on its own still leaves only the new cards.
        viewHolder.usersContainer.removeAllViews()
        for (i in supplyList.indices) {
            // Because the parent is null, the card's root layout_* attributes from XML are
            // dropped, and the container's default params apply on addView.
            val itemView = LayoutInflater.from(viewHolder.itemView.context).inflate(R.layout.c_ct_item_chat_love_bell_meet_user, null)
            addItemUser(supplyList[i], itemView, expired)
            viewHolder.usersContainer.addView(itemView)
        }
    }

    private fun addItemUser(data: SupplyData, itemView: View, expired: Boolean) {
        val avatarView: RingAvatarView = itemView.findViewById(R.id.c_ct_love_user_head)
        val descTv: TextView = itemView.findViewById(R.id.c_ct_love_user_desc)
        val locationTv: TextView = itemView.findViewById(R.id.c_ct_love_user_location)
        val btn: TextView = itemView.findViewById(R.id.c_ct_love_user_to_chat)
        HeadHelper.setNewAvatar(avatarView, data.avatarName, data.avatarColor)
        // Tags ["a","b"] become "a·b". A null list or an empty list (which joins to "") hides the
        // description.
        val desc = data.privacyTags?.joinToString("·")
        if (desc.isNullOrEmpty()) {
            descTv.visibility = View.GONE
        } else {
            descTv.text = desc
            descTv.visibility = View.VISIBLE
        }
        // A null cityName leaves the location text empty instead of hiding the view.
        locationTv.text = data.cityName
        // The click handler reads btn.isActivated rather than the expired flag, so the activated
        // state is what decides the click path.
        if (expired) {
            btn.isActivated = false
            btn.text = "过期"
        } else {
            btn.isActivated = true
            btn.text = "查看"
        }
        // The exposure event fires on every bind of every card, so rebinding the same row while
        // scrolling reports it again.
        RingAnalyticsV2.getInstance().onEvent("exp", "Lovebell_OpenRecommendedCardExp", HashMap<String, Any?>().apply {
            put("Expired", if (expired) 1 else 0)
        })
        
        btn.setOnClickListener {
            // For an expired card, the click is logged with Expired=1 and no chat is attempted.
            if (!btn.isActivated) {
                processExpired()

                RingAnalyticsV2.getInstance().onEvent("clk", "Lovebell_OpenRecommendedCardChatClk", HashMap<String, Any?>().apply {
                    put("Expired", 1)
                })
                return@setOnClickListener
            }
            // The Expired=0 click is logged right after the chat or dialog flow starts, even if
            // the user later dismisses the dialog or the request fails.
            processJump2Chat(data)
            RingAnalyticsV2.getInstance().onEvent("clk", "Lovebell_OpenRecommendedCardChatClk", HashMap<String, Any?>().apply {
                    put("Expired", 0)
                })
        }
        
        // The post area is filled last, after the button and analytics setup.
        processPosts(data, itemView)
    }

    private fun processExpired() {
        // With the switch on, an expired card only shows a toast. With it off, the dialog's apply
        // action posts the event without a chat callback.
        if (ImHelper.getInstance().isLoveBellSwitchState) {
            MateToast.showToast("卡片已过期，不能找Ta聊天了哦")
        } else {
            showImageNotAuditDialog(
                content = "卡片已过期，打开奇遇铃可以为你持续寻找其他同城的Ta",
                onApply = {
                    val openLoveBellEvent = ReverseLoveBellEvent(false)
                    openLoveBellEvent.isToast = false
                    openLoveBellEvent.isCheckPermission = false
                    MartianEvent.post(openLoveBellEvent)
                }
            )
        }
    }

    private fun processJump2Chat(supplyData: SupplyData) {
        // With the switch on, the chat opens at once. With it off, the apply action attaches
        // startedCallback, so the chat opens only if whatever handles the event runs that
        // Runnable.
        if (ImHelper.getInstance().isLoveBellSwitchState) {
            jump2Chat(supplyData)
        } else {
            showImageNotAuditDialog(
                content = "开启奇遇铃后可以找Ta聊天，奇遇铃会持续为你搜索同城有趣的人",
                onApply = {
                    val openLoveBellEvent = ReverseLoveBellEvent(false)
                    openLoveBellEvent.isToast = false
                    openLoveBellEvent.isCheckPermission = false
                    openLoveBellEvent.startedCallback = Runnable {
                        jump2Chat(supplyData)
                    }
                    MartianEvent.post(openLoveBellEvent)
                }
            )
        }
    }

    private fun jump2Chat(supplyData: SupplyData) {
        // Only onNext is overridden, so navigation to the conversation happens after the request
        // reports success. Other outcomes are left to the base callback.
        ChatApiService.openGuideStartChat(supplyData.userIdEcpt, object : SimpleHttpCallback<Any>() {
            override fun onNext(t: Any?) {
                RingRouter.instance().build("/chat/conversationActivity")
                    .withString("userIdEcpt", supplyData.userIdEcpt).navigate()
            }
        })
    }

    private fun processPosts(data: SupplyData, itemView: View) {
        //根据动态情况进行设置 三张大图或者大图加文字
        val style1: View = itemView.findViewById(R.id.c_ct_user_post_style_1)
        val style2: View = itemView.findViewById(R.id.c_ct_user_post_style_2)
        // A null image list counts as 0. Three or more images select the three-picture style; 0 to
        // 2 select the single image with text. For example, with 2 images, style 2 shows only the
        // first image.
        val postNum = data.postImageList?.size ?: 0
        if (postNum > 2) {
            style1.visibility = View.VISIBLE
            style2.visibility = View.GONE

            val picView1: ImageView = itemView.findViewById(R.id.c_ct_meet_post_image_1)
            val picView2: ImageView = itemView.findViewById(R.id.c_ct_meet_post_image_2)
            val picView3: ImageView = itemView.findViewById(R.id.c_ct_meet_post_image_3)

            // In this branch exactly the first three images are shown, and any beyond index 2 are
            // ignored.
            GlideExt.execute(picView1) {
                it.load(data.postImageList?.getOrNull(0)).centerCrop()
                    .into(picView1)
            }
            GlideExt.execute(picView2) {
                it.load(data.postImageList?.getOrNull(1)).centerCrop()
                    .into(picView2)
            }
            GlideExt.execute(picView3) {
                it.load(data.postImageList?.getOrNull(2)).centerCrop()
                    .into(picView3)
            }
        } else {
            style1.visibility = View.GONE
            style2.visibility = View.VISIBLE
            val imgView: ImageView = itemView.findViewById(R.id.c_ct_meet_post_image_start)
            val contentView: TextView = itemView.findViewById(R.id.c_ct_meet_post_detail)
            // The single image is hidden when the first URL is null or empty, which includes the
            // case of no images.
            if (TextUtils.isEmpty(data.postImageList?.getOrNull(0))) {
                imgView.visibility = View.GONE
            } else {
                imgView.visibility = View.VISIBLE
                GlideExt.execute(imgView) {
                    it.load(data.postImageList?.getOrNull(0)).centerCrop()
                        .into(imgView)
                }
            }

            // Empty post text falls back to the fixed prompt, and either string passes through
            // SquareUtils.filterSpecialTag before display.
            val content = if (TextUtils.isEmpty(data.extData?.postText?.content)) {
                "Ta的瞬间中有很多精彩图片，去私聊看看吧～"
            } else {
                data.extData?.postText?.content
            }
            contentView.text = SquareUtils.filterSpecialTag(content)
        }
    }

    private fun showImageNotAuditDialog(content: String, onApply: () -> Unit) {
        // Without a resumed FragmentActivity on top, the method returns, and the click has no
        // visible effect.
        val topActivity = AppListenerHelper.getTopResumedActivity()
        val topAc: FragmentActivity = if (topActivity is FragmentActivity) {
            topActivity
        } else {
            return
        }
        val config = RingDialogConfig()
        // The button lambdas below refer to dialog, so it must be declared before the config chain
        // adds them.
        val dialog = RingDialogFragment.newInstance(config)
        config
                .resizeImageUrl(
                        DensityUtil.dp2px(295f),
                        DensityUtil.dp2px(168f)
                ) {
                    // The header image is sized at 295×168 dp converted to pixels and is loaded
                    // with the rounding transform into the view that resizeImageUrl supplies.
                    val transform = GlideRoundTransform(
                            16, true,
                            true, false, false
                    )
                    Glide.with(topAc)
                            .load("https://img.app.example/app-source-prod/app-1/38/c_ct_chat_love_bell_meet_dialog_top.png")
                            .transform(transform)
                            .into(it)
                }
                .verticalMargin(0, 16)
                .title("开启奇遇铃，遇见同城Ringer")
                .verticalMargin(0, 12)
                .text(content)
                .verticalMargin(0, 24)
                .button(true, "错过奇遇", R.style.No_Button_1) { btn ->
                    dialog.dismiss()
                    RingAnalyticsV2.getInstance().onEvent("clk", "Lovebell_GuideOpenPopCloseClk", HashMap<String, Any?>())
                }
                .verticalMargin(0, 24)
                .button(true, "开启奇遇", R.style.Yes_Button_1) { btn ->
                    onApply.invoke()
                    dialog.dismiss()
                    RingAnalyticsV2.getInstance().onEvent("clk", "Lovebell_GuideOpenPopOpenClk", HashMap<String, Any?>())
                }
        // The exposure event is logged every time this method reaches the point of showing, once
        // per qualifying click.
        RingAnalyticsV2.getInstance().onEvent("exp", "Lovebell_GuideOpenPopExp", HashMap<String, Any?>())
        dialog.show(topAc.supportFragmentManager, "")
    }
}
