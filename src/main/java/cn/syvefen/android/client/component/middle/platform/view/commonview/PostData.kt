/*
 * Implementers receive a post as a JSON string through setPostJson.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

interface PostData {
    fun setPostJson(postJson: String)
}
