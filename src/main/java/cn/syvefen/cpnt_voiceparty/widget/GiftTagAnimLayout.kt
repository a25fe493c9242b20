/*
 * Queues gift-send tags by creation time and plays them through two child items, each filled with
 * the newest queued tag when its state is 0. loadGiftBuyTag adds a tag and tries to show one. An
 * item's enterAnimEnd callback starts an out animation, and the end of either out animation calls
 * showGiftBuyTag again, so the queue drains one tag per freed item. The children are bound in
 * onLayout, so tags that arrive earlier stay queued until a later arrival or animation end.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GiftSendTagInfo
import com.syvefen.ringgift.extension.EnterAnimListener
import java.util.TreeMap

/**
 * 送礼 动画
 */
class GiftTagAnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Animation.AnimationListener, EnterAnimListener {
    //第一条显示的礼物信息
    private var firstItemLayout: GiftTagMsgItem? = null
    private lateinit var firstGiftItemInAnim: Animation
    private lateinit var firstGiftItemOutAnim: Animation

    //最后一条显示的礼物信息
    private var lastItemLayout: GiftTagMsgItem? = null
    private lateinit var lastGiftItemInAnim: Animation
    private lateinit var lastGiftItemOutAnim: Animation

    // 按 createTime 倒序排列
    private val giftSendTagInfoTreeMap: TreeMap<Long, GiftSendTagInfo> = TreeMap<Long, GiftSendTagInfo>(Comparator { l1, l2 -> l2.compareTo(l1) })


    //有新礼物进入
    private var newEnter
            = false

    //从队列中获取出来
    private val giftBuyTagInfo: GiftSendTagInfo?
        get() {
            var data: GiftSendTagInfo? = null
            if (giftSendTagInfoTreeMap.size != 0) {
                // Reading this property removes the entry it returns. With the reversed
                // comparator, firstEntry holds the largest createTime, so tags with times 5, 9 and
                // 7 come out as 9, 7, 5.
                data = giftSendTagInfoTreeMap.firstEntry().value
                giftSendTagInfoTreeMap.remove(giftSendTagInfoTreeMap.firstKey())
            }
            return data
        }


    //礼物队列是否为空
    private val isGiftBuyTagEmpty: Boolean
        get() = giftSendTagInfoTreeMap.size == 0


    //依次展示，展之前需要判断是无可展示
    private fun showGiftBuyTag() {
        if (isGiftBuyTagEmpty) {
            SLogApi.i(TAG, "入场动画 showGiftBuyTag,入场用户队列播放完毕, return")
            return
        }
        if (firstItemLayout == null) {
            SLogApi.e(TAG, "入场动画 showGiftBuyTag,firstItemLayout is null, return")
            return
        }
        if (lastItemLayout == null) {
            SLogApi.e(TAG, "入场动画 showGiftBuyTag,lastItemLayout is null, return")
            return
        }

        // The first item is tried before the last. If neither is at state 0, nothing is popped and
        // the tag waits for the next out-animation end.
        if (firstItemLayout!!.state == 0) {
            firstItemLayout!!.setGiftSendTagData(giftBuyTagInfo)
            firstItemLayout!!.visibility = VISIBLE
            firstItemLayout!!.startAnimation(firstGiftItemInAnim)
            firstItemLayout!!.startAnimation()
        } else if (lastItemLayout != null && lastItemLayout!!.state == 0) {
            lastItemLayout!!.setGiftSendTagData(giftBuyTagInfo)
            lastItemLayout!!.visibility = VISIBLE
            lastItemLayout!!.startAnimation(lastGiftItemInAnim)
            lastItemLayout!!.startAnimation()
        }
    }

    //收到新消息后，先放到队列中
    fun loadGiftBuyTag(giftSendTagInfo: GiftSendTagInfo) {
        // Every arrival is queued; this call shows it at once when an item is idle, else it waits
        // until an out animation ends.
        giftSendTagInfoTreeMap[giftSendTagInfo.createTime] = giftSendTagInfo
        showGiftBuyTag()
    }

    override fun onAnimationStart(animation: Animation?) {}
    /**
     * Fires when either out animation finishes, refilling whichever item is now at state 0.
     */
    override fun onAnimationEnd(animation: Animation?) {
        showGiftBuyTag()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
    override fun enterAnimEnd(index: Int) {
        SLogApi.i(TAG, "enterAnimEnd调用，第" + index + "个入场动画飘屏结束 ")
        // Any index other than 0 or 1 starts no out animation, so no further tag is pulled through
        // this path.
        when (index) {
            0 ->
                lastItemLayout?.startAnimation(lastGiftItemOutAnim)
            1 ->
                firstItemLayout?.startAnimation(firstGiftItemOutAnim)
            else -> {
            }
        }
    }

    fun init(context: Context) {
        firstGiftItemInAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_in)
        // fillAfter keeps each item at the animation's end state after it finishes instead of
        // snapping back.
        firstGiftItemInAnim.fillAfter = true
        firstGiftItemOutAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_out)
        firstGiftItemOutAnim.fillAfter = true
        // Each item gets its own Animation instances, so both items can animate at the same time
        // without sharing one animation's timing.
        lastGiftItemInAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_in)
        lastGiftItemInAnim.fillAfter = true
        lastGiftItemOutAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_out)
        lastGiftItemOutAnim.fillAfter = true
        // Only the out animations get this listener. In animations end without pulling another
        // tag.
        firstGiftItemOutAnim.setAnimationListener(this)
        lastGiftItemOutAnim.setAnimationListener(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Children are looked up only when bounds change and children exist. Until then both items
        // are null, so showGiftBuyTag returns early and tags stay queued.
        if (changed && childCount != 0) {
            firstItemLayout = findViewById(R.id.firstItemLayoutGiftTag)
            lastItemLayout = findViewById(R.id.lastItemLayoutGiftTag)
            firstItemLayout?.setAnimListener(this)
            lastItemLayout?.setAnimListener(this)
        }
    }

    /**
     * The items are nulled and the queue is emptied. Later loadGiftBuyTag calls still queue tags
     * but show nothing until a layout change binds the children again.
     */
    fun onRelease() {
        firstItemLayout?.clearAnimation()
        firstItemLayout?.clear()
        firstItemLayout = null
        lastItemLayout?.clearAnimation()
        lastItemLayout?.clear()
        lastItemLayout = null
        firstGiftItemInAnim.cancel()
        firstGiftItemOutAnim.cancel()
        lastGiftItemInAnim.cancel()
        lastGiftItemOutAnim.cancel()
        giftSendTagInfoTreeMap.clear()
    }

    companion object {
        private const val TAG = "VoiceParty_EnterRoomAnimation"
    }

    init {
        // This runs after the property initializers above it, so the queue already exists. It
        // assigns every lateinit animation before showGiftBuyTag or onRelease can read them.
        init(context)
    }
}
