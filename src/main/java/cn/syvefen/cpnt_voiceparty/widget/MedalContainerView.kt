/*
 * Horizontal RecyclerView that shows a user's medals through one of two adapters, each created the
 * first time its setter gets a non-null list. An optional styled maximum width caps how wide the
 * view can measure. Medal clicks reach the adapter callback, which writes the current userId onto
 * the clicked item and sends it to the ring house driver's container as a medal-click message.
 * Clicks are dropped while userId is blank.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MedalModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.adapter.MedalAdapter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.VideoPartyMedalAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyMedalModel
import kotlin.jvm.JvmOverloads

class MedalContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Zero means no cap. It is read once from the containerMaxWidth attribute, and is also zero
     * when no attributes are given.
     */
    private val maxContainerWidth: Int
    private var mAdapter: MedalAdapter? = null
    private var mVideoPartyAdapter: VideoPartyMedalAdapter? = null
    internal var userId: String? = null

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.MedalContainerView)
            maxContainerWidth =
                ta.getDimensionPixelSize(R.styleable.MedalContainerView_containerMaxWidth, 0)
            ta.recycle()
        } else {
            maxContainerWidth = 0
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The cap replaces the parent's spec instead of combining with it. With a 200px cap the
        // view may measure up to 200px even when the parent offered less or asked for an exact
        // width.
        val finalWidth = if (maxContainerWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(maxContainerWidth, View.MeasureSpec.AT_MOST)
        } else {
            widthMeasureSpec
        }
        super.onMeasure(finalWidth, heightMeasureSpec)
    }

   fun setMedalList(dataBus: DataBus?,medalList: List<MedalModel>?) {
        if (medalList != null) {
            if (mAdapter == null) {
                mAdapter = MedalAdapter()
                adapter = mAdapter
                // The lambda keeps the dataBus from the call that created the adapter and reads
                // userId at click time. Later setUserId calls take effect, but a dataBus passed in
                // a later call is not used.
                mAdapter?.callback = {
                    if (!userId.isNullOrBlank()) {
                        it.clickUserId = userId
                        dataBus.getRingHouseDriver()?.container?.sendMessage(
                            BlockMessage.MEDAL_ITEM_CLICK, it
                        )
                    }
                }
            }
            // A null list leaves the shown medals unchanged. A non-null list is copied into a new
            // mutable list before it goes to the adapter.
            mAdapter?.setNewInstance(medalList.toMutableList())
        }
    }

    fun setUserId(userId: String?) {
        this.userId = userId
        mAdapter?.userId = userId
    }

    fun setVideoPartyMedalList(medalList: List<VideoPartyMedalModel>?) {
        if (medalList != null) {
            if (mVideoPartyAdapter == null) {
                mVideoPartyAdapter = VideoPartyMedalAdapter()
                adapter = mVideoPartyAdapter
            }
            mVideoPartyAdapter?.setNewInstance(medalList.toMutableList())
        }
    }
}
