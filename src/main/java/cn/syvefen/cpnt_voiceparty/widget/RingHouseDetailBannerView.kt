/*
 * Shows a vertical banner of operation entries with a close button, sending taps to the router and
 * recording exposure and click events. bindData stores the list in operations, and onPageSelected
 * reads that same list to find the entry on screen. An entry's exposure is reported only while its
 * isExposed flag is false, and the flag is then set. Closing hides the view, destroys the banner
 * and saves the close time. onRelease only destroys the banner.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import cn.melvono.lib.ring_entity.OperationModel
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.banner.CommonBannerView
import cn.syvefen.android.chatroom.banner.adapter.BaseBannerAdapter
import cn.syvefen.android.chatroom.banner.listener.OnBannerListener
import cn.syvefen.android.chatroom.banner.listener.OnPageChangeListener
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.cpnt_voiceparty.util.expandViewTouchDelegate
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.SceneTrackUtils
import cn.syvefen.cpnt_voiceparty.adapter.RingHouseBannerAdapter
import cn.syvefen.lib.utils.ext.letGone

class RingHouseDetailBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Created on first access, which is the setAdapter call in initViews.
     */
    private val bannerAdapter by lazy { RingHouseBannerAdapter() }

    private var bannerView: CommonBannerView<OperationModel, BaseBannerAdapter<OperationModel>>? = null
    private var ivClose: ImageView? = null

    /**
     * Must match the list last given to the banner; otherwise onPageSelected would report the
     * wrong entry for a position.
     */
    private var operations: List<OperationModel>? = null

    init {
        // Inflation has to come first, because initViews looks up the children it adds.
        inflate(context, R.layout.c_ct_layout_ring_house_detail_banner_view, this)
        initViews()
    }

    private fun initViews() {
        bannerView = findViewById(R.id.commonBannerView)
        ivClose = findViewById(R.id.ivClose)

        ivClose?.let {
            // Adds 6dp on each side to the close button's touch area.
            it.expandViewTouchDelegate(6.dp, 6.dp, 6.dp, 6.dp)
        }

        bannerView?.run {
            // Swiping by hand is disabled, and the pages move vertically.
            setUserInputEnabled(false)
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setAdapter(bannerAdapter)

            setOnBannerListener(object : OnBannerListener<OperationModel> {
                override fun onBannerlick(data: OperationModel, i: Int) {
                    data.jumpUrl?.let {
                        // Homepage URLs open from the top activity with CLEAR_TOP and SINGLE_TOP,
                        // so an existing instance in the back stack is brought forward instead of
                        // a new one being stacked. Other URLs navigate without flags.
                        if (it.contains("/common/homepage")) {
                            RingRouter.instance().build(it).withFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            ).navigate(AppListenerHelper.getTopActivity())
                        } else {
                            RingRouter.instance().build(it).navigate()
                        }
                        // A click is tracked only when jumpUrl is non-null.
                        SceneTrackUtils.track_Reach_Strategy_Position_Click(
                            data.id,
                            data.positionDetailCode
                        )
                    }
                }
            })

            addOnPageChangeListener(object : OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    if (operations == null) return
                    operations?.run {
                        // The bounds check ignores positions outside the stored list; with 3
                        // entries, a position of 3 or -1 reports nothing.
                        if (isNotEmpty() && position >= 0 && position < size) {
                            val data: OperationModel = get(position)
                            // Because the flag lives on the model, an entry shown again later, for
                            // example when pages repeat, is not reported a second time.
                            if (!data.isExposed) {
                                SceneTrackUtils.track_Reach_Strategy_Position_Expose(
                                    data.id,
                                    data.positionDetailCode
                                )
                                data.isExposed = true
                            }
                        }
                    }
                }
            })
        }

        ivClose?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // This is a 500 ms debounce. The last click time is updated even when a tap is
            // ignored, so rapid taps keep extending the lock: a tap at 300 ms and another at 700
            // ms differ by 400 ms, so the second is ignored as well.
            if (currentTime - it.getLastClickTime() >= 500L) {
                this@RingHouseDetailBannerView.letGone()
                bannerView?.destroy()
                // Saves the close time under a fixed key, for code elsewhere to read.
                ChatMKVUtil.putLong("chat_room_detail_banner_close", System.currentTimeMillis())
            }
            it.setLastClickTime(currentTime)
        }
    }

    /**
     * A null list clears operations, so exposure reporting stops, but the banner keeps its current
     * data.
     */
    fun bindData(operations: List<OperationModel>?) {
        this.operations = operations
        operations?.run {
            bannerView?.setDatas(this)

            // A single entry may never fire onPageSelected, so its exposure is reported here
            // directly. It sets isExposed, so a later page selection does not report it again.
            if (this.size == 1 && !this[0].isExposed) {
                SceneTrackUtils.track_Reach_Strategy_Position_Expose(
                    this[0].id,
                    this[0].positionDetailCode
                )
                this[0].isExposed = true
            }
        }

    }

    /**
     * Releases the banner but leaves the view visible.
     */
    fun onRelease(){
        bannerView?.destroy()
    }
}
