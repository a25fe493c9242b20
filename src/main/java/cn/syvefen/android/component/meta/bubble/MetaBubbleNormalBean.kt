/*
 * Plain holder for edit-box state, where each field stays null until it is set.
 */
package cn.syvefen.android.component.meta.bubble

class MetaBubbleNormalBean {
    var showEditText: Boolean? = null
    var showKeyboard: Boolean? = null
    var editTextInFocus: Boolean? = null
    var editTextContent: String? = null
}
