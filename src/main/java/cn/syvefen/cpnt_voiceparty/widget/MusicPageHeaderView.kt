/*
 * Builds the top of the music page from a hot-topic banner, a today's-hot song-room list and two
 * title tabs whose selection is reported through a callback. setData shows or hides each section
 * by whether its list is non-empty. It shows the fairy song room tab only when the remote switch
 * is on. Exposure events are sent by trackExp, which stays silent until onSelect has been called.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo
import cn.syvefen.cpnt_voiceparty.bean.MusicPageBannerDataModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpMusicPageHeaderViewBinding
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

/**
 * @description 音乐页顶部 view
 */
class MusicPageHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set by onSelect and never cleared in this class; while it is false, trackExp sends nothing.
     */
    private var mSelected=false
    private var mData: KtvZoneInfo? = null

    /**
     * These names are handed to the setOnTitleChoice callback to say which tab was tapped.
     */
    companion object {
        const val FEATURED_PARTY="featured_party"
        const val FAIRY_SONG_ROOM="fairy_song_room"
    }

    init {
        orientation = LinearLayout.VERTICAL
        inflate(context, R.layout.c_vp_music_page_header_view, this)
        initViews()
    }

    var mViewBinding: CVpMusicPageHeaderViewBinding? = null
    private fun initViews() {

        mViewBinding = CVpMusicPageHeaderViewBinding.bind(this)
    }


    /**
     * Sends one rank-list event if the rank name is non-empty, one topic event per popular topic
     * and one hot event per today's hot song room. Both onSelect and setData call it, so once the
     * view is selected, every setData call reports the new data again.
     */
    private fun trackExp() {
        if (!mSelected) {
            return
        }
        if (!TextUtils.isEmpty(mData?.rankEntryInfo?.rankName)) {
            RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_Music_RankList_Exp", HashMap<String, Any>())
        }
        if (!mData?.popularTopics.isNullOrEmpty()) {
            mData?.popularTopics?.forEach {
                RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_Music_Topic_Exp", mapOf("topic" to it.topicId))
            }
        }
        if (!mData?.todayHotSongRooms.isNullOrEmpty()) {
            mData?.todayHotSongRooms?.forEach {
                RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_Music_Hot_Exp",
                    mapOf("song_name" to it.songName
                        , "room_id" to it.roomId
                        , "song_image" to it.albumCoverImage
                        , "singer_name" to it.singerName))
            }
        }
    }

    /**
     * Returns null when the binding is null or the hot-topic view gives no rect.
     */
    fun getBannerRect(): Rect?{
        return mViewBinding?.hotTopicView?.getBannerRect()
    }

    fun onSelect(){
        mSelected=true
        trackExp()
    }

    /**
     * mData is stored before trackExp runs so that the exposure events use the new data.
     */
    fun setData(data: KtvZoneInfo?, mPageInfo: MusicPageBannerDataModel?) {
        mData = data
        if (!mData?.popularTopics.isNullOrEmpty()) {
            // The page info is only passed on when there are topics. An empty list hides the view
            // without clearing its earlier data.
            mViewBinding?.hotTopicView?.setData(mData?.popularTopics, mPageInfo)
            mViewBinding?.hotTopicView?.visibility = View.VISIBLE
            mViewBinding?.tvHotTopicTip?.visibility = View.VISIBLE
        } else {
            mViewBinding?.hotTopicView?.visibility = View.GONE
            mViewBinding?.tvHotTopicTip?.visibility = View.GONE
        }
        if (!mData?.todayHotSongRooms.isNullOrEmpty()) {
            mViewBinding?.todayHotView?.setData(mData?.todayHotSongRooms)
            mViewBinding?.todayHotView?.visibility = View.VISIBLE
            mViewBinding?.tvTodayHotTip?.visibility = View.VISIBLE
        } else {
            mViewBinding?.todayHotView?.visibility = View.GONE
            mViewBinding?.tvTodayHotTip?.visibility = View.GONE
        }
        trackExp()
        // 云控开关关闭时不显示仙曲房
        val music_market_switch = SConfiger.getBoolean("music_market_switch", false)
        if(music_market_switch){
            mViewBinding?.fairySongRoom.letVisible()
        }else{
            mViewBinding?.fairySongRoom.letGone()
        }
    }

    /**
     * Each tab uses the same 800 ms throttle as MusicMarketView, tracked per tab view. A tap turns
     * the tapped tab white and the other #9090CD, then passes FEATURED_PARTY or FAIRY_SONG_ROOM to
     * the callback. Calling this again replaces both listeners.
     */
    fun setOnTitleChoice(select: (name: String) -> Unit){
        mViewBinding?.featuredParty?.run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - this.getLastClickTime() > 800L || this is Checkable) {
                    this.setLastClickTime(currentTimeMillis)
                    mViewBinding?.featuredParty?.setTextColor(Color.WHITE)
                    mViewBinding?.fairySongRoom?.setTextColor(Color.parseColor("#9090CD"))
                    select.invoke(FEATURED_PARTY)
                }
            }
        }
        mViewBinding?.fairySongRoom?.run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - this.getLastClickTime() > 800L || this is Checkable) {
                    this.setLastClickTime(currentTimeMillis)
                    mViewBinding?.fairySongRoom?.setTextColor(Color.WHITE)
                    mViewBinding?.featuredParty?.setTextColor(Color.parseColor("#9090CD"))
                    select.invoke(FAIRY_SONG_ROOM)
                }
            }
        }
    }

    /**
     * Delegates to the hot-topic view and does nothing if the binding is null.
     */
    fun startTurningBanner(){
        mViewBinding?.hotTopicView?.startTurningBanner()
    }
}
