/*
 * Serializable holder for one delivery address; every field is a public string assigned directly,
 * and country starts preset rather than null.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * 地址 Bean
 */
public class AddressInfo implements Serializable {
    public String address;
    public String area;
    public String city;
    public String country="中国";
    public String createTime;
    public String id;
    public String province;
    public String receiver;
    public String remark;
    public String telPhone;
    public String userIdEcpt;
}
