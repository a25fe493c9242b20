package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KTVShareInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.util.Locale

/**
 * KTV share card (KTV分享小卡片) shown in a post being published: the song's picture, name and
 * singer, and the score with its level. [bindData] takes the card as KTVShareInfo JSON.
 */
class KTVShareCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CommonView {

    /** Where the publishing started from; kept for the card's clicks and tracking. */
    var publishSource: String? = null
        private set

    var shareInfo: KTVShareInfo? = null
        private set

    private val songThumb = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val songName = TextView(context).apply { setTextColor(Color.parseColor("#282828")); textSize = 15f; maxLines = 1 }
    private val singer = TextView(context).apply { setTextColor(Color.parseColor("#888888")); textSize = 12f; maxLines = 1 }
    private val score = TextView(context).apply { setTextColor(Color.parseColor("#282828")); textSize = 13f }
    private val scoreLevel = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val thumbSize = (56 * density).toInt()
        addView(songThumb, LayoutParams(thumbSize, thumbSize))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding((10 * density).toInt(), 0, 0, 0)
            addView(songName)
            addView(singer)
            addView(LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(score)
                addView(scoreLevel, LayoutParams((18 * density).toInt(), (18 * density).toInt()))
            })
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setPublishSource(source: String?) {
        publishSource = source
    }

    override fun bindData(data: String?) {
        val info = try {
            Gson().fromJson(data, KTVShareInfo::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        shareInfo = info
        songName.text = info.songName
        singer.text = info.singer
        score.text = "评级:"
        val levelImage = SONG_LEVEL_IMAGE[info.songLevel.uppercase(Locale.ROOT)]
        if (levelImage == null) {
            score.text = "评级:-"
            scoreLevel.visibility = View.GONE
        } else {
            scoreLevel.visibility = View.VISIBLE
            scoreLevel.setImageResource(levelImage)
        }
        if (!GlideUtils.isActivityFinished(context) && info.songPic.isNotEmpty()) {
            Glide.with(songThumb).load(info.songPic).into(songThumb)
        }
    }

    companion object {
        /** Image of each song level (upper case), the same as the KTV score view's. */
        @JvmField
        val SONG_LEVEL_IMAGE: Map<String, Int> = mapOf(
            "S" to R.drawable.c_vp_ktv_score_s,
            "A" to R.drawable.c_vp_ktv_score_a,
            "B" to R.drawable.c_vp_ktv_score_b,
            "C" to R.drawable.c_vp_ktv_score_c
        )
    }
}
