/*
 * Serializable tag card with ids, name, an optional alias, follow info and images.
 */
package cn.syvefen.android.square.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class TagImgModel implements Serializable {
    public long tagId;
    public String tagName;
    public String tagAlias; //别名 , 如果有别名显示别名
    public String followCount;
    public boolean hasFollow;
    public List<String> tagImg;

    /**
     * Prefers a non-empty alias and otherwise returns tagName, which may be null. An alias of ""
     * or null falls back to tagName.
     */
    public String getTagName(){
        if (!TextUtils.isEmpty(tagAlias)){
            return tagAlias;
        }
        return tagName;
    }
}
