/*
 * Custom view that shows the coin balance in a text view, styles itself according to a source
 * string, and opens an H5 page when tapped. On construction it inflates its layout, reads the
 * source attribute, registers with CoinManager and requests a refresh. CoinManager then calls
 * balance, which writes the number through showNum. Detaching unregisters the view and sets
 * hasDetached, which blocks display updates and manual refreshes until the next attach registers
 * it again and refreshes.
 */
package cn.syvefen.android.middle.coin

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter

import com.syvefen.android.client.component.middle.platform.R

class RingCoinView : FrameLayout, CoinManager.CoinCallback {
    val TAG = "RingCoinView"
    var tvRingCoin: TextView? = null
    var source: String? = ""
    /**
     * True between onDetachedFromWindow and the next onAttachedToWindow. It also tells a re-attach
     * apart from the first attach, which must not register a second time.
     */
    var hasDetached = false
    var onClickListener: OnViewClickListener? = null


    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context!!,
        attrs,
        defStyle
    ) {
        initView(context, attrs)
    }

    private fun configBySource(){
        // Starts from the default translucent look. The PLANET_LUCKYBAG branch overrides fill,
        // stroke, text colour and compound icons, while any other source keeps the default fill.
        val backgroundDrawable = GradientDrawable().apply {
            setStroke(1 ,0x33FFFFFF)//参数1：描边宽度，参数2：描边颜色
            setColor(0x4D000000)
            cornerRadius = Dp2pxUtils.dip2px(13f).toFloat() //矩形圆角大小
        }
        when(source){
            "PLANET_LUCKYBAG" -> {
                tvRingCoin?.setTextColor(resources.getColor(R.color.color_s_02))
                backgroundDrawable.setColor(resources.getColor(R.color.color_s_00))
                backgroundDrawable.setStroke(1,resources.getColor(R.color.color_s_04))
                tvRingCoin?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_coin),null,resources.getDrawable(R.drawable.c_mid_coin_add_black),null)
            }
            else -> {
                backgroundDrawable.setColor(0x4D000000)
            }
        }
        // The drawable goes on the text view, not on this FrameLayout, so the rounded background
        // wraps only the text.
        tvRingCoin?.background = backgroundDrawable
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.c_mid_ring_coin, this, true)
        val attributes = context?.obtainStyledAttributes(attrs, R.styleable.RingCoinView)
        // Null when the attribute is absent; in that case no background is applied until putSource
        // is called later.
        source = attributes?.getString(R.styleable.RingCoinView_ringCoinSource)
        attributes?.recycle()
        tvRingCoin = findViewById(R.id.tv_ring_coin)
        if (!source.isNullOrEmpty()) {
            putSource(source)
        }
        setOnClickListener {
            // Query parameters for the H5 page; a null source is sent as UNKNOWN.
            val attr = HashMap<String?, String?>(10)
            attr["paymentMode"] = DataCenter.getPaymentMode().toString()
            attr["source"] = source?:"UNKNOWN"
            RingRouter.instance().build("/H5/H5Activity").withString(
                "url",
                H5Helper.buildUrl(
                    Const.H5URL.MINE_RINGB, attr
                )
            ).withBoolean("isShare", false).navigate()
            // Runs after navigation starts, so the external listener and the tracking event fire
            // on every tap.
            onclick()
        }
        // Registration happens in initView; a view re-attached after detach registers again on attach.
        CoinManager.addCoinChangeListener(this)
        CoinManager.refreshCoin()
    }

    private fun onclick() {
        onClickListener?.onClick()
        PlatformUBTRecorder.onEvent("clk", "RingCoin_element_clk","source", source)
        if(source == "HOMEPAGE"){
        }
    }

    fun putSource(source: String?) {
        // Can be called after construction to restyle the view; the new source also changes the
        // tracking event and the H5 source parameter.
        this.source = source
        configBySource()
    }

    fun addOnClickListener(listener: OnViewClickListener) {
        onClickListener = listener
    }

    interface OnViewClickListener {
        fun onClick()
    }

    fun showNum(balance: Int) {
        // Skips updates that arrive while detached.
        if (hasDetached) return
        // The number is written with a leading space, and contentDescription carries the label
        // plus the value for accessibility.
        tvRingCoin?.text = " $balance"
        tvRingCoin?.contentDescription = "金币 $balance"
    }

    override fun balance(balance: Int) {
        showNum(balance)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a re-attach registers again; the first attach relies on the registration done in
        // initView.
        if (hasDetached) {
            CoinManager.addCoinChangeListener(this)
            CoinManager.refreshCoin()
        }
        hasDetached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters so CoinManager's list stops holding this view after it leaves the window.
        CoinManager.removeCoinListener(this)
        hasDetached = true
    }

    fun refresh() {
        // A manual refresh is dropped while detached, because the next attach refreshes anyway.
        if (hasDetached) return
        CoinManager.refreshCoin()
    }
}
