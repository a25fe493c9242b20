/*
 * Serializable event with no fields; its type alone is the signal.
 */
package cn.syvefen.lib.sensetime.event

import java.io.Serializable

class UpdateFaceEvent : Serializable
