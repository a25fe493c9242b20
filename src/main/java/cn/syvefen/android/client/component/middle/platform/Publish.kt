/*
 * Singleton object exposing newPublish, whose body is empty.
 */
package cn.syvefen.android.client.component.middle.platform

object Publish {
    fun newPublish() {
    }
}
