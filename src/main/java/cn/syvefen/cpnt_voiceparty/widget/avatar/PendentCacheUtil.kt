/*
 * Offers two static companion methods that Java can call: one takes a DataBus, a drawable and a
 * key, and one takes only a DataBus. Both return without doing anything.
 */
package cn.syvefen.cpnt_voiceparty.widget.avatar

import android.graphics.drawable.Drawable
import cn.quarolor.android.base.block_frame.databus.DataBus

class PendentCacheUtil {
    companion object {
        @JvmStatic
        fun saveDrawable2MMCache(dataBus: DataBus?, drawable: Drawable?, key: String?) {
        }

        @JvmStatic
        fun clear2MMCache(dataBus: DataBus?) {
        }
    }
}
