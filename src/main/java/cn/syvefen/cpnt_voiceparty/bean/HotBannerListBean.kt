/*
 * Serializable banner list; data starts empty and cannot hold null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HotBannerListBean : Serializable {
    var data: List<HotBannerBean> = mutableListOf()
}
