/*
 * Game parameters with defaults: null roomId, viewport "cover", fullScreen as the string "true",
 * and source 0.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class GameParamsBean implements Serializable {
    public String roomId = null;
    public String viewport = "cover";
    public String fullScreen = "true";
    public int source = 0;
}
