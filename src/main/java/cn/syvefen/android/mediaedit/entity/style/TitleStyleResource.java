/*
 * Serializable description of a downloadable title style: name, template id, download URL and its
 * MD5, sort order, cover image URL and a float progress value.
 */
package cn.syvefen.android.mediaedit.entity.style;

import java.io.Serializable;

public class TitleStyleResource implements Serializable {

    public String name;
    public String templateId;
    public String downloadUrl;
    public String downloadUrlMd5;
    public int sort;
    public String coverImageUrl;
    public float progress;
}
