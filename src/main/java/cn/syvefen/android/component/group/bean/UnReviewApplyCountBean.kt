/*
 * Serializable response whose nullable data maps string keys to Int counts; code defaults to -1.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * <p>
 * description: 待审批群申请列表数量
 */
class UnReviewApplyCountBean:Serializable {
    var data:HashMap<String,Int>? = null
    var success:Boolean = false
    var code:Int = -1
    var desc:String =""
}
