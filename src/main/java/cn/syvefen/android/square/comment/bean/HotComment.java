/*
 * Payload of getHotComments: the hot comments plus the isHasAll flag.
 */
package cn.syvefen.android.square.comment.bean;

import java.io.Serializable;
import java.util.List;

public class HotComment implements Serializable {
    public List<CommentInfo> comments;
    public boolean isHasAll;
}
