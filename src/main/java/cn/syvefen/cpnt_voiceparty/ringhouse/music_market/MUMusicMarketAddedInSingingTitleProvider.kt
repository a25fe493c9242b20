/*
 * Item provider for the in-singing title row of the added-song list. It binds no bean data and
 * only drives the Lottie view lotPlay, depending on whether the row is attached.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketPlaySongInfoBean

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 功能描述：正在唱的模版
 */
class MUMusicMarketAddedInSingingTitleProvider :
    BaseItemProvider<MusicMarketPlaySongInfoBean>() {
    override fun convert(holder: BaseViewHolder, item: MusicMarketPlaySongInfoBean) {
    }

    /**
     * The adapter routes a bean whose type is 0 to this provider.
     */
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.c_vp_item_music_market_in_singing_title

    /**
     * Resumed on attach and cancelled on detach, so the animation plays only while the row is
     * attached to the window.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.cancelAnimation()
    }
}
