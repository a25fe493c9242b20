/*
 * Serializable record of a level-up's cost and the level held before it.
 */
package cn.syvefen.android.client.component.middle.platform.bean

import java.io.Serializable

class LevelUpInfo : Serializable{
    //升级消耗
    var consumeLevel = 0
    //升级前的等级
    var oldLevel = 0
}
