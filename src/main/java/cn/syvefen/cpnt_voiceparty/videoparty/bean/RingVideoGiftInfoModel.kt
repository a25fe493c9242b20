/*
 * Groups a gift's description, its purchase data and a string-to-string map. Any of the three may
 * stay null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftInfo
import java.io.Serializable
import java.util.HashMap

class RingVideoGiftInfoModel : Serializable {
    var xdGift: GiftInfo? = null
    var buyProp: BuyProp? = null
    var map: HashMap<String, String>? = null
}
