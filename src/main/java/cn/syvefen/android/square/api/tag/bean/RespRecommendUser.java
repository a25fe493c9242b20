/*
 * Response holder for recommended creators, with a helper that drops those with fewer than three
 * posts.
 */
package cn.syvefen.android.square.api.tag.bean;

import cn.syvefen.android.square.bean.RecommendCreatorBean;

import java.io.Serializable;
import java.util.List;

public class RespRecommendUser implements Serializable {
    public List<RecommendCreatorBean> recUsers;
    public long totalCount;

    /**
     * 移除发帖数少于 3 的用户
     *
     * @return 被过滤后的用户
     */
    public List<RecommendCreatorBean> getFilteredUsers() {
        if (recUsers == null) {
            return null;
        }
        // Iterating backward means removing index i cannot shift any element not yet visited. The
        // filter changes recUsers in place.
        for (int i = this.recUsers.size() - 1; i >= 0; i--) {
            if (this.recUsers.get(i).postNum < 3) {
                this.recUsers.remove(i);
            }
        }
        return this.recUsers;
    }
}
