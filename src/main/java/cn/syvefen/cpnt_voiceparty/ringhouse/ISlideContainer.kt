/*
 * Contract for a slide container that can show party closing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

interface ISlideContainer {
    fun showPartyClose()
}
