/*
 * Mutable holder for one text value; it starts as an empty string and may be set to null.
 */
package cn.syvefen.lib_input.bean

class TextMessageEvent {
    var text: String? = ""
}
