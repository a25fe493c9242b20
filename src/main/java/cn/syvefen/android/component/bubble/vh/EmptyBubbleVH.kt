/*
 * Shows a fixed empty-state layout whose confirm button posts a ChatTabEvent on the event bus and
 * closes the hosting BubbleActivity; the data passed in is never used.
 */
package cn.syvefen.android.component.bubble.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.syvefen.android.component.bubble.BubbleActivity
import cn.syvefen.android.component.bubble.api.bean.BubbleListBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.event.ChatTabEvent
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class EmptyBubbleVH(context: Context) : BaseVH<BubbleListBean>(context) {
    override fun inflateView(parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.c_ct_layout_bubble_vh_empty, parent, false)
        val comfirmTv = view.findViewById<TextView>(R.id.comfirmTv)
        comfirmTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val clickTime = System.currentTimeMillis()
                // A 500 ms guard per button ignores repeated taps.
                if (clickTime - comfirmTv.getLastClickTime() > 500) {
                    comfirmTv.setLastClickTime(clickTime)
                    MartianEvent.post(ChatTabEvent())
                    (context as BubbleActivity).finish()
                }
            }
        })
        return view
    }

    /**
     * No data is bound here: the layout alone supplies the content, so updates are ignored.
     */
    override fun updateViewHolder(dto: BubbleListBean?) {

    }
}
