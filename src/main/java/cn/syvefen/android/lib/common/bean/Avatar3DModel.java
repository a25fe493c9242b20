/*
 * Serializable avatar result holding an id, a parameter string and an image url, with
 * avatarVersion defaulting to 2.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * 展示接口返回的参数的对象
 */
public class Avatar3DModel implements Serializable {

    public int avatarId;
    public String params;
    public String imageUrl;

    //2D,
    public int avatarVersion = 2;

}
