/*
 * Groups server error codes for the add-reply and add-comment calls. Both interfaces hold the same
 * value, 10011.
 */
package cn.syvefen.android.square.comment.api;

public class CommentApiConstant {

    public interface AddReply {
        //好评返回新增成功的状态码
        int ERROR_CODE_FRIENDLY_COMMENT_WARN = 10011;
    }

    public interface AddComment {
        //好评返回新增成功的状态码
        int ERROR_CODE_FRIENDLY_COMMENT_WARN = 10011;
    }
}
