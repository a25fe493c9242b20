/*
 * Pairs a time range with a type code, both integers.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class RangeExtra : Serializable {
    var range = 0 // 时间区间
    var type = 0 // 0-2500 ;1-3000 ;2-3500 ;3-4000 ; 100未知
}
