/*
 * Declares no methods, so implementing it adds no required behavior.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.listener

interface RingVideoPartyCreateListener {
}
