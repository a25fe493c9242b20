/*
 * A ViewFlipper subclass built from a context alone, with a bindData method that takes no
 * arguments.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.widget.ViewFlipper

class VideoPartyTop1FlipperView(context: Context?) : ViewFlipper(context) {

    fun bindData() {
    }
}
