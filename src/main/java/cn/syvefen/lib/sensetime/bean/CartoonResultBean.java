/*
 * Result payload holding a quality flag, the id and the returned image.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class CartoonResultBean implements Serializable {

    public boolean qualityFlag;
    public long id;
    /**
     * base64位图片
     */
    public String returnBase64;
}
