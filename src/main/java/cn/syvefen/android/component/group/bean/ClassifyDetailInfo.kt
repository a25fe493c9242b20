package cn.syvefen.android.component.group.bean

import java.io.Serializable

class ClassifyDetailInfo : Serializable {


    /*
     * classifyType = 1  为 同学群分类
     * hasJuniorRank = true  支持其他类型带排序群
     * 群标签
     */
    var classifyId = 0

    /**
     * Only the value 1 makes isSchoolMateGroup() return true.
     */
    var classifyType = 0

    //是否支持带排序字段
    var hasJuniorRank = false

    //是否选中
    var isSelected = false

    /**
     * The name and image default to empty strings rather than null.
     */
    var classifyName: String = ""
    var imageUrl: String = ""

    // 是否为同学群分类
    fun isSchoolMateGroup(): Boolean {
        return classifyType == 1
    }
}
