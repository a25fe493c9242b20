/*
 * A NormalBubbleProvider variant with its own rail geometry and item view. initParams turns dp
 * sizes into pixels using the display density and stores them in mSizeParams. createBubbleView
 * then sizes each view from that density and routes view actions to the scroll view and view
 * holder attached earlier.
 */
package cn.syvefen.android.component.bubble.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bubble.api.bean.BubbleBean
import cn.syvefen.android.component.bubble.ubt.BubbleUbt
import cn.syvefen.android.component.bubble.view.BubbleScrollView
import cn.syvefen.android.component.bubble.view.CustomBubbleItemView
import cn.syvefen.android.component.chat.utils.MessageSender

/**
 * @Desc 自定义描述泡泡
 */
class CustomBubbleProvider(context: Context) : NormalBubbleProvider(context) {

    override fun initParams() {
        val displayMetrics = context.resources.displayMetrics
        val params = BubbleScrollView.BubbleParams()
        params.density = displayMetrics.density
        params.screenHeight = displayMetrics.heightPixels
        params.screenWidth = displayMetrics.widthPixels

        // sideRail:轨道
        params.railWidth = (100 * params.density).toInt()
        // Example: at density 3 and width 1080, railWidth is 300 and rightRailWidth is 1080 - 300
        // - 657 = 123.
        params.rightRailWidth = params.screenWidth - params.railWidth - ((100 + 119) * params.density).toInt()
        params.leftRailBorder = (10 * params.density).toInt()
        // With those numbers leftRailBorder is 30 and rightRailBorder is 1080 - 123 - 525 = 432.
        params.rightRailBorder = params.screenWidth - params.rightRailWidth - (175 * params.density).toInt()

        // marginTop:气泡轨道的上下间隙
        params.marginTopMin = (5 * params.density).toInt()
        // Gap between bubbles on a rail ranges from 5 to 50 dp, which is 15 to 150 px at density
        // 3.
        params.marginTopMax = (50 * params.density).toInt()

        mSizeParams = params
    }

    override fun createBubbleView(bubbleBean: BubbleBean): View {
        val bubbleView = CustomBubbleItemView(context, inflater).apply {
            typeface = textTypeface
            setBubbleBeanVO(bubbleBean)
            // Every action first shows the bubble guide; values other than 1, 2 and 3 do nothing
            // further.
            viewListener = { view, actionName, data ->
                // 展示气泡引导
                mScrollBubbleVH?.showBubbleGuideInternal(view)
                when (actionName) {
                    // Action 1 plays the click sound, stops scrolling and resets the bubble view
                    // with the callback's data.
                    1->{
                        mScrollBubbleVH?.playClick1MusicInternal()
                        mScrollView?.apply {
                            stopScroll()
                            resetBubbleView(data)
                        }
                    }
                    2->{
                        mScrollBubbleVH?.playClick1MusicInternal()
                    }
                    3->{
                        // Only friends are sent a chat message; tracking, sound, prick and
                        // explosion run for every bubble.
                        if (bubbleBean.isMyFriend) {
                            MessageSender.sendBubbleMsg(
                                bubbleBean,
                                DataCenter.genUserIdFromEcpt(bubbleBean.userIdEcpt)
                            )
                        }
                        BubbleUbt.trackClickChatListPaoPao_PokeAway(bubbleBean.userIdEcpt)
                        mScrollBubbleVH?.apply {
                            playClick2MusicInternal()
                            prickBubbleInternal(bubbleBean)
                            explodeBubbleLottieViewInternal(view)
                        }
                    }
                }
            }
        }
        // Fixed width of 182 dp, for example 546 px at density 3, with height following content.
        bubbleView.layoutParams = LinearLayout.LayoutParams(
            (182 * mSizeParams.density).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return bubbleView
    }
}
