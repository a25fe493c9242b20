/*
 * Event wrapper holding one Post passed in at construction; the field stays public and can be
 * reassigned.
 */
package cn.syvefen.android.square.bean;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.square.post.bean.Post;

@ClassExposed
public class UserHomeDataEvent {
    /**
     * 当前浏览的贴子
     */
    public  Post currentPost;

    public UserHomeDataEvent(Post post){
        this.currentPost = post;
    }
}
