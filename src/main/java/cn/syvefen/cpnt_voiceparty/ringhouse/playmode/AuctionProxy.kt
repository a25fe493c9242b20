/*
 * Inflates the auction mode layout once, with no parent, and exposes its auction area and its root
 * view for a caller to attach.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.syvefen.cpnt_voiceparty.databinding.CVpModeActionBinding
import cn.syvefen.cpnt_voiceparty.widget.AuctionAreaView

class AuctionProxy(context: Context) : IModeViewProxy {

    private val binding: CVpModeActionBinding =
        CVpModeActionBinding.inflate(LayoutInflater.from(context),null,false)
    /**
     * Each read returns the same view from the single binding.
     */
    val auctionView:AuctionAreaView
        get() = binding.auctionAreaView
    override fun getModeRootView(): View = binding.root

}
