/*
 * Shows a post's topic tags and routes taps on them. The tag view is set up once in init. Each
 * bind loads the tags, puts a campus-bar tag first when the post has a named campus, and installs
 * a handler that opens the school bar or the tag's square page and then reports the tap.
 */
package cn.syvefen.android.component.square.post.component

import android.text.TextUtils
import android.view.View

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.square.bean.Tag
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentTopicBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.basic.utils.ListUtils

/*
话题
 */
class PostTopicComponent(var bind: PostComponentTopicBinding) :
    BaseComponent<PostComponentTopicBinding, Post>(bind) {

    init {
        bind.flowTagView.onCreate()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(data: Post, i: Int) {
        super.onBind(data, i)
        // With no tags the block is hidden and the return skips the campus tag, even if the post
        // has a campus.
        if (ListUtils.isEmpty(data.tags)) {
            bind.root.visibility = View.GONE
            return
        } else {
            bind.root.visibility = View.VISIBLE
        }
        bind.flowTagView.onBind(data.tags)
        data.campusModel?.let {
            if (!TextUtils.isEmpty(it.name)) {
                val tag = Tag()
                tag.id = it.schoolId.toLong()
                // The click handler matches on this name, so any tag named 校园吧, whether inserted
                // here or from the post's own list, opens the school bar.
                tag.name = "校园吧"
                bind.flowTagView.add(tag, 0)
            }
        }
        bind.flowTagView.onTagClick { tag ->
            try {
                if (TextUtils.equals(tag.name, "校园吧")) {
                    RingRouter.instance().route("/square/schoolBar")
                        .navigate()
                } else {
                    RingRouter.instance().route("/square/tagSquareActivity")
                        .withString("topic", "#" + tag.name)
                        .withLong("tagId", tag.id)
                        .navigate()
                }
                dataAction?.onItemPartClickListener?.onItemTagClick(
                    data,
                    tag.id.toString() + ""
                )
            } catch (e: Exception) {
                // Any exception from routing or the listener is printed and dropped, so a failed
                // tap does not crash the list.
                e.printStackTrace()
            }

        }
    }
}
