/*
 * One page of Country results, with an empty flag, page index and size, and totals across all
 * pages.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;
import java.util.List;

public class CountryRespInfo implements Serializable {

    public boolean empty;

    public List<Country> content;

    public long pageSize;

    public int pageIndex;

    public int totalCount;

    public int totalPages;

}
