/*
 * Binds one row of the song machine queue for songs topped by payment, as the adapter provider for
 * item view type 1. convert fills the title, singer avatar and name, and the name of the user who
 * topped the song. It then loads the cover with Glide, shows the playing animation on the row
 * being played and writes the row's queue position. Last it sets the club flag and picks the
 * status icon for the current user's topping versus another user's. The club icon URL has to be
 * supplied through setMusicFriendClubMember before binding. The Lottie animation is resumed on
 * attach and cancelled on detach.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.graphics.Color
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

class MUSongMachineAddedPayToppingSongProvider(
    private val dataBus: DataBus?,
) : BaseItemProvider<MusicMachineInfo>() {

    /**
     * Read once, then compared with each item's topInfo.userId in updateStatus.
     */
    private val userId by lazy { DataCenter.getUserId() }
    /**
     * One transform instance reused for every cover load.
     */
    private val glideRoundTransform by lazy { GlideRoundTransform(4) }

    private var musicFriendClubMember = false
    /**
     * Left empty when no URL is given, and then no club icon is loaded.
     */
    private var musicFriendIconUrl: String = ""


    private val myToppingColor by lazy {
        Color.parseColor("#00A09B")
    }

    private fun getMusicMachineInfo(): MusicMachineInfo? {
        // The item currently playing, looked up through the driver reached from dataBus; its
        // pickId decides which row animates.
        return dataBus.getRingHouseDriver()?.getX(ProviderKey.KEY_MUSIC_MACHINE)
    }

    private fun updateStatus(helper: BaseViewHolder, item: MusicMachineInfo) {
        // Own topping gets its own icon, and any other user's topping gets the other.
        if (item.topInfo?.userId == userId) {
            helper.setImageResource(
                R.id.tvMyStatus,
                R.drawable.c_vp_icon_song_machine_my_topping
            )
        } else {
            helper.setImageResource(
                R.id.tvMyStatus,
                R.drawable.c_vp_icon_song_machine_vip_topping
            )
        }
    }

    override val layoutId: Int
        get() = R.layout.c_vp_item_song_machine_pay_topping_song_added

    /**
     * The multi-type adapter routes items of type 1 to this provider.
     */
    override val itemViewType: Int
        get() = 1


    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Detach cancels the animation, so reattaching a recycled row has to restart it.
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.cancelAnimation()
    }

    fun setMusicFriendClubMember(isMember: Boolean?, iconUrl: String?) {
        // Null input becomes not-a-member with no icon.
        musicFriendClubMember = isMember ?: false
        musicFriendIconUrl = iconUrl ?: ""
    }

    override fun convert(helper: BaseViewHolder, item: MusicMachineInfo) {
        val ivSingerAvatar = helper.getView<RingAvatarView>(R.id.ivSingerAvatar)
        val lotPlay = helper.getView<LottieAnimationView>(R.id.lotPlay)

        helper.setText(R.id.tvTitle, item.songName.toString())
        item.userInfo?.let {
            HeadHelper.setNewAvatar(ivSingerAvatar, it.avatarName, it.avatarColor)
        }

        // Kotlin's toString on a null value yields the text "null", so a missing user info or
        // topInfo shows that text.
        helper.setText(R.id.tvSingerName, item.userInfo?.signature.toString())
        helper.setText(R.id.tvToppingName, item.topInfo?.signature.toString())

        // A finished activity stops binding here: the text above is set, but the cover, animation,
        // index, flag and status are not updated.
        if (MateActivityUtil.isActivityFinished(context)) {
            return
        }

        Glide.with(context)
            .asDrawable()
            .load(item.coverImageUrl)
            .override(48.dp)
            .transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(helper.getView<ImageView>(R.id.ivIcon))
        // Visible only when the row has a non-empty songId and its pickId equals that of the
        // playing item; otherwise gone.
        lotPlay.visibleOrGone(
            item.songId.isNullOrEmpty().not() && getMusicMachineInfo()?.pickId == item.pickId
        )

        //待播歌曲队列
        helper.setText(R.id.tvIndex, (helper.layoutPosition + 1).toString())

        helper.setVisible(R.id.imgUserFlag, item.userInfo?.musicFriendClubMember == true)
        // The icon is fetched only when the user is a club member and a URL was provided.
        if (item.userInfo?.musicFriendClubMember == true && musicFriendIconUrl.isNotEmpty()) {
            Glide.with(context).load(musicFriendIconUrl).into(helper.getView<ImageView>(R.id.imgUserFlag))
        }
        //付费置顶 状态2个
        updateStatus(helper, item)
    }
}
