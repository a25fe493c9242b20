/*
 * Serializable holder for a forward target's link, image, title and subtitle strings.
 */
package cn.syvefen.android.square.api.tag.bean;

import java.io.Serializable;

public class ForwardInfoVo implements Serializable {

    private String forwardUrl;

    private String imgUrl;

    private String subTit;

    private String tit;

}
