/*
 * Binds one row of the added-song queue: title, singer avatar and name, rounded cover, a playing
 * animation, a 1-based index, a move-to-top button and a club badge. The row counts as playing
 * when its pickId equals that of the music machine info held by the ring house driver reached
 * through dataBus. The club flag and icon URL are fields set from outside through
 * setMusicFriendClubMember and read on every convert. The Lottie animation resumes when the row is
 * attached and is cancelled when it is detached.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.view.View
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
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

class MUSongMachineAddedSongProvider(private val dataBus: DataBus?) : BaseItemProvider<MusicMachineInfo>() {
    /**
     * Lazy, so a single transform with radius 4 is built on the first bind and shared by every
     * row.
     */
    private val glideRoundTransform by lazy { GlideRoundTransform(4) }
    private var musicFriendClubMember: Boolean = false
    private var musicFriendIconUrl: String = ""

    private fun getMusicMachineInfo(): MusicMachineInfo? {
        // Returns null when dataBus or the driver is missing, in which case no row is marked as
        // playing.
        return getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_MACHINE)
    }

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.c_vp_item_song_machine_song_added

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.cancelAnimation()
    }


    fun setMusicFriendClubMember(musicFriendClubMember: Boolean?, musicFriendIconUrl: String?) {
        // Null inputs become false and an empty string, so convert needs no null checks.
        this.musicFriendClubMember = musicFriendClubMember ?: false
        this.musicFriendIconUrl = musicFriendIconUrl ?: ""
    }

    override fun convert(holder: BaseViewHolder, item: MusicMachineInfo) {
        val rootView = holder.getView<View>(R.id.rootView)
        val lotPlay = holder.getView<LottieAnimationView>(R.id.lotPlay)
        val ivSingerAvatar = holder.getView<RingAvatarView>(R.id.ivSingerAvatar)
        holder.setText(R.id.tvTitle, item.songName.toString())
        item.userInfo?.let {
            HeadHelper.setNewAvatar(ivSingerAvatar, it.avatarName, it.avatarColor)
        }
        holder.setText(R.id.tvSingerName, item.userInfo?.signature.toString())
        // Returning here skips the cover load, but also the playing state, index, move-to-top
        // button and badge for this bind.
        if (MateActivityUtil.isActivityFinished(context)) return
        Glide.with(context)
            .asDrawable()
            .load(item.coverImageUrl)
            .override(dp(48))
            .transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(holder.getView<ImageView>(R.id.ivIcon))

        // Example: songId "s1" with a pickId equal to the machine's pickId selects the root view
        // and shows the Lottie view; an empty songId never counts as playing.
        val isPlaying = item.songId.isNullOrEmpty().not() && getMusicMachineInfo()?.pickId == item.pickId
        rootView.isSelected = isPlaying
        lotPlay.visibleOrGone(isPlaying)

        // layoutPosition is 0-based, so the first row shows "1".
        holder.setText(R.id.tvIndex, "${holder.layoutPosition + 1}")
        // Positions 0 and 1 never show the button; from position 2 on it shows only when the
        // current user is a club member.
        holder.setVisible(R.id.btn2Top,holder.layoutPosition >1 && musicFriendClubMember)

        // 音乐会员用户标识
        holder.setVisible(R.id.imgUserFlag, item.userInfo?.musicFriendClubMember == true)
        // The badge image is loaded only when the row's user is a member and a non-empty icon URL
        // has been set.
        if(item.userInfo?.musicFriendClubMember == true && musicFriendIconUrl.isNotEmpty()) {
            Glide.with(context).load(musicFriendIconUrl)
                .into(holder.getView<ImageView>(R.id.imgUserFlag))
        }
    }
}
