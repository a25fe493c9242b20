/*
 * Serializable entry tying an id, a tag and an image URL to optional sticker layout taken from
 * TemplateProperty.Property. Equality and hashing use only imgUrl, so hash sets and indexOf treat
 * entries with the same image URL as one, even when id, tag or property differ.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;
import java.util.Objects;

public class StickyTempParam implements Serializable {
    public int id;
    public String tag;
    public String imgUrl;
    public TemplateProperty.Property property;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StickyTempParam that = (StickyTempParam) o;
        // Two entries whose imgUrl are both null are equal, because Objects.equals treats two
        // nulls as equal.
        return Objects.equals(imgUrl, that.imgUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imgUrl);
    }

    public StickyTempParam() {
    }

    public StickyTempParam(int id, String tag, String imgUrl) {
        this.id = id;
        this.tag = tag;
        this.imgUrl = imgUrl;
    }

    /**
     * Same as the three-argument constructor but also sets property; that constructor leaves
     * property null.
     */
    public StickyTempParam(int id, String tag, String imgUrl, TemplateProperty.Property property) {
        this.id = id;
        this.tag = tag;
        this.imgUrl = imgUrl;
        this.property = property;
    }
}
