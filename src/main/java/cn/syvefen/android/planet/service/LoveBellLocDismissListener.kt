/*
 * One-method callback that showLoveBellLocationDialogFromSquare is given.
 */
package cn.syvefen.android.planet.service

interface LoveBellLocDismissListener {
    fun onDismiss()
}
