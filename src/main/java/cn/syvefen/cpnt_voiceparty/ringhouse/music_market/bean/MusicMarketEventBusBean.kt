/*
 * Serializable event payload whose only content is a nullable event name, which defaults to null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import java.io.Serializable

class MusicMarketEventBusBean(var eventName: String? = null) : Serializable
