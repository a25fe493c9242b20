/*
 * API bean extending BaseApiBean that adds a success flag starting at false, two text fields, a
 * group id and an integer history value.
 */
package cn.syvefen.android.component.group.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

public class HistoryMessage extends BaseApiBean {

    public boolean success = false;
    public String desc;
    public String message;
    public long groupId;
    public int historyMessage;

}
