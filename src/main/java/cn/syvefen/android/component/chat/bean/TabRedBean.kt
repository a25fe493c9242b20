/*
 * Pairs an Int type code, matched against companion constants, with a visibility flag.
 */
package cn.syvefen.android.component.chat.bean

data class TabRedBean(val type: Int, val isShow: Boolean) {

    companion object {
        const val TYPE_ADDRESS = 1
        const val TYPE_CHAT = 2
    }

    /**
     * Any other type, including TYPE_CHAT, returns false.
     */
    fun isAddressType(): Boolean{
        return type == TYPE_ADDRESS
    }
}
