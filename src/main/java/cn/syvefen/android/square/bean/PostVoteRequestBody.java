/*
 * API request body that carries a post id and the selected vote options as a single string.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

public class PostVoteRequestBody extends BaseApiBean {
    private long postId;
    private String voteSelect;//选项id,多个以逗号分开

    public long getPostId() {
        return postId;
    }

    public String getVoteSelect() {
        return voteSelect;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setVoteSelect(String voteSelect) {
        this.voteSelect = voteSelect;
    }
}
