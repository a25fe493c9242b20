/*
 * Shows a rank entry card: an icon, a name and a row of user avatars. setData fills these from a
 * KtvZoneInfo.RankEntryInfo and sets the click handler on the card. A click opens the entry's
 * jumpUrl as an H5 page with the app version name added, then logs a click event. The binding is
 * created once in init, and setData may be called again to refill the card.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import cn.syvefen.android.chatroom.bean.RingGiftItemModel
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpMusicRankViewBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.singleClick
import com.bumptech.glide.Glide
import com.huawei.hms.framework.common.PackageUtils

class MusicRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable, but set in init. Every access goes through ?. so a missing view is skipped.
     */
    private var mViewBinding: CVpMusicRankViewBinding? = null

    init {
        // Inflating with this as the root attaches the layout's children to this view. That must
        // happen before bind(this) can find them.
        inflate(context, R.layout.c_vp_music_rank_view,this)
        initViews()
    }
    private fun initViews() {
        mViewBinding = CVpMusicRankViewBinding.bind(this)
        setBackgroundResource(R.drawable.c_vp_music_k_rank_bg)
    }

    fun setData(info: KtvZoneInfo.RankEntryInfo?) {
        mViewBinding?.icon?.let { icon -> Glide.with(icon).load(info?.iconUrl).into(icon) }
        mViewBinding?.tvBandName?.text = info?.rankName
        // Each user becomes a RingGiftItemModel carrying only the avatar name and colour. A null
        // info or null userInfos gives an empty list, which is still passed to setHeadDatas.
        val list = arrayListOf<RingGiftItemModel>()
        info?.userInfos?.forEach {
            val model = RingGiftItemModel().apply {
                avatarName = it.avatarName
                background = it.avatarColor
            }
            list.add(model)
        }
        mViewBinding?.rvRingAvatar?.setHeadDatas(list)
        // Each call replaces the click handler, so it always uses the latest info. 800L is the
        // interval passed to singleClick.
        mViewBinding?.root?.singleClick (800L){
            // With no jumpUrl nothing is opened, but the click event below is still logged.
            info?.jumpUrl?.let {url ->
                val extMap = hashMapOf(
                    "appVersion" to PackageUtils.getVersionName(context),

                )
                // extMap carries the app version name into the built URL.
                val finalUrl = H5Helper.buildUrl(url, extMap)
                ChatRoomRouter.openH5Router(finalUrl)
            }
            RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_Music_RankList_Clk", hashMapOf())
        }
    }

}
