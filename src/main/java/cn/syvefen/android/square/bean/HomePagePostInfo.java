/*
 * API result bean that carries a list of posts, an integer feed type code and the earliest post
 * time.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;
import cn.syvefen.android.square.post.bean.Post;

import java.util.List;

public class HomePagePostInfo extends BaseApiBean {
    private int type;//0.推荐 1.关注 2.最新 3.带话题
    private List<Post> postList;
    /**
     * Defaults to -1 rather than 0, so an unset value can be told apart from a real time.
     */
    public long earliestPostTime = -1;

    public List<Post> getPostList() {
        return postList;
    }

    public int getType() {
        return type;
    }

    public void setPostList(List<Post> postList) {
        this.postList = postList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
