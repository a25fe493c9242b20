/*
 * Holds a list of official system notices together with a flag string, as one serializable value.
 */
package cn.syvefen.android.client.component.middle.platform.notice.bean;

import cn.syvefen.android.lib.common.bean.SystemNotice;

import java.io.Serializable;
import java.util.List;

public class OfficialNotices implements Serializable {
    public List<SystemNotice> notices;
    public String flag;

}
