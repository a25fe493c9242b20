/*
 * An empty serializable type that carries no fields, only its type.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyAvatarRefresh : Serializable
