/*
 * One classification category: a numeric id, an image URL, an optional name, and its nested
 * ClassifyDetailInfo entries.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * 派对群分类类型详情
 *
 */
class ClassifyContentDesc: Serializable {

    var id: Int = 0
    var imageUrl: String = ""

    var classifyName: String? = null
    var classifyModelList: List<ClassifyDetailInfo>? = null
}
