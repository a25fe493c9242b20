/*
 * Serializable name-and-count pair; freeTimes starts at zero and itemName at null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import java.io.Serializable

class SongMachineFreeCountBean : Serializable {
    //免费玩法名称
    var itemName: String? = null

    //免费次数
    var freeTimes = 0
}
