/*
 * Marker class with no fields, so only its type carries meaning.
 */
package cn.syvefen.android.h5.event

class ZoomOutEvent
