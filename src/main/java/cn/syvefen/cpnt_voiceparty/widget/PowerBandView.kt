/*
 * Builds a vertical header from an inflated layout that holds a switch container with two tabs,
 * recommend and newest. Tapping a tab first restyles both tabs, then records a tracking event ("1"
 * for recommend, "2" for newest), then passes the matching RoomListTab id to mOnTabClickListener.
 * setStyleViewState can also be called on its own to sync the tabs without tracking or a callback.
 * setSwitchVisibility shows or hides the whole switch container. destroy drops the listener and
 * the cached layout params.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chatroom.bean.RoomListTab
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RingRoomPowerBandModel
import cn.syvefen.cpnt_voiceparty.util.singleClick

class PowerBandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Container of both tabs; toggled as one unit by setSwitchVisibility.
     */
    private var ctlSwitch: ConstraintLayout? = null

    private var tvRecommend: TextView? = null
    private var tvNewest: TextView? = null

    var mOnTabClickListener: OnTabClickListener? = null
    private var cachedLayoutParams : LayoutParams? = null
    private var powerBandLayoutParams : LayoutParams? = null

    /**
     * Creates the params once, full width, 44dp high, 12dp start margin and 10dp top margin, and
     * returns the same instance until destroy sets the cache back to null.
     */
    private fun buildLayoutParams(): LayoutParams? {
        if (cachedLayoutParams == null) {
            cachedLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44))
            cachedLayoutParams?.marginStart = dp(12)
            cachedLayoutParams?.topMargin = dp(10)
        }
        return cachedLayoutParams
    }

    /**
     * Same as buildLayoutParams but without the top margin, cached in its own field.
     */
    private fun buildPowerBandLayoutParams(): LayoutParams? {
        if (powerBandLayoutParams == null) {
            powerBandLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44))
            powerBandLayoutParams?.marginStart = dp(12)
        }
        return powerBandLayoutParams
    }

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.c_vp_power_band_view, this)
        initViews()
    }

    private fun initViews() {
        ctlSwitch = findViewById(R.id.ctlSwitch)

        tvRecommend = findViewById(R.id.tvRecommend)
        tvNewest = findViewById(R.id.tvNewest)

        // The style changes before the listener runs, so a listener that reads the tab state sees
        // the new selection.
        tvRecommend?.singleClick {
            setStyleViewState(true)
            RoomChatEventUtilsV2.trackClickGroupChatList_Recommend_IsNew("1")
            mOnTabClickListener?.onTabClick(RoomListTab.recommendTab)
        }
        tvNewest?.singleClick {
            setStyleViewState(false)
            RoomChatEventUtilsV2.trackClickGroupChatList_Recommend_IsNew("2")
            mOnTabClickListener?.onTabClick(RoomListTab.newestTab)
        }
    }

    /**
     * Both tabs get the same select arguments in mirrored order, so each call gives them opposite
     * styles; fake bold follows the flag directly, on recommend when true and on newest when
     * false.
     */
    internal fun setStyleViewState(tabRecommendActive: Boolean) {
        tvRecommend?.setBackgroundResource(select(tabRecommendActive, R.drawable.c_vp_bg_select_friend_btn, 0))
        tvNewest?.setBackgroundResource(select(tabRecommendActive, 0, R.drawable.c_vp_bg_select_friend_btn))
        tvRecommend?.alpha = select(tabRecommendActive, 1f, 0.5f)
        tvNewest?.alpha = select(tabRecommendActive, 0.5f, 1f)
        tvRecommend?.paint?.isFakeBoldText = tabRecommendActive
        tvNewest?.paint?.isFakeBoldText = !tabRecommendActive
    }

    fun bindData(model: RingRoomPowerBandModel?) {

    }

    /**
     * Nulls the cached params so the next build call makes new instances.
     */
    fun destroy() {
        mOnTabClickListener = null
        cachedLayoutParams = null
        powerBandLayoutParams = null
    }

    fun setSwitchVisibility(visible: Boolean) {
        ctlSwitch?.visibleOrGone(visible)
    }

    interface OnTabClickListener {
        fun onTabClick(selectTabId: Int)
    }
}
