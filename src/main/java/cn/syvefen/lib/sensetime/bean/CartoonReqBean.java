/*
 * Request payload carrying a gender, an image as a Base64 string and an id, all set by the
 * constructor.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class CartoonReqBean implements Serializable {

    public int gender;
    public String imgBase64;

    public long id;

    public CartoonReqBean(int gender, String imgBase64, long id) {
        this.gender = gender;
        this.imgBase64 = imgBase64;
        this.id = id;
    }
}
