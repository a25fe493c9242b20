/*
 * Serializable holder of background-image limit data: whether the limit is reached, super-VIP
 * status, a switch flag, toast text and a jump URL.
 */
package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

public class BgImageLimitBean implements Serializable {
    /**
     * 当前背景图是否上限
     */
    public boolean inLimit;
    /**
     * 是否拥有超级会员
     */
    public boolean hasSuperVip;
    /**
     * 开关控制
     */
    public boolean limitSwitch;
    /**
     * 上限提示
     */
    public String toast;
    public String jumpUrl;

}
