/*
 * Holds share data for an ad: forward URL, image URL, title and subtitle. Each getter returns ""
 * instead of null, and each setter stores any value, null included, without affecting the other
 * fields.
 */
package cn.syvefen.android.ad.api.bean;

import java.io.Serializable;

public class ForwardInfo implements Serializable {
    private String forwardUrl;
    private String imgUrl;
    private String subTit;
    private String tit;

    public String getForwardUrl() {
        return forwardUrl == null ? "" : forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSubTit() {
        return subTit == null ? "" : subTit;
    }

    public void setSubTit(String subTit) {
        this.subTit = subTit;
    }

    public String getTit() {
        return tit == null ? "" : tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }
}
