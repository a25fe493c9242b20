package cn.syvefen.android.component.home.api.bean

import java.io.Serializable

/**
 * 星球博物馆
 */
data class MuseumMo(
    /**
     * 是否展示博物馆
     */
    var showMuseum: Boolean = false,
    /**
     * 博物馆info
     */
    var museumInfo: MuseumInfo?
):Serializable
