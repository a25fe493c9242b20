/*
 * Serializable response pairing a numeric code and description with a GiftBean payload in data.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean;

import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftBean;

import java.io.Serializable;

public class GrabBoxBean implements Serializable {

    public int code;
    public String desc;
    public GiftBean data;

}
