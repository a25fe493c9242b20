/*
 * Shows the user's coin balance as a tappable chip. Construction inflates the layout, reads the
 * ringCoinSource attribute, styles the text view through putSource, subscribes to CoinManager and
 * asks it for a fresh balance. CoinManager pushes amounts back through balance, and showNum writes
 * them into the text while the view is attached. A tap opens the coin H5 page with a map holding
 * the payment mode and source, then calls any external listener and records a click event. The
 * hasDetached flag gates both refresh and display, and it decides whether an attach must subscribe
 * again.
 */
package cn.syvefen.android.component.home.me

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.quarolor.android.component.RingRouter
import com.syvefen.android.client.component.middle.platform.R
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.middle.coin.CoinManager

/**
 * Coin balance chip; it registers with CoinManager when built, unregisters when detached and
 * registers again when reattached.
 */
class RingCoinView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context!!, attrs, defStyle), CoinManager.CoinCallback {
    /**
     * Assigned in initView before putSource can run, so configBySource is able to style it during
     * construction.
     */
    var tvRingCoin: TextView? = null
    var onClickListener: OnViewClickListener? = null
    val TAG = "RingCoinView"
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow, and while true refresh and
     * showNum return without doing anything. On the first attach after construction it is false,
     * which skips subscribing because initView already did.
     */
    var hasDetached = false
    /**
     * Filled from the XML attribute in initView or replaced by putSource. It is sent as the click
     * map's source, or UNKNOWN when null, and as the tracked click event's value.
     */
    var source: String? = ""   // 来源
    init {
        initView(context, attrs)
    }

    /**
     * Builds a new background with 13dp corners on every call. PLANET_LUCKYBAG gets themed text,
     * fill, stroke and coin/add icons, while any other source keeps the translucent dark fill and
     * light stroke.
     */
    private fun configBySource() {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setStroke(1, 0x33FFFFFF)
        gradientDrawable.setColor(0x4D000000)
        gradientDrawable.cornerRadius = Dp2pxUtils.dip2px(13f).toFloat()
        if (source=="PLANET_LUCKYBAG"){
            tvRingCoin?.setTextColor(resources.getColor(R.color.color_s_02))
            gradientDrawable.setColor(resources.getColor(R.color.color_s_00))
            gradientDrawable.setStroke(1,resources.getColor(R.color.color_s_04))
            tvRingCoin?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_coin), null, resources.getDrawable(R.drawable.c_mid_coin_add_black), null)
        }else{
            gradientDrawable.setColor(0x4D000000)
        }
        tvRingCoin?.background = gradientDrawable
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        LayoutInflater
            .from(context).inflate(R.layout.c_mid_ring_coin, this, true)

        // With no ringCoinSource attribute in the XML, source ends up null here. The TypedArray is
        // recycled straight after the read.
        val typedArray = context?.obtainStyledAttributes(attrs,
            R.styleable.RingCoinView)
        source = typedArray?.getString(R.styleable.RingCoinView_ringCoinSource)
        typedArray?.recycle()
        tvRingCoin = findViewById(R.id.tv_ring_coin)
        // Styling only happens at construction when XML gave a non-empty source. Otherwise the
        // text view keeps the layout's own look until putSource is called.
        if (!source.isNullOrEmpty()) {
            putSource(source)
        }
        setOnClickListener { v: View? ->
            val map = HashMap<String, String>(10)
            map["paymentMode"] = DataCenter.getPaymentMode().toString()
            map["source"] = source ?: "UNKNOWN"
            RingRouter.instance().build("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl("https://app.example/star-business/#/coin",map))
                .withBoolean("isShare", false)
                .navigate()
            // Navigation starts before the external listener and the tracking event run.
            onclick()
        }
        // Registration happens at construction and again on reattach, while removal happens in
        // onDetachedFromWindow.
        CoinManager.addCoinChangeListener(this)
        CoinManager.refreshCoin()
    }

    private fun onclick() {
        if (onClickListener != null) {
            onClickListener!!.onClick()
        }
        PlatformUBTRecorder.onEvent(
            "clk",
            "RingCoin_element_clk",
            "source",
            source
        )
        if (source == "HOMEPAGE") {

        }
    }

    fun addOnClickListener(listener: OnViewClickListener) {
        this.onClickListener = listener
    }

    override fun balance(num: Int) {
        showNum(num)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is read before it is cleared, so only an attach that follows a detach
        // subscribes and refreshes again.
        val reattached = hasDetached
        hasDetached = false
        if (reattached) {
            CoinManager.addCoinChangeListener(this)
            CoinManager.refreshCoin()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unsubscribing means CoinManager no longer calls back into a detached view, and the flag
        // set next also blocks showNum.
        CoinManager.removeCoinListener(this)
        hasDetached = true
    }

    /**
     * Lets callers change the source after inflation. The chip is restyled at once, and later
     * clicks report the new value.
     */
    fun putSource(source: String?) {
        this.source = source
        configBySource()
    }

    fun refresh() {
        if (hasDetached) {
            return
        }
        CoinManager.refreshCoin()
    }

    fun showNum(num: Int) {
        if (hasDetached) {
            return
        }
        // For a balance of 25 the text becomes " 25", with a leading space, and the content
        // description becomes "金币 25".
        tvRingCoin?.text = " $num"
        tvRingCoin?.contentDescription = "金币 $num"
    }

    fun interface OnViewClickListener {
        fun onClick()
    }
}
