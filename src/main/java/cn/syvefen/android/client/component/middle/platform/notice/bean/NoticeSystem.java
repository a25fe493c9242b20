/*
 * Groups system notices for display: carousel entries, a list of notices, and a flag string kept
 * alongside them, all public fields that stay null until set.
 */
package cn.syvefen.android.client.component.middle.platform.notice.bean;

import cn.syvefen.android.lib.common.bean.NoticeSystemCarousel;
import cn.syvefen.android.lib.common.bean.SystemNotice;

import java.io.Serializable;
import java.util.List;

public class NoticeSystem implements Serializable {

    /**
     * 系统通知轮播
     */
    public List<NoticeSystemCarousel> carousel;

    /**
     * 系统通知：列表
     */
    public List<SystemNotice> notices;

    /**
     * 标志位
     */
    public String flag;


}
