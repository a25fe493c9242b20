/*
 * Serializable set of count figures for a user. All counts are kept as strings, so callers must
 * parse them before doing arithmetic.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class MetricInfo  implements Serializable {
    /**
     * 备注数量
     */
    public String remarkCount;
    /**
     * 关注数量
     */
    public String followCount;
    /**
     * 朋友数量
     */
    public String friendCount;

    /**
     * 粉丝数量
     */
    public String fansCount;
    /**
     * MP数量
     */
    public String mpCount;
    /**
     * 特别关心数量
     */
    public String spConcernCount;
    /**
     * 收藏的分组数量
     */
    public String collectGroupCount;

}
