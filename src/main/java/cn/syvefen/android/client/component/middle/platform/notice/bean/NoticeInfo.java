/*
 * Carries a list of notices together with the count of those not yet read, as one serializable
 * value.
 */
package cn.syvefen.android.client.component.middle.platform.notice.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;

import java.io.Serializable;
import java.util.List;

public class NoticeInfo implements Serializable {
    public int noReadNoticeCounts;
    public List<Notice> notices;
}
