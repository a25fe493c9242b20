/*
 * Serializable holder for one banner entry, with nullable codes, text, image and link, plus a list
 * of rule parameters and a BizDataBean.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * 热门banner位bean
 */
class HotBannerBean : Serializable {
    var id: Long? = null//主键
    var sceneCode: Long? = null//场景编码
    var positionCode: Long? = null//广告位编码
    var positionDetailCode: String? = null //位置编码
    var title: String? = null
    /**
     * Unlike the other fields, content starts as an empty string, not null.
     */
    var content: String? = ""
    var jumpUrl: String? = null
    var showImage: String? = null//图片
    var bizObtainParams: ArrayList<HotBannerBizObtainParamBean>? = null //规则
    var bizData: BizDataBean? = null //金币任务进度信息
}
