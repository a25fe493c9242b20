/*
 * Serializable page of search tags. The defaults mark an unfilled result: errorCode -1, hasMore
 * true and a searchId of " -1" with a leading space.
 */
package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;
import java.util.List;

public class SearchTagInfo implements Serializable {
    public String searchId = " -1";
    public List<SearchTag> tagInfos;
    public boolean hasMore = true;
    public int errorCode = -1;
    public String errorMsg = "";
}
