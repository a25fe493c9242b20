/*
 * Shows one full-width rank bar at the top of a vertical list that opens a web page when tapped.
 * The bar is created and added at index 0 during init; bindData stores the bean and passes it on
 * to the bar, and the click handler reads that stored bean when tapped. destroy tears the bar down
 * and drops the cached layout params.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRankBarBean

class RingVideoPartyPowerBandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var cachedLayoutParams: LayoutParams? = null
    private var powerBandLayoutParams: LayoutParams? = null

    private var giftRankBarView: RingVideoPartyListHeadItemView? = null
    internal var rankBarBean: RingVideoPartyRankBarBean? = null

    /**
     * Built once and cached: full width, 44dp tall, 16dp side margins, 4dp above and 12dp below.
     * Later calls return the same object until destroy clears it.
     */
    private fun buildPowerBandLayoutParams(): LayoutParams? {
        if (powerBandLayoutParams == null) {
            powerBandLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 44.dp).apply {
                marginStart = 16.dp
            }
            powerBandLayoutParams?.marginEnd = 16.dp
            powerBandLayoutParams?.bottomMargin = 12.dp
            powerBandLayoutParams?.topMargin = 4.dp
        }
        return powerBandLayoutParams
    }

    /**
     * Creates the bar and wires its click only on the first call; later calls return the same
     * instance, so initViews and bindData work on one shared view.
     */
    private fun buildPowerBandView(): RingVideoPartyListHeadItemView? {
        if (giftRankBarView == null) {
            val view = RingVideoPartyListHeadItemView(context)
            giftRankBarView = view
            view.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // A tap counts only if more than 800 ms passed since the last accepted one, e.g.
                // taps at 1000 ms and 1500 ms open one page, not two; the Checkable check skips
                // this gap.
                if (currentTime - view.getLastClickTime() > 800L ||
                    (view as android.view.View) is Checkable
                ) {
                    view.setLastClickTime(currentTime)
                    // rankBarBean is read at tap time, so the most recently bound bean supplies
                    // the url; before any bind the url is null.
                    RingRouter.instance().build("/H5/H5Activity")
                        .withString(
                            "url",
                            rankBarBean?.jumpUrl
                        )
                        .withBoolean("isShare", false)
                        .navigate()

                    RoomChatEventUtilsV2.trackClickGroupChatList_RoomValue()
                }
            }
        }
        return giftRankBarView
    }

    private fun initViews() {
        orientation = VERTICAL
        buildPowerBandView()?.also {
            addView(it, 0, buildPowerBandLayoutParams())
        }
    }

    fun bindData(rankBarBean: RingVideoPartyRankBarBean?) {
        // A null bean is ignored, so the bar keeps the data from the previous bind.
        if (rankBarBean == null) return
        val view = buildPowerBandView()
        this.rankBarBean = rankBarBean
        view?.bindData(rankBarBean)
    }

    fun destroy() {
        giftRankBarView?.destroy()
        giftRankBarView = null
        cachedLayoutParams = null
        powerBandLayoutParams = null
    }

    init {
        initViews()
    }
}
