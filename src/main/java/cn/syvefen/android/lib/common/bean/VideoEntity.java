/*
 * Serializable record of one video file; Photo reads filePath and fileUri from it for non-image
 * types.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class VideoEntity implements Serializable {
    public int ID;
    public int size;
    public int duration;
    public long date;
    public String filePath;
    public String fileUri;
    public String title;
    public String buckName;
}
