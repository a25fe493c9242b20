/*
 * Body for addComment's sourceType overload and for addReply; postId and commentId are boxed, so
 * either may be left null.
 */
package cn.syvefen.android.square.comment.bean;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.io.Serializable;
import java.util.List;

public class RequestComment implements Serializable {
    public String state;

    public Long postId;

    public Long commentId;

    public String md5;

    public List<CommentFile> fileModels;

    public String content;

    public List<AtInfo> atInfoModels;
}
