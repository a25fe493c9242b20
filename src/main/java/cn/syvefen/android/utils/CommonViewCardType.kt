/*
 * Holds card type codes; a bizNewType of 5 marks a KTV card.
 */
package cn.syvefen.android.utils

interface CommonViewCardType {
    companion object {
        /**
         * KTV类型
         */
        const val COMMON_VIEW_CARD_TYPE_KTV = 5
    }
}
