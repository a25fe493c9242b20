/*
 * String constants naming comment content kinds: image, text, and text with image.
 */
package cn.syvefen.android.square.post.bean;

public class CommentType {
    public static final String IMAGE="IMAGE";
    public static final String TEXT="TEXT";
    public static final String TEXT_IMAGE="TEXT_IMAGE";
}
