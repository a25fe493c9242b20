package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * указывает, что его можно сериализовать
 */
data class IconModel(
    var id: Long = 0L,
    var url: String? = null
) : Serializable
