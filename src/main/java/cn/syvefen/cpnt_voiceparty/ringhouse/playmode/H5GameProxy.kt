/*
 * Inflates the H5 game mode layout once, with no parent. Getters expose its bridge web view, the
 * resource progress bar, the loading layout and the loading tip text. Each getter reads the same
 * binding.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.databinding.CVpModeH5GameBinding
import cn.syvefen.cpnt_voiceparty.widget.StripeProgressBar
import com.talnodor.jsbridge.BridgeWebView

class H5GameProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeH5GameBinding =
        CVpModeH5GameBinding.inflate(LayoutInflater.from(context),null,false)
    val gameArea:BridgeWebView
        get() = binding.gameArea
    val pbGameRes:StripeProgressBar
        get() = binding.pbGameRes
    val resLoadingLayout:LinearLayout
        get() = binding.resLoadingLayout
    val tvLoadingTip:TextView
        get() = binding.tvLoadingTip

    /**
     * The root is returned unattached; the caller adds it to its own container.
     */
    override fun getModeRootView(): View = binding.root

}
