/*
 * One page of user search results. hasMore starts true, errorCode -1 and errorMsg empty until a
 * response sets them.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;
import java.util.List;

public class SearchUserResult implements Serializable {
    public String searchId;
    public int count;
    public int order;
    public String lightWord;
    public List<SearchUser> data;
    public boolean hasMore = true;
    public boolean showJumpContent;
    public int errorCode = -1;
    public String errorMsg ="";
}
