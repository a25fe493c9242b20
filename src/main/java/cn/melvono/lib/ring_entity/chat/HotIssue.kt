/*
 * A hot issue entry: a flag plus an icon Url, neither nullable.
 */
package cn.melvono.lib.ring_entity.chat

import java.io.Serializable

data class HotIssue(
    var issue: Boolean,
    var url: Url
) : Serializable
