package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * 星球点亮度
 */

public class Brightness implements Serializable {

    /**
     * Server-sent brightness is expected in 0 to 100, but nothing here clamps it.
     */
    public int brightness; //亮度 0-100
    public int hasClean; //是否清理 0否 1是
}
