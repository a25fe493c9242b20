/*
 * Mutable model of one device contact, holding its name, pinyin, id, phone numbers and a selection
 * flag. getFirstLetter derives an index letter from the pinyin. clone copies each field and gives
 * the copy its own phones list.
 */
package cn.melvono.lib.ring_util.contact

import android.text.TextUtils

import java.util.Locale

class Contact {
    var name: String? = null
    var phones: ArrayList<String> = arrayListOf()
    var pinyin: String? = null
    var id: Long = 0
    /**
     * Stores SELECTED (1) or UNSELECT (2); the default of 0 matches neither, so isSelect returns
     * false until setSelect is called.
     */
    var select: Int = 0

    fun getFirstLetter() : String? {
        // A null or empty pinyin falls under "#".
        if (TextUtils.isEmpty(pinyin)) {
            return "#"
        }

        val firstLetter = pinyin?.get(0)
        val result: String
        // Only an ASCII letter becomes the key, upper-cased: "zhang" gives "Z", while "1abc" or a
        // non-Latin first character gives "#".
        result = if (firstLetter in 'a'..'z' || (firstLetter in 'A'..'Z')){
            pinyin?.substring(0,1)?.uppercase(Locale.getDefault()).toString()
        } else {
            "#"
        }
        return result
    }

    fun isSelect() : Boolean {
        return select == SELECTED
    }

    fun setSelect(select : Boolean) {
        this.select = if (select) SELECTED else UNSELECT
    }

    companion object {

        @JvmField
        val SELECTED = 1
        @JvmField
        val UNSELECT = 2
        @JvmStatic
        fun clone(contact : Contact?) : Contact? {
            if (contact == null) {
                return null
            }
            val result = Contact()
            result.name = contact.name
            result.pinyin = contact.pinyin
            result.id = contact.id
            result.select = contact.select
            // A new list is built so that adding or removing numbers on the clone leaves the
            // original's phones unchanged; the strings themselves are shared.
            result.phones = arrayListOf()
            result.phones.addAll(contact.phones)
            return result
        }
    }
}
