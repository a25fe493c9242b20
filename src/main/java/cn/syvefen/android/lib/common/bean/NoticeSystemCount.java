/*
 * Pairs a system notice count with one SystemNotice object.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class NoticeSystemCount implements Serializable {

    // 系统更新消息总数
    public int systemNoticeCount;

    public SystemNotice notice;

}
