/*
 * Serializable country calling-code entry. getSort computes a pinyin form of the name on its first
 * call and caches it in sort for alphabetical ordering.
 */
package cn.syvefen.android.lib.common.bean;

import cn.syvefen.android.lib.common.utils.PinYinUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 国家区号
 */
public class Country implements Serializable {

    public String id;
    public String name;
    public String icon;
    public String phoneArea;
    public boolean predefined;

    public Date createTime;
    public Date modifyTime;
    public Date deleteTime;

    public String getName() {
        return name;
    }

    /**
     * 根据首字母排序，方便展示
     */
    String sort;

    public String getSort() {
        // Computed once, lazily; a later change to name does not refresh the cached value.
        if (sort == null) {
            sort = PinYinUtils.getPinyin(name);
        }
        return sort;
    }
}
