/*
 * One file attached to a comment: its type, URL, width and height.
 */
package cn.syvefen.android.square.comment.bean;

import java.io.Serializable;

public class CommentFile implements Serializable {
    public String type;
    public String url;
    public int width;
    public int height;
}
