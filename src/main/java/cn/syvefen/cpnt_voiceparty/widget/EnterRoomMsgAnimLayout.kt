/*
 * Shows room-entry notices one at a time across two child item views, firstItemLayout and
 * lastItemLayout. loadUser puts a RoomUser into a map ordered newest createTime first and calls
 * showUser. showUser hands that entry to whichever item has state 0 and plays its in animation.
 * When an item reports through enterAnimEnd, the other item plays its out animation, and the end
 * of either out animation calls showUser again to take any waiting user. The child views are
 * looked up in onLayout, so showUser does nothing until a layout pass has found both.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import com.syvefen.ringgift.extension.EnterAnimListener
import java.util.TreeMap

/**
 * @desc 进入房间动画
 */
class EnterRoomMsgAnimLayout : LinearLayout, Animation.AnimationListener, EnterAnimListener {

    private var firstItemLayout: EnterRoomMsgItem? = null
    private var lastItemLayout: EnterRoomMsgItem? = null
    private var dataBus: DataBus? = null

    private lateinit var firstGiftItemInAnim: Animation
    private lateinit var firstGiftItemOutAnim: Animation
    private lateinit var lastGiftItemInAnim: Animation
    private lateinit var lastGiftItemOutAnim: Animation

    /**
     * Keys are createTime in descending order, so firstEntry is the largest timestamp; for
     * example, keys 100 and 200 give 200 first.
     */
    private val userBeanTreeMap = TreeMap<Long, RoomUser>(kotlin.Comparator { o1: Long, o2: Long -> o2.compareTo(o1) })

    private var newEnter = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun showUser() {
        if (isEmpty()) return
        if (firstItemLayout == null) {
            SLogApi.e("VoiceParty_EnterRoomAnimation", "入场动画 showUser,firstItemLayout is null, return")
            return
        } else if (lastItemLayout == null) {
            SLogApi.e("VoiceParty_EnterRoomAnimation", "入场动画 showUser,lastItemLayout is null, return")
            return
        }
        //第一个动画播放完毕了
        if (firstItemLayout!!.state == 0) {
            firstItemLayout!!.setData(dataBus, getUser())
            firstItemLayout!!.visibility = View.VISIBLE
            firstItemLayout!!.startAnimation(firstGiftItemInAnim)
            firstItemLayout!!.startAnimation()
        } else if (lastItemLayout!!.state == 0) { //第二个动画播放完毕了
            lastItemLayout!!.setData(dataBus, getUser())
            lastItemLayout!!.visibility = View.VISIBLE
            lastItemLayout!!.startAnimation(lastGiftItemInAnim)
            lastItemLayout!!.startAnimation()
        }
    }


    /**
     * Pops the newest entry by reading firstEntry and then removing firstKey, returning null on an
     * empty map; showUser checks isEmpty first, so it never gets null from here.
     */
    fun getUser(): RoomUser? {
        return if (userBeanTreeMap.size != 0) {
            val comboObj = userBeanTreeMap.firstEntry().value
            userBeanTreeMap.remove(userBeanTreeMap.firstKey())
            comboObj
        } else {
            null
        }
    }

    fun init(context: Context) {
        firstGiftItemInAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_in)
        // fillAfter keeps each view at the animation's final frame after it ends, instead of
        // snapping back to its layout position.
        firstGiftItemInAnim.fillAfter = true
        firstGiftItemOutAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_out)
        firstGiftItemOutAnim.fillAfter = true
        lastGiftItemInAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_in)
        lastGiftItemInAnim.fillAfter = true
        lastGiftItemOutAnim = AnimationUtils.loadAnimation(context, R.anim.c_vp_msg_enter_out)
        lastGiftItemOutAnim.fillAfter = true
        //只监听动画退出
        firstGiftItemOutAnim.setAnimationListener(this)
        lastGiftItemOutAnim.setAnimationListener(this)
    }

    fun isEmpty(): Boolean {
        return userBeanTreeMap.size == 0
    }

     fun loadUser(dataBus: DataBus, roomUser: RoomUser) {
        this.dataBus = dataBus
        vpLogI( this,"EnterRoomAnimation","开始入场动画 ${if (roomUser.userId == DataCenter.getUserId()) "oneself" else "other"},chatroom_animation = ${roomUser.chatroom_animation}" )
        // A user is added only when the map is empty; while one user is still waiting because both
        // items are busy, further calls are dropped rather than queued.
        if (userBeanTreeMap.size == 0) {
            userBeanTreeMap[roomUser.createTime] = roomUser
            showUser()
        }
    }


    override fun onAnimationStart(animation: Animation?) {}

    //只监听动画退出
    override fun onAnimationEnd(animation: Animation?) {
        showUser()
    }

    override fun onAnimationRepeat(animation: Animation?) {}


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Lookup runs only when the layout changed and children exist, and it registers this view
        // as each item's listener so that enterAnimEnd reaches it.
        if (changed && childCount != 0) {
            firstItemLayout = findViewById(R.id.firstItemLayout)
            lastItemLayout = findViewById(R.id.lastItemLayout)
            firstItemLayout?.setAnimListener(this)
            lastItemLayout?.setAnimListener(this)
        }
    }

    override fun enterAnimEnd(position: Int) {
        SLogApi.i("VoiceParty_EnterRoomAnimation", "enterAnimEnd调用，第${position}个入场动画飘屏结束 ")
        // Position 0 makes the last item leave, and position 1 makes the first item leave; other
        // values do nothing. The !! throws if the item was not found in onLayout.
        when (position) {
            0 -> {
                lastItemLayout!!.startAnimation(lastGiftItemOutAnim)
            }
            1 -> {
                firstItemLayout!!.startAnimation(firstGiftItemOutAnim)
            }
            else -> {}
        }
    }
}
