/*
 * An event carrying an integer type, matched against the three constants below.
 */
package cn.melvono.lib.ring_entity

import androidx.annotation.Keep

const val EVENT_HEAVEN_INIT = 0
const val EVENT_HEAVEN_RUNNING = 1
const val PRIVACY_RULE_CLICK = 2

@Keep
class SchedulerEvent(val type: Int)
