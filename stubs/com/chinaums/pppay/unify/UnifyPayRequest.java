// Stand-in for ChinaUMS' unified pay plugin SDK (com.chinaums.pppay.unify.UnifyPayRequest; not served
// by a registry): the request a pay call hands the plugin, its channel ("01" WeChat, "04" Alipay
// mini program, as PayClient sets them) and the order data from the server.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
