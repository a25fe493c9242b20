/*
 * Contract for a page's analytics identity, made of an id and a parameter map, consumed by
 * onPageStart and onPageEnd.
 */
package cn.syvefen.android.lib.analyticsV2;

import java.util.Map;

public interface IPageParams {
    /**
     * 对应@PageID字段
     */
    String id();

    /**
     * 页面参数
     */
    Map<String,Object> params();
}
