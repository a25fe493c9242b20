/*
 * Serializable reference to a post, optionally narrowed to one file index.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class SimilarBean implements Serializable {
    public long postId;
    public int fileIndex;   //没有该字段则使用postId
}
