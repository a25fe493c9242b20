/*
 * Declares five compile-time integer constants in one object, numbered consecutively from 1000001
 * to 1000005.
 */
package cn.melvono.lib.ring_entity.conts

object H5GameConts {
    const val GAME_WPK = 1000001

    const val GAME_PET = 1000002

    const val GAME_VIRTUAL_PET = 1000003

    const val GAME_HIT_PEAR = 1000004

    const val GAME_HIT_PEAR_TEN_PLUS = 1000005
}
