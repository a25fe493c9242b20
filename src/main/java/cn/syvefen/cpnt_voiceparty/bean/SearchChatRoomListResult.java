/*
 * Serializable page of chat room search results with its search id, total, page index and a flag
 * for more pages.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import java.io.Serializable;
import java.util.List;

public class SearchChatRoomListResult implements Serializable {
    // 搜索唯一id
    public String searchId;

    /**
     * Boxed, so total and pageIndex can be null when absent.
     */
    public Integer total;

    public Integer pageIndex;

    public boolean hasMore;

    public List<SearchChatRoomResult> searchChatRoomModels;

}
