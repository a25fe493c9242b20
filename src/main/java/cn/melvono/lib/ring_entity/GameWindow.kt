/*
 * Serializable pair of nullable window settings, both strings defaulting to null.
 */
package cn.melvono.lib.ring_entity

import java.io.Serializable

class GameWindow : Serializable {
    var fullScreen: String? = null
    var viewport: String? = null
}
