/*
 * Serializable record of one audio file (path, uri, size, date, title, duration), held by Photo as
 * audioEntity.
 */
package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

public class AudioEntity implements Serializable {
    public int ID;
    public int size;
    public String filePath;
    public String fileUri;
    public long date;
    public String title;
    public String buckName;
    public int duration;
}
