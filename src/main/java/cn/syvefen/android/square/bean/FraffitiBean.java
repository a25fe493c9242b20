/*
 * Serializable entry holding template, mask and icon URLs, a local resource id and a long id.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class FraffitiBean implements Serializable {
    public String templateUrl;
    public String maskUrl;
    public String iconUrl;
    public int localResId;
    public long id;
}
