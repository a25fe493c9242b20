/*
 * Serializable wrapper carrying a single nullable string parameter value.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HotBannerBizObtainParamBean : Serializable {
    var paramValue: String? = null
}
