/*
 * Serializable holder for a nullable list of LimitGiftInfo gifts, null until assigned.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

class LimitGiftListInfo : Serializable {
    var gifts: ArrayList<LimitGiftInfo>? = null
}
