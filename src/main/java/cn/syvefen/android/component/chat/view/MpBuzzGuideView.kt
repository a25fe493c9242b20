/*
 * Shows a guide card with a header (title and icon) above a two-column grid of tags taken from a
 * HundanBuzzCardBean. Tapping a tag hides the header and grid and shows a tip holding that tag's
 * text. Tapping the tip posts that text as a TextMessageEvent through MartianEvent and hides this
 * whole view. Tracking events are recorded when the card appears, when a tag is picked, when the
 * tip appears and when the tip is tapped.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.HundanBuzzCardBean
import cn.syvefen.android.component.chat.bean.HundanBuzzTag
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visiable
import cn.syvefen.lib_input.bean.TextMessageEvent

import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform

import kotlin.jvm.JvmOverloads

/**
 * A null context throws at construction because of the non-null assertion passed to FrameLayout.
 */
class MpBuzzGuideView @JvmOverloads constructor(
    cardBean: HundanBuzzCardBean,
    context: Context?
) : FrameLayout(context!!) {
    var cardBean: HundanBuzzCardBean? = null

    init {
        PlatformUBTRecorder.onEvent("exp", "newuser_buzz_select")
        this.cardBean = cardBean
        LayoutInflater.from(context).inflate(R.layout.c_ct_layout_ring_mp_buzz_guide, this, true)
        findViewById<TextView>(R.id.text).text = cardBean.header?.title
        Glide.with(context!!)
            .load(cardBean.header?.iconUrl)
            .transform(GlideRoundTransform(0))
            .into(findViewById<ImageView>(R.id.icon))
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(context, 2)
        val adapter = HundanBuzzAdapter()
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        // The 8 dp spacing is converted with the system display metrics, so it is 16 px at density
        // 2.0. The decoration gets the same column count as the grid.
        val spacingDp = 8f
        val spacingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            spacingDp,
            Resources.getSystem().displayMetrics
        ).toInt()
        findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(
            GridSpacingItemDecoration(
                2, spacingPx, true
            )
        )
        adapter.setList(cardBean.tags)
        // The lambda's adapter parameter shadows the local one. The cast throws if an item is not
        // a HundanBuzzTag.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as HundanBuzzTag
            PlatformUBTRecorder.onEvent(
                "clk",
                "newuser_buzz_select_click",
                "text",
                bean.text
            )
            PlatformUBTRecorder.onEvent("exp", "newuser_buzz_text")
            findViewById<LinearLayout>(R.id.ll_top).gone()
            findViewById<RecyclerView>(R.id.recyclerview).gone()
            findViewById<RelativeLayout>(R.id.rl_tips_guide).visiable()
            findViewById<TextView>(R.id.guide_text).text = bean.text
        }
        findViewById<RelativeLayout>(R.id.rl_tips_guide).setOnClickListener {
            val event = TextMessageEvent()
            // The text is read back from the tip view, so it is the text of whichever tag was
            // tapped last.
            event.text = findViewById<TextView>(R.id.guide_text).text.toString()
            MartianEvent.post(event)
            PlatformUBTRecorder.onEvent(
                "clk",
                "newuser_buzz_text_click",
                "text",
                findViewById<TextView>(R.id.guide_text).text.toString()
            )
            // This only hides the view; it stays in its parent.
            this@MpBuzzGuideView.gone()
        }
    }
}
