/*
 * Binds one row of a KTV song queue: the title, the singer's avatar and name, a rounded cover, the
 * queue position, and the delete and top buttons, whose visibility and icons depend on the
 * viewer's role and on whether the row is the song now playing. The role flags and the current
 * song are read from the room driver through the optional DataBus on each access, so every bind
 * sees the latest room state. The play animation follows the row's window lifetime. A flag read
 * once at construction turns on paid topping controls and the payer and price strip.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.Group

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvPayTopModel
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visiable

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

class MUKtvAddedSongProvider(private val dataBus: DataBus?) :
    BaseItemProvider<KtvSongModel>() {
    /**
     * Stored when the provider is created, so every later bind by this instance uses that one
     * value.
     */
    private val isShowPayTopping = ChatRoomABTestUtil.isKtvToppingPay()

    /**
     * Created on first use and shared by every cover load in this provider.
     */
    private val glideRoundTransform by lazy {
        GlideRoundTransform(4)
    }

    /**
     * Read again on every access, and null when the driver or the stored song info is absent.
     */
    private val curSong: KtvSongModel?
        get() = dataBus.getRingHouseDriver()?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.curSong

    /**
     * Falls back to false when the driver or my room info is missing, so an unresolved viewer gets
     * no manager-only controls.
     */
    private val isManager
        get() = dataBus.getRingHouseDriver()?.let { it.getMyInfoInRoom()?.isManager } ?: false

    private val isOwner
        get() = dataBus.getRingHouseDriver()?.let { it.getMyInfoInRoom()?.isOwner } ?: false

    /**
     * The single view type is 0, so every KtvSongModel row the adapter routes here uses this
     * layout.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.c_vp_item_ktv_song_added

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Resuming continues from the current progress, so a row that scrolls back into view picks
        // up where it was cancelled.
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)
        lotPlay?.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val lotPlay = holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)
        lotPlay?.cancelAnimation()
    }

    override fun convert(holder: BaseViewHolder, item: KtvSongModel) {
        val rootView = holder.getView<View>(R.id.rootView)
        val lotPlay = holder.getView<LottieAnimationView>(R.id.lotPlay)
        val ivSingerAvatar = holder.getView<RingAvatarView>(R.id.ivSingerAvatar)
        val btnDelete = holder.getView<ImageView>(R.id.btnDelete)
        val btn2Top = holder.getView<ImageView>(R.id.btn2Top)
        val toppingGroup = holder.getView<Group>(R.id.toppingGroup)

        holder.setText(R.id.tvTitle, "${item.songName}")

        item.playerUserBaseModel?.let {
            HeadHelper.setNewAvatar(ivSingerAvatar, it.avatarName, it.avatarColor)
        }
        holder.setText(R.id.tvSingerName, "${item.playerUserBaseModel?.signature}")

        // The placeholder and the error drawable are the same default cover, so a missing or
        // failing URL still shows an image at 48dp.
        Glide.with(context).asDrawable().load(item.coverImageUrl).override(dp(48))
            .transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(holder.getView<ImageView>(R.id.ivIcon))

        // Selected when this entry is the song currently playing, sung by the same user
        val selected = item.songId.isNullOrEmpty().not() && curSong?.songId == item.songId
                && item.playerUserBaseModel?.userId == curSong?.playerUserBaseModel?.userId
        rootView.isSelected = selected
        lotPlay.visibleOrGone(selected)
        // The playing row shows the animation in place of its number; other rows show the position
        // plus one, so the first row reads "1".
        holder.setGone(R.id.tvIndex, selected)
        holder.setText(R.id.tvIndex, "${holder.layoutPosition + 1}")
        if (selected) {
            // On the playing row, the owner, a manager or the singer gets controls that turn into
            // a play/pause toggle and a switch button.
            if (isOwner || isManager || item.playerUserBaseModel?.userId == DataCenter.getUserId()) {
                btnDelete.visibleOrGone(true)
                btn2Top.visibleOrGone(true)
                // Uses a default MyKtvSongInfo when none is stored, so the icon then follows that
                // default's playing value.
                val mySong = dataBus.getRingHouseDriver()
                    ?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
                    ?: MyKtvSongInfo()
                if (mySong.playing) {
                    btnDelete.setImageResource(R.drawable.c_vp_icon_ktv_song_play)
                } else {
                    btnDelete.setImageResource(R.drawable.c_vp_icon_ktv_song_pause)
                }
                btn2Top.setImageResource(R.drawable.c_vp_icon_ktv_song_switch)
            } else {
                btnDelete.visibleOrGone(false)
                btn2Top.visibleOrGone(false)
            }
        } else {
            // On a queued row, delete is offered to the owner, a manager or the row's singer. Top
            // is offered to the owner and managers, and to everyone when paid topping is on.
            if (isOwner || isManager || item.playerUserBaseModel?.userId == DataCenter.getUserId()) {
                btnDelete.visibleOrGone(true)
                btnDelete.setImageResource(R.drawable.c_vp_icon_ktv_song_delete)
            } else {
                btnDelete.visibleOrGone(false)
            }
            if (isOwner || isManager || isShowPayTopping) {
                btn2Top.visibleOrGone(true)
                btn2Top.setImageResource(R.drawable.c_vp_icon_ktv_song_top)
            } else {
                btn2Top.visibleOrGone(false)
            }
        }

        // The payer strip appears only when paid topping is on and the item carries a pay-top
        // record; its price comes from payAmount placed into the string resource.
        if (isShowPayTopping && item.ktvPayTopModel != null) {
            toppingGroup.visiable()
            holder.setText(R.id.tvToppingName, item.ktvPayTopModel?.paySignature)
            holder.setText(
                R.id.tvToppingPrice, String.format(
                    context.getString(R.string.c_vp_ktv_pay_topping_price),
                    item.ktvPayTopModel?.payAmount
                )
            )
        } else {
            toppingGroup.gone()
        }
    }
}
