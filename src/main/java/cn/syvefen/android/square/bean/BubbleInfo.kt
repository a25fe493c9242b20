package cn.syvefen.android.square.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class BubbleInfo : Parcelable {
    /**
     * The bubble is hidden by default, and its text stays empty until set.
     */
    var showBubble: Boolean = false
    var bubbleText: String = ""
}
