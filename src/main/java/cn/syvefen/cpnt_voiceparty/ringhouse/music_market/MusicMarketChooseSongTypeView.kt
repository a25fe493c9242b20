/*
 * A compound view that shows one song-pick type and its selection state. bindData stores the bean
 * for later reads, loads its picture with Glide, and fills in the name and price. setSelect shows
 * or hides the vSelected marker.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.daldedex.android.utils.MateActivityUtil
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpViewMusicMarketChooseSongTypeBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide

/**
 * 音乐集市-点歌相关的chooseSongType
 */
class MusicMarketChooseSongTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
): ConstraintLayout(context, attrs) {

    private var typeBean: MusicMarketChooseSongTypeBean? = null
    /**
     * Read-only access to the bean last passed to bindData; it is null before the first bind.
     */
    val musicMarketChooseSongTypeBean
        get() = typeBean
    private var binding: CVpViewMusicMarketChooseSongTypeBinding? = null


    init {
        inflate(context, R.layout.c_vp_view_music_market_choose_song_type, this)
        // Binds to this view itself, since the layout was just inflated into it as a child.
        binding = CVpViewMusicMarketChooseSongTypeBinding.bind(this)

    }

    fun bindData(typeBean: MusicMarketChooseSongTypeBean){
        this.typeBean = typeBean

        typeBean.picture?.let {
            // Returns from bindData entirely, so the name and price also stay unset when the
            // activity has finished.
            if (MateActivityUtil.isActivityFinished(context)) {
                return
            }
            binding?.imgIcon?.let { imgIcon ->
                Glide.with(imgIcon).load(it).into(imgIcon)
            }
        }

        binding?.tvTypeName?.text = typeBean.name
        // An amount of 10 shows as "10Ring".
        binding?.tvTypePrice?.text = "${typeBean.amount}Ring"
    }

    private var isSelect = false

    /**
     * 设置选中和未选中的状态
     */
    fun setSelect(isSelect: Boolean){
        this.isSelect = isSelect
        if(isSelect){
            binding?.vSelected?.letVisible()
        }else binding?.vSelected?.letInvisible()
    }

}
