/*
 * Same shape as NoticeSystemCount: a notice count plus one SystemNotice.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class OfficialPage implements Serializable {

    // 系统消息总数
    public int systemNoticeCount;
    //system 官方页 主信息
    public SystemNotice notice;

}
