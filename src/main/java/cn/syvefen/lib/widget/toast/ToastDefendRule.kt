/*
 * Toast filter rule: a regex gate, substring keys, and exact-match special keys used by
 * ToastReport.
 */
package cn.syvefen.lib.widget.toast

class ToastDefendRule {
    var keys: Array<String>? = null
    var regex: String? = null
    var specialKeys: Array<String>? = null

    override fun toString(): String {
        return "ToastDefendRule(regex=$regex, keys=${keys?.contentToString()}, specialKeys=${specialKeys?.contentToString()})"
    }
}
