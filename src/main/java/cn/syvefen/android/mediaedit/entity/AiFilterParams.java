/*
 * Holds one AI filter option: an icon resource, a display name, a model name and a strength.
 * Equality and the hash code use only the model name, so options with the same model count as the
 * same entry.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;
import java.util.Objects;

public class AiFilterParams implements Serializable {
    public int resId;
    public String localName;
    public String modelName;
    public int progress;

    public AiFilterParams() {
    }

    public AiFilterParams(int resId, String localName, String modelName) {
        this.resId = resId;
        this.localName = localName;
        this.modelName = modelName;
        // The model name "none" starts at strength 0, and any other name starts at 80.
        this.progress = "none".equals(modelName) ? 0 : 80;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AiFilterParams that = (AiFilterParams) obj;
        return Objects.equals(modelName, that.modelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(modelName);
    }
}
