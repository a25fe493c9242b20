/*
 * Serializable holder for one page of backpack contents: the item list, a paging cursor, the
 * owner's id and notice text.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BackPackInfo implements Serializable {

    public boolean empty;
    /**
     * 游标
     */
    public String pageCursor;
    /**
     * 最近过期道具日期
     */
    public long earliestExpiredDate;
    public ArrayList<BackPackItem> containItems;
    public String userId;
    public String noticeContent;
}
