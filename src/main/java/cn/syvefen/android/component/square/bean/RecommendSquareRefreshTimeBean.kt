/*
 * Serializable holder of nineteen mutable Int fields: six default to 0, f6 defaults to 10 and the
 * rest default to 5.
 */
package cn.syvefen.android.component.square.bean

import java.io.Serializable

class RecommendSquareRefreshTimeBean:Serializable {
    var b = 0
    var c = 0
    var d = 0
    var e = 0
    var f1 = 0
    var g1 = 0
    var b1 = 5
    var c1 = 5
    var d1 = 5
    var e1 = 5
    var f2 = 5
    var f3 = 5
    var f4 = 5
    var f5 = 5
    var f6 = 10
    var f7 = 5
    var f8 = 5
    var g2 = 5
    var g3 = 5
}
