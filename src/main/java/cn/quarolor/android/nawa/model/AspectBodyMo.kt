/*
 * Adds productId, sourceIds and a nested list of its own type.
 */
package cn.quarolor.android.nawa.model

class AspectBodyMo : AspectPropMo() {
    var productId: String? = null
    var sourceIds: String? = null
    var suitInfo: List<AspectBodyMo>? = null
}
