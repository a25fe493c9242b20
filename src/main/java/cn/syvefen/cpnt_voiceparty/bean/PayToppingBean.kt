/*
 * Serializable class with no fields, so instances carry nothing beyond their type.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class PayToppingBean:Serializable
