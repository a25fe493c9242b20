/*
 * Image URL with width and height kept as strings, not numbers.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class HotEmotion implements Serializable {

    public String url;
    public String width;
    public String height;

}
