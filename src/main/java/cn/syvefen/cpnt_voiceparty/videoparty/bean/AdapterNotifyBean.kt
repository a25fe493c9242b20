/*
 * Pairs an action type code with an optional payload, serializable for passing.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class AdapterNotifyBean(
    var actionType: Int,
    var data: Any?
) : Serializable
