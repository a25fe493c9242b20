/*
 * Serializable camera setup holding position and focus vectors, field of view, and an optional
 * name and offset; the three constructors fill growing prefixes of these fields and leave the rest
 * at their defaults.
 */
package cn.syvefen.android.avatar.attribute;

import java.io.Serializable;
import java.util.Arrays;

public class CameraConfig implements Serializable {
    public float[] cameraPosition;
    public float[] cameraFocus;
    public float fov;
    public String name;
    public float offset;
    public float pub;
    public float bubbleX;
    public float bubbleY;
    /**
     * Prints only position, focus, fov, name and offset; pub and the bubble coordinates are left
     * out.
     */
    @Override
    public String toString() {
        return "CameraConfig{" +
                "cameraPosition=" + Arrays.toString(cameraPosition) +
                ", cameraFocus=" + Arrays.toString(cameraFocus) +
                ", fov=" + fov +
                ", name='" + name + '\'' +
                ", offset=" + offset +
                '}';
    }

    public CameraConfig(float[] cameraPosition, float[] cameraFocus, float fov) {
        // The arrays are stored by reference, so later writes to the caller's arrays change this
        // config too.
        this.cameraPosition = cameraPosition;
        this.cameraFocus = cameraFocus;
        this.fov = fov;
    }

    public CameraConfig(float[] cameraPosition, float[] cameraFocus, float fov, String name) {
        this.cameraPosition = cameraPosition;
        this.cameraFocus = cameraFocus;
        this.fov = fov;
        this.name = name;
    }

    public CameraConfig(float[] cameraPosition, float[] cameraFocus, float fov, String name, float offset) {
        this.cameraPosition = cameraPosition;
        this.cameraFocus = cameraFocus;
        this.fov = fov;
        this.name = name;
        this.offset = offset;
    }
}
