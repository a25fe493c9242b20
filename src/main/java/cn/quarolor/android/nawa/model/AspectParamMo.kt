/*
 * Adds a string-to-float map and an isCustom flag, true by default.
 */
package cn.quarolor.android.nawa.model

class AspectParamMo : AspectMo() {

    var isCustom: Boolean = true

    var data: MutableMap<String, Float>? = null
}
