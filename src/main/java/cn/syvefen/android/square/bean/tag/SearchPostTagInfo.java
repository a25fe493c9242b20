/*
 * Serializable snippet for a searched tag: ids, avatar name and color, userIdEcpt, signature and
 * content text.
 */
package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;

public class SearchPostTagInfo implements Serializable {
    public int id;
    public int userId;
    public String avatarName;
    public String avatarColor;
    public String userIdEcpt;
    public String signature;
    public String content;
}
