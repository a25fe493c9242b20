/*
 * Serializable container for a lucky bag list, its count, a display flag and two config objects.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class LuckBagPackModel:Serializable {
    var luckyBagCount = 0
    var luckyBagList: ArrayList<LuckBagModel>? = null
    var showLuckyBagConfig:Boolean = false
    var userTypeConfig: UserTypeConfig ? = null
    var countDownConfig: CountDownConfig ? = null
}
