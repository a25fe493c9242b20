/*
 * Pairs a UserFilterConf with an item identity string; both may be null.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * 心动铃名单弹窗
 */
public class LoveBellFilter implements Serializable {

    public UserFilterConf userFilterConf;
    public String itemIdentity;


}
