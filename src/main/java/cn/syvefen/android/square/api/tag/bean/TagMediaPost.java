/*
 * Serializable page of media posts for one topic, with a flag telling whether more posts remain.
 */
package cn.syvefen.android.square.api.tag.bean;

import cn.syvefen.android.square.bean.ImgMediaPost;

import java.io.Serializable;
import java.util.List;

public class TagMediaPost implements Serializable {
    /**
     * 话题id
     */
    public long tagId;
    /**
     * 1表示还有post，0表示没有，在进行重新获取列表帖子
     */
    public String flag;
    /**
     * 帖子列表(tag_banner_type为普通话题的情况下)
     */
    public List<ImgMediaPost> posts;
}
