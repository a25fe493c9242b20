/*
 * Serializable record of one comment: its text, the author's signature, and the post and comment
 * ids.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class HotComment implements Serializable {
    public String signature;   // 用户签名
    public String content;   // 评论内容
    public long postId;
    public long commentId;
}
