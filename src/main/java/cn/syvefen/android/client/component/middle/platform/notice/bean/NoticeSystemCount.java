package cn.syvefen.android.client.component.middle.platform.notice.bean;

import cn.syvefen.android.lib.common.bean.SystemNotice;

import java.io.Serializable;

/**
 * 系统消息
 */
public class NoticeSystemCount implements Serializable {

    /**
     * 最近的一条系统消息
     */
    public SystemNotice notice;

    /**
     * 系统消息数目
     */
    public int systemNoticeCount;
}
