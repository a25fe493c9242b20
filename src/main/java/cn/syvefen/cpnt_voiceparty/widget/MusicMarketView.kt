/*
 * Shows one ranking entry as a tappable card. setData loads the icon through Glide, sets the rank
 * name and turns each user in the entry into a RingGiftItemModel for the avatar row. It also
 * installs a throttled click handler that opens the entry's jump URL as an H5 page and logs a
 * click event.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.RelativeLayout
import cn.syvefen.android.chatroom.bean.RingGiftItemModel
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpMusicRankViewBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import com.bumptech.glide.Glide
import com.huawei.hms.framework.common.PackageUtils

class MusicMarketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var mViewBinding: CVpMusicRankViewBinding? = null

    init {
        inflate(context, R.layout.c_vp_music_rank_view, this)
        initViews()
    }

    private fun initViews() {
        mViewBinding = CVpMusicRankViewBinding.bind(this)
        setBackgroundResource(R.drawable.c_vp_music_bazzar_bg)
    }

    /**
     * A null info loads a null URL into the icon, sets the name to null and leaves the avatar row
     * empty. Each call replaces the click listener, so the handler acts on the info from the
     * latest call.
     */
    fun setData(info: KtvZoneInfo.RankEntryInfo?) {
        mViewBinding?.icon?.run { Glide.with(this).load( info?.iconUrl).into(this) }
        mViewBinding?.tvBandName?.text = info?.rankName
        val list = ArrayList<RingGiftItemModel>()
        info?.userInfos?.forEach {
            val user =RingGiftItemModel().apply { avatarName = it.avatarName; background=it.avatarColor }
            list.add(user)
        }
        mViewBinding?.rvRingAvatar?.setHeadDatas(list)
        mViewBinding?.root?.run {
            // 800ms 内的重复点击忽略
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The gap must be strictly greater than 800 ms. Clicks at 1000 ms and 1500 ms are
                // 500 ms apart, so the second is dropped, while one at 1900 ms passes. The stored
                // time only moves on accepted clicks.
                if (currentTimeMillis - this.getLastClickTime() > 800L || this is Checkable) {
                    this.setLastClickTime(currentTimeMillis)
                    info?.jumpUrl?.run { ChatRoomRouter.openH5Router(H5Helper.buildUrl(
                        this,
                        mapOf("appVersion" to PackageUtils.getVersionName(this@MusicMarketView.context))
                    ))}
                    // This event is logged even when info or jumpUrl is null, in which case no
                    // page opens.
                    RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_Music_RankList_Clk", HashMap<String, Any>())
                }
            }
        }
    }
}
