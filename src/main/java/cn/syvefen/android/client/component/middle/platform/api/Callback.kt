/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package cn.syvefen.android.client.component.middle.platform.api

interface Callback {
  fun callback()
}
