package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class MainIconBean implements Serializable {

    public String dayTimeAddPostButton;
    /**
     * One button image for day time and one for night.
     */
    public String nightAddPostButton;

}
