/*
 * An event type with no fields, so the class itself is the whole message.
 */
package cn.syvefen.cpnt_voiceparty.event

class RandomMatchPartyEvent
