/*
 * Parcelable bubble state, written and read by its own Parceler in the companion.
 */
package cn.syvefen.android.square.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class BubbleInfo : Parcelable {
    var showBubble: Boolean = false
    var bubbleText: String = ""

    companion object : Parceler<BubbleInfo> {
        /**
         * Writes the flag as int 1 or 0, then the text; create must read the fields back in this
         * same order.
         */
        override fun BubbleInfo.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (showBubble) 1 else 0)
            parcel.writeString(bubbleText)
        }

        override fun create(parcel: Parcel): BubbleInfo = BubbleInfo().apply {
            showBubble = parcel.readInt() != 0
            // A null string read from the parcel becomes empty text.
            bubbleText = parcel.readString() ?: ""
        }
    }
}
