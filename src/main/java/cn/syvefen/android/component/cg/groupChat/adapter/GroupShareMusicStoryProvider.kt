/*
 * Renders a group-chat message whose data map holds a "musicStoryPost" JSON entry as a music-story
 * share card, using one room-invite layout for both sent and received rows. convert parses the
 * JSON into ChatShareInfo, then fills the title, loads or clears the cover with Glide, resets the
 * Lottie view to a static play icon and hides the tag views. It then builds a SongInfoModel from
 * the share's song ids and cover and sets a container click that opens the story detail route, but
 * only when the ChatSwitchUtils check passes.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.music.bean.Params
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib_input.util.ChatSwitchUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel

/**
 * 分享音乐故事
 */
class GroupShareMusicStoryProvider: BaseMsgProvider() {
    /**
     * View type 17 must differ from every other provider registered on the same adapter; the post
     * provider in this package uses 11.
     */
    override val itemViewType: Int get() {
        return 17
    }

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_row_room_invite
    }

    /**
     * Returns the same layout as the receive side, so the card looks identical in both directions.
     */
    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_row_room_invite

    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val msg: ImMessage? = item.data
        // A null message, group message, data map or missing key gives null here, and all card
        // binding below is skipped.
        val json = msg?.groupMsg?.dataMap?.get("musicStoryPost")

        if (json != null) {
            val chatShareInfo = GsonUtils.jsonToEntity<ChatShareInfo>(json, ChatShareInfo::class.java)
            if(chatShareInfo != null) {
                helper.setText(R.id.tv_invite, "分享这首歌给你，快来听听看～")
                // Each else branch resets its view because rows are recycled; without the reset, a
                // reused holder would still show the previous message's title or cover.
                if (!TextUtils.isEmpty(chatShareInfo.shareTitle)) {
                    helper.setText(R.id.tv_content, chatShareInfo.shareTitle)
                } else {
                    helper.setText(R.id.tv_content, "")
                }
                if (!TextUtils.isEmpty(chatShareInfo.shareImgUrl)) {
                    Glide.with(context).asBitmap().load(chatShareInfo.shareImgUrl).into(helper.getView<ImageView>(R.id.iv_room_bg))
                } else {
                    // Clearing cancels any pending Glide request for this view, so an earlier load
                    // cannot finish later and paint an old cover.
                    Glide.with(context).clear(helper.getView<ImageView>(R.id.iv_room_bg))
                    helper.getView<ImageView>(R.id.iv_room_bg).setImageDrawable(null)
                }
                helper.setVisible(R.id.iv_room_music, true)
                // Any running animation is stopped before a static drawable is set, so the view
                // shows only the play icon.
                if(helper.getView<LottieAnimationView>(R.id.iv_room_music).isAnimating) {
                    helper.getView<LottieAnimationView>(R.id.iv_room_music).cancelAnimation()
                }
                helper.getView<LottieAnimationView>(R.id.iv_room_music).setImageResource(R.drawable.icon_musicstory_play)
                helper.setText(R.id.tv_room_atmosphere, "音乐故事")
                helper.setGone(R.id.cover_bg, true)
                helper.setGone(R.id.tv_tag, true)

                // The model is built on each bind and captured by the click lambda, so a click
                // always uses the song of the message bound at that moment.
                val songInfoModel = SongInfoModel()
                songInfoModel.songId = chatShareInfo.songId
                songInfoModel.songMId = chatShareInfo.songMid
                songInfoModel.songPic = chatShareInfo.shareImgUrl

                helper.getView<View>(R.id.container).setOnClickListener {
                    // If the switch is off, the listener shows a toast and returns without
                    // navigating.
                    if (!ChatSwitchUtils.isOpenQQMusic()) {
                        ToastUtils.show("音乐故事已下线，无法为您播放")
                        return@setOnClickListener
                    }
                    RingRouter.instance()
                        .route("/music/StoryDetail")
                        .withParcelable("param", Params(songInfoModel, "CHAT"))
                        .navigate()
                }
            }
        }
    }
}
