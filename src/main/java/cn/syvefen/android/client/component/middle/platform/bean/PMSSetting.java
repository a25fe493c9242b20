/*
 * Three public boolean switches, each false until set; there are no accessors, so callers read the
 * fields directly.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * PMS首页设置 实体
 */
public class PMSSetting implements Serializable {
    /**
     * 是否开启额外上报消息
     */
    public boolean showPushMsg;
    public boolean chatAibotSwitch;
    /**
     * 是否显示回关指数
     */
    public boolean showFollowCount;
}
