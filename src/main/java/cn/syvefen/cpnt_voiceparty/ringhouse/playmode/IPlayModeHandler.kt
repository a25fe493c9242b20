/*
 * Contract for loading and removing a mode's view proxy by PlayMode.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.playmode

interface IPlayModeHandler {

    fun <T:IModeViewProxy> loadModeView(mode: PlayMode): T?

    fun removeModeView(mode: PlayMode)

}
