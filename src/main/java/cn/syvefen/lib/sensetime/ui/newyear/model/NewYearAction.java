/*
 * Serializable holder for one action: camera focus and position vectors, a field of view and an
 * action URL.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model;

import java.io.Serializable;

public class NewYearAction implements Serializable {
    public float[] cameraFocus;
    public float[] cameraPosition;
    public float fov;
    public String actionUrl;
}
