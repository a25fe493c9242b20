/*
 * Serializable wrapper that pairs a follow list page with the counts in MetricInfo.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 *
 * 其他数据实体
 */
public class FollowDataBean implements Serializable {
    public FollowInfo followInfo;
    public MetricInfo metricInfo;
}
