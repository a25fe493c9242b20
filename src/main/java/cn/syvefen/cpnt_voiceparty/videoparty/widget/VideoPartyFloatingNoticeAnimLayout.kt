/*
 * Shows floating notices in two child item views that take turns. A notice waits in a map ordered
 * newest first, and showNotice gives it to whichever item is idle (state 0). When an item reports
 * that its enter animation finished, through enterAnimEnd, the other item starts its out
 * animation. The end of any out animation calls showNotice again to show the waiting notice. Both
 * items are looked up in onLayout, so nothing can show before a layout pass with children.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.data.FloatingNoticeModel
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogE
import cn.syvefen.cpnt_voiceparty.videoparty.videoPartyLogI
import com.syvefen.ringgift.extension.EnterAnimListener
import java.util.TreeMap

class VideoPartyFloatingNoticeAnimLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Animation.AnimationListener, EnterAnimListener {
    /***
     * state 为 0 时是空闲状态
     */
    private var firstAnimItemLayout: VideoPartyFloatingNoticeAnimItem? = null
    private var lastAnimItemLayout: VideoPartyFloatingNoticeAnimItem? = null
    private lateinit var firstGiftItemInAnim: Animation
    private lateinit var firstGiftItemOutAnim: Animation
    private lateinit var lastGiftItemInAnim: Animation
    private lateinit var lastGiftItemOutAnim: Animation
    // 按时间倒序排列
    private val userBeanTreeMap: TreeMap<Long, FloatingNoticeModel> = TreeMap(Comparator { o1, o2 ->
        o2.compareTo(o1)
    })

    /**
     * Returns the newest model and removes it, or returns null when empty; loadData accepts a new
     * notice only after this removal.
     */
    private fun getNoticeModel(): FloatingNoticeModel? {
        var beanRyDataBusDTO: FloatingNoticeModel? = null
        if (userBeanTreeMap.size != 0) {
            beanRyDataBusDTO = userBeanTreeMap.firstEntry().value
            userBeanTreeMap.remove(userBeanTreeMap.firstKey())
        }
        return beanRyDataBusDTO
    }

    private fun showNotice() {
        if (isEmpty()) {
            return
        }
        if (firstAnimItemLayout == null) {
            videoPartyLogE(this, "FloatingNoticeAnimation", "入场动画 showUser,firstItemLayout is null, return")
            return
        }
        if (lastAnimItemLayout == null) {
            videoPartyLogE(this, "FloatingNoticeAnimation", "入场动画 showUser,lastItemLayout is null, return")
            return
        }
        // The first item is preferred whenever it is idle. If both are busy, the model stays in
        // the map until an out animation ends and calls back here.
        val firstState = firstAnimItemLayout!!.state == 0
        if (firstState) {
            firstAnimItemLayout!!.setData(getNoticeModel())
            firstAnimItemLayout!!.visibility = VISIBLE
            firstAnimItemLayout!!.startAnimation(firstGiftItemInAnim)
            firstAnimItemLayout!!.startAnimation()
        } else if (lastAnimItemLayout!!.state == 0) {
            lastAnimItemLayout!!.setData(getNoticeModel())
            lastAnimItemLayout!!.visibility = VISIBLE
            lastAnimItemLayout!!.startAnimation(lastGiftItemInAnim)
            lastAnimItemLayout!!.startAnimation()
        }
    }

    override fun enterAnimEnd(index: Int) {
        SLogApi.i("FloatingNoticeAnimation", "enterAnimEnd调用，第${index}个入场动画飘屏结束 ")
        // When index 0 finishes entering, the last item starts its out animation; when index 1
        // finishes, the first item does, so each ending crosses over to the other item.
        if (index == 0) {
            if (lastAnimItemLayout != null) {
                lastAnimItemLayout?.startAnimation(lastGiftItemOutAnim)
            }
        } else if (index == 1) {
            if (firstAnimItemLayout != null) {
                firstAnimItemLayout?.startAnimation(firstGiftItemOutAnim)
            }
        }
    }

    /**
     * 1.初始化动画
     */
    fun init(context: Context) {
        // Each item gets its own Animation instances so both can run at once; fillAfter keeps the
        // final transform on the view after the animation stops.
        firstGiftItemInAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_in)
        firstGiftItemInAnim.fillAfter = true
        firstGiftItemOutAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_out)
        firstGiftItemOutAnim.fillAfter = true
        lastGiftItemInAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_in)
        lastGiftItemInAnim.fillAfter = true
        lastGiftItemOutAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_out)
        lastGiftItemOutAnim.fillAfter = true
        // Only the out animations report here, so the next notice is tried after an item leaves,
        // not after it enters.
        firstGiftItemOutAnim.setAnimationListener(this)
        lastGiftItemOutAnim.setAnimationListener(this)
    }

    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        showNotice()
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    /**
     * 判定 userBeanTreeMap 是否为空
     */
    fun isEmpty() = userBeanTreeMap.size == 0

    /**
     * 2.录入数据并执行
     */
    fun loadData(noticeModel: FloatingNoticeModel) {
        videoPartyLogI(this, "FloatingNoticeAnimation", "开始入场动画 ${if (noticeModel.userId == DataCenter.getUserId()) "oneself" else "other"},level = ${noticeModel.consumeLevel}")
        // A notice is accepted only when nothing is waiting; a call made while a model still waits
        // for an idle item is logged and then dropped.
        if (userBeanTreeMap.size == 0) {
            userBeanTreeMap[noticeModel.createTime] = noticeModel
            showNotice()
        }
    }

    /**
     * 3.回调初始化两个自定义View
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Until a changed layout pass with children has run, both items stay null and showNotice
        // returns early.
        if (changed && childCount != 0) {
            firstAnimItemLayout = findViewById(R.id.firstItemLayout)
            lastAnimItemLayout = findViewById(R.id.lastItemLayout)
            if (firstAnimItemLayout != null) {
                firstAnimItemLayout?.setAnimListener(this)
            }
            if (lastAnimItemLayout != null) {
                lastAnimItemLayout?.setAnimListener(this)
            }
        }
    }

    init {
        init(context)
    }
}
