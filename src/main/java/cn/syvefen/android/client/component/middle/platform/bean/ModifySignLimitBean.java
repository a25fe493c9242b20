/*
 * Two flags, super VIP and in-limit, plus a content text and a jump URL.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class ModifySignLimitBean implements Serializable {
    public boolean hasSuperVip;
    public boolean inLimit;
    public String content;
    public String jumpUrl;
}
