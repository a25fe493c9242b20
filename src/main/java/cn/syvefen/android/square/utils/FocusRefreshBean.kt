/*
 * Serializable holder for two integer values that default to 10 and 60.
 */
package cn.syvefen.android.square.utils

import java.io.Serializable

class FocusRefreshBean : Serializable {
    var y1 = 10
    var y2 = 60
}
