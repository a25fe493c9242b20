package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * указывает, что его можно сериализовать
 */
class HotRingInfo():Serializable{
    /**热度排行榜值*/
    var hotRingHeatScore :Long? = null
    /**热度排行榜展示值*/
    var hotRingHeatScoreStr :String? = null
    /**排行榜位置*/
    var hotRingRank :Long? = null
    /**对应主题id*/
    var hotRingTagId :Long? = null
    /**对应主题名字*/
    var hotRingTagName :String? = null
    /**在排行榜中的名字*/
    var hotRingTitle :String? = null
    /**浏览数额值*/
    var hotRingViewCount :Long? = null
    /**浏览数额展示值*/
    var hotRingViewCountStr :String? = null
}
