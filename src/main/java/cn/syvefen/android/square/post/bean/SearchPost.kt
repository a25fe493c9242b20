/*
 * Holds a search result: matched posts, related tags, a search id that defaults to "-1", and an
 * optional operation entry. It can also merge the tags into the post list for display.
 */
package cn.syvefen.android.square.post.bean

import cn.syvefen.android.square.bean.SearchResultOperation
import cn.syvefen.android.square.bean.tag.SearchTag
import java.io.Serializable

/**
 * 搜索条件下的相关Post聚合
 */
data class SearchPost(
        var tagInfos: List<SearchTag> = ArrayList(),
        var posts: List<Post> = ArrayList(),
        var searchId: String = "-1",
        var searchResultOperation: SearchResultOperation?,
) : Serializable {

    /**
     * Gives the id of the last post, or 0 when there are no posts.
     */
    fun lastPostId(): Long {
        return if (posts.size == 0) {
            0L
        } else {
            posts[posts.size - 1].id
        }
    }

    //tag依次插到第5、10、15…个位置，列表不够长时不插
    fun toComplexData(): MutableList<Serializable> {
        val mixList: MutableList<Serializable> = ArrayList()
        mixList.addAll(posts)
        val tagSize: Int = tagInfos.size
        for (index in 0 until tagSize) {
            // Positions are counted in the growing mixed list, so each inserted tag shifts the
            // later posts; with 12 posts and 3 tags, tags land at 4 and 9, and the third is
            // dropped.
            if (mixList.size > (index + 1) * 5 - 1) {
                mixList.add((index + 1) * 5 - 1, tagInfos[index])
            }
        }
        return mixList
    }
}
