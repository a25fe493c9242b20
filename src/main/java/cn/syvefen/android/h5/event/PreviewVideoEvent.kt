/*
 * Holds one mutable open flag, which is false unless the caller sets it.
 */
package cn.syvefen.android.h5.event

class PreviewVideoEvent(var open: Boolean = false)
