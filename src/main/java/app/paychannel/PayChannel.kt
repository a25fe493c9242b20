/*
 * Holds one pay channel's icon, name, enum code and selection flag; equality compares all four.
 */
package app.paychannel

data class PayChannel(val icon: Int,
                      val name: String,
                      val enum: Int,
                      val isSelected: Boolean)
