/*
 * Base clickable span for protocol links, whose subclasses supply onClick. It colours the link
 * according to the night-mode setting and removes the underline.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.tool

import android.text.TextPaint
import android.text.style.ClickableSpan
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.sensetime.R

abstract class ProtocolClickSpan: ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The hex literals exceed Int range and are typed as Long. toInt keeps their bits, so the
        // FF alpha byte survives as a negative Int colour.
        ds.color = (if (SPUtils.getBoolean(R.string.sp_night_mode))0xFF20A6AF else 0xFF25D4D0).toInt()
        ds.isUnderlineText = false
    }
}
