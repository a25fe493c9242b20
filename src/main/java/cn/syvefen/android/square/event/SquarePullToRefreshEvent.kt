/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package cn.syvefen.android.square.event

class SquarePullToRefreshEvent
