/*
 * Serializable response holder with a flag for showing the super VIP entry and a list of GuardProp
 * entries, which stays null until assigned.
 */
package cn.syvefen.android.client.component.middle.platform.bean.user;

import java.io.Serializable;
import java.util.List;

public class GuardPropData implements Serializable {

    /**
     * 是否显示超级vip入口
     */
    public boolean showSuperVIP;
    public List<GuardProp> defendGifts;
}
