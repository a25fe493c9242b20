/*
 * Serializable reference to a mini-program by title, id and start path.
 */
package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

public class SMPSmpModel implements Serializable {
    public String title;
    public String smpId;
    public String smpStartPath;
}
