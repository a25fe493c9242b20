/*
 * Names four stages a red envelope display can be in.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

enum class RedState {
    COUNTDOWN,
    TOOPEN,
    OPENED,
    TRANSMIT,
}
