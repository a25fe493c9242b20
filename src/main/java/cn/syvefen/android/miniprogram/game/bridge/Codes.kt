/*
 * Numeric result codes for the bridge package, kept as top-level constants.
 */
package cn.syvefen.android.miniprogram.game.bridge

const val USER_DENY = 11011003

const val ILLEGAL_ORDER_STATUS = 11021001

const val USER_DENY_TO_PAY = 11021002

const val INSUFFICIENT_BALANCE = 32000
