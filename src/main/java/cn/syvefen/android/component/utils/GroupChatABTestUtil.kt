/*
 * Answers group chat feature switches from two sources. Three switches read boolean flags from the
 * remote config map group_chat_limit. The other two read single-character experiment values and
 * are on only when the value is 'a'.
 */
package cn.syvefen.android.component.utils

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

import java.util.HashMap

object GroupChatABTestUtil {

    /**
     * 群相关数量限制
     */
    @JvmStatic
    fun groupDetailPreview():Boolean {
        val groupChatLimit = RingConfigCenter.getXObj<HashMap<String, Any>>("group_chat_limit")
        // Only a Boolean true counts. A missing map, a missing key, or a non-Boolean value such as
        // the string "true" all yield false.
        return groupChatLimit?.get("group_detail_preview") == true
    }

    @JvmStatic
    fun groupSquareCreate():Boolean{
        val groupChatLimit = RingConfigCenter.getXObj<HashMap<String, Any>>("group_chat_limit")
        return groupChatLimit?.get("group_square_create") == true
    }

    @JvmStatic
    fun groupSquareEntrance():Boolean{
        val groupChatLimit = RingConfigCenter.getXObj<HashMap<String, Any>>("group_chat_limit")
        // The key read here is group_address_book_enterance, as written, not a name derived from
        // the method.
        return groupChatLimit?.get("group_address_book_enterance") == true
    }

    @JvmStatic
    fun showGridItem(): Boolean {
        // Only the variant 'a' returns true, and every other value returns false. The same rule
        // applies to the next switch.
        return Exp.getValue("210389",
            Char::class,
            ExpUtils.default(Char::class),
            false
        ) == 'a'
    }

    @JvmStatic
    fun showNewGroupChatHalfWindow():Boolean{
        return Exp.getValue(
            "210619",
            Char::class,
            ExpUtils.default(Char::class),
            false
        ) == 'a'
    }

}
