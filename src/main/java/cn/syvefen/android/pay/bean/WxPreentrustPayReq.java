/*
 * PayClient.payWechatPreentrust sends preEntrustwebId under the query key "pre_entrustweb_id".
 */
package cn.syvefen.android.pay.bean;

import java.io.Serializable;

/**
 * 微信代扣协议 -》预约单
 */
public class WxPreentrustPayReq implements Serializable {

    public String preEntrustwebId;

}
