/*
 * Serializable type that declares no fields or methods of its own.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RingRoomCareHeadItem : Serializable
