/*
 * Stacks gift combo animations vertically, with one RoomGiftComboView child per gift. Gifts from
 * others are appended at the bottom through addComboGiftMessage. The user's own sent combo is
 * inserted at index 0 and kept in mySendRoomGiftComboView so it can be updated or stopped.
 * Children are hidden at once and removed in a later post, and the container turns itself GONE
 * only when a posted check finds no children left.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.syvefen.android.lib.common.utils.visibleOrGone
import com.syvefen.ringgift.bean.GiftShowInfo
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent
import com.syvefen.ringgift.view.RoomGiftComboView

class GiftComboTrackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var mySendRoomGiftComboView: RoomGiftComboView? = null

    private val giftMaxNumber = 2

    // 添加新的礼物信息，刷新UI显示
    fun addComboGiftMessage(info: GiftShowInfo?) {
        // Messages without sendInfo are dropped here, so addGiftAnim only receives infos that
        // carry sender data.
        if (info == null || info.sendInfo == null) {
            return
        }

        val trackNumber: Int = childCount
        addGiftAnim(info)
    }

    private fun findMessageByIndex(index: Int): GiftShowInfo? {
        return if (index >= childCount) {
            null
        } else {
            val childAt: View? = getChildAt(index)
            val tag: Any? = childAt?.tag
            tag as GiftShowInfo?
        }
    }

    private fun addGiftAnim(info: GiftShowInfo) {
        // The speed-up multiple is computed once, and each restart of this combo reuses it.
        val multiple = getGiftPlayGrow(info.comboCount)
        val container: RoomGiftComboView = createRoomComboGiftView()

        // type 为 1 时继续连击动画，否则移除该视图
        container.setOnAnimationEnd { _, giftNumView, type ->
            if (type == 1) {
                container.restartCombo(200L, info.comboCount, multiple)
            } else {
                // Removal goes by the view the callback hands back, not by index, so it works
                // wherever this child now sits in the stack.
                removeAnimalView(giftNumView)
                hideContainer()
            }
        }

        // findMessageByIndex reads this tag back, casting it to GiftShowInfo.
        container.tag = info
        addView(container, params)
        invalidate()
        container.setReceiveHeadTopMessage(info)
    }


    /**
     * Chooses a multiple from the combo count n, with one threshold per band. Below 10, n must
     * exceed 5 and the result is round(n/5). Up to 100, n must exceed 15 and the result is
     * round(n/15). Above 100 the threshold is always met, giving round(n/25). Examples: 8 gives
     * round(1.6)=2, 5 stays 1, 50 gives round(3.33)=3, and 200 gives 8.
     */
    private fun getGiftPlayGrow(maxCount: Int): Int {
        var multiple = 1
        if (maxCount < 10) {
            if (maxCount * 200 > 1000) multiple = Math.round(maxCount.toFloat() / 5)
        } else if (maxCount <= 100) {
            if (maxCount * 200 > 3000) multiple = Math.round(maxCount.toFloat() / 15)
        } else {
            if (maxCount * 200 > 5000) multiple = Math.round(maxCount.toFloat() / 25)
        }
        return multiple
    }

    // 添加头部礼物连击视图
    fun startMySendRoomComboGift(event: ChatRoomHeartFeltGiftEvent?) {
        showContainer()
        // 如果上一个连字还在，先停止再移除
        if (mySendRoomGiftComboView != null) {
            // The own combo is inserted at index 0 while other gifts are appended, so index 0 is
            // taken to be the previous own combo.
            removeAnimalView(0)
        }

        mySendRoomGiftComboView = createRoomComboGiftView()
        addView(mySendRoomGiftComboView, 0, params)
        invalidate()

        mySendRoomGiftComboView?.setSendHeadTopMessage(event)
    }

    fun updateMySendRoomComboGift(){
        // Does nothing unless startMySendRoomComboGift has run and stopMySendRoomComboGift has not
        // run since.
        mySendRoomGiftComboView?.continueSendCombo(300L, 10)
    }

    // 移除用户自己发出的头部礼物视图
    fun stopMySendRoomComboGift() {
        // 如果上一个连字还在，先停止再移除
        if (mySendRoomGiftComboView != null) {
            removeAnimalView(0)
            mySendRoomGiftComboView = null
            hideContainer()
        }
    }

    /**
     * 根据索引移除动画视图
     */
    private fun removeAnimalView(index: Int) {
        if (index >= childCount) {
            return
        }
        val animalView: View = getChildAt(index)
        // The view is hidden at once, but it is removed in a later post. Until then childCount
        // still includes it, so hideContainer checks childCount in a later post as well.
        animalView.visibleOrGone(false)
        post {
            removeView(animalView)
        }
    }

    private fun removeAnimalView(animalView: View?) {
        if (animalView == null) {
            return
        }
        animalView.visibility = View.GONE
        post {
            removeView(animalView)
        }
    }


    private fun showContainer() {
        if (this.visibility == View.GONE) {
            this.visibility = View.VISIBLE
        }
    }


    private fun hideContainer() {
        post {
            if (childCount == 0) {
                this.visibility = View.GONE
            }
        }
    }

    private fun createRoomComboGiftView(): RoomGiftComboView {
        val view = RoomGiftComboView(getContext(), getTypeface())
        return view
    }

    /**
     * This is a getter, so each addView gets its own fresh LayoutParams at full width and content
     * height.
     */
    private val params: LayoutParams
        get() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    /**
     * Loads the font from assets on every call, so each new combo view triggers another load.
     */
    private fun getTypeface(): Typeface {
        return Typeface.createFromAsset(getContext().getAssets(), "roboto-condensed.bold-italic.ttf")
    }
}
