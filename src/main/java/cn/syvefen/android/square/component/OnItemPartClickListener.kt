/*
 * Callbacks for taps on parts of a post item: the partake create button, tags, votes, audio,
 * video, pictures and the POI part.
 */
package cn.syvefen.android.square.component

import cn.syvefen.android.square.post.bean.Post

interface OnItemPartClickListener {
    fun onPartakeCreateBtnClick(post: Post?)
    fun onItemTagClick(post: Post?, tag: String?)
    fun onItemVoteClick(post: Post?)
    fun onItemAudioClick(post: Post?)
    fun onItemVideoClick(post: Post?)
    fun onItemPictureClick(post: Post?)
    fun onItemPOIClick(post: Post?)
}
