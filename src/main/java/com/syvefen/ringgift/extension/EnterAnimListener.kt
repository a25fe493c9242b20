/*
 * Declares one callback, enterAnimEnd, which receives an Int position.
 */
package com.syvefen.ringgift.extension

interface EnterAnimListener {
    fun enterAnimEnd(position: Int)
}
