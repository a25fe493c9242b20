/*
 * Wraps a list of posts; Keep shields it from code shrinking.
 */
package cn.syvefen.android.component.usercenter.bean;

import androidx.annotation.Keep;

import cn.syvefen.android.square.post.bean.Post;

import java.util.List;

@Keep
public class TopicList {
    public List<Post> postList;
}
