/*
 * Assembles dot-separated parameter keys from five public parts. The setters fill the parts, and
 * generateLink validates the first four and gives each a trailing dot. It then joins all five,
 * drops one final dot and calls clearCache. Subclasses override clearCache to keep their preset
 * parts for the next call.
 */
package cn.syvefen.android.avatar.builder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ParamBuilder implements IBuilder {

    private static final String END_FLAG = ".";

    public String targetName = "";
    public String typeName = "";
    public String objectName = "";
    public String itemName = "";
    public String paramName = "";

    @Override
    public String generateLink() {
        // If this throws, clearCache is skipped, so the parts stay as set for the next call.
        checkArguments();
        // Example: parts "A.", "B.", "Skeleton.", "Walk." and "Playing" give
        // "A.B.Skeleton.Walk.Playing"; with paramName empty the joined "A.B.Skeleton.Walk." loses
        // its final dot.
        String result = targetName + typeName + objectName + itemName + paramName;
        if (result.endsWith(END_FLAG)) {
            result = result.substring(0, result.length() - 1);
        }
        clearCache();
        return result;
    }

    /**
     * Each required part is checked in order and gets a dot appended in place, so the stored field
     * keeps the dot and a later call adds no second one; paramName is neither checked nor
     * dot-terminated.
     */
    private void checkArguments() {
        if (TextUtils.isEmpty(targetName)) {
            throw new IllegalArgumentException("targetName must not be null or empty");
        }

        if (!targetName.endsWith(END_FLAG)) {
            targetName += END_FLAG;
        }

        if (TextUtils.isEmpty(typeName)) {
            throw new IllegalArgumentException("typeName must not be null or empty");
        }

        if (!typeName.endsWith(END_FLAG)) {
            typeName += END_FLAG;
        }

        if (TextUtils.isEmpty(objectName)) {
            throw new IllegalArgumentException("objectName must not be null or empty");
        }

        if (!objectName.endsWith(END_FLAG)) {
            objectName += END_FLAG;
        }

        if (TextUtils.isEmpty(itemName)) {
            throw new IllegalArgumentException("itemName must not be null or empty");
        }

        if (!itemName.endsWith(END_FLAG)) {
            itemName += END_FLAG;
        }
    }

    /**
     * The base reset clears all five parts, so a plain ParamBuilder needs target and type set
     * again before each link.
     */
    protected void clearCache() {
        targetName = "";
        typeName = "";
        objectName = "";
        itemName = "";
        paramName = "";
    }

    public ParamBuilder setTargetName(@NonNull String targetName) {
        if (TextUtils.isEmpty(targetName)) {
            throw new IllegalArgumentException("targetName must not be null or empty");
        }
        this.targetName = targetName;
        return this;
    }

    public ParamBuilder setTypeName(@NonNull String typeName) {
        if (TextUtils.isEmpty(typeName)) {
            throw new IllegalArgumentException("typeName must not be null or empty");
        }
        this.typeName = typeName;
        return this;
    }

    /**
     * Empty values are accepted here; generateLink is where they are rejected.
     */
    public ParamBuilder setObjectName(@NonNull String objectName) {
        this.objectName = objectName;
        return this;
    }


    public ParamBuilder setItemName(@NonNull String itemName) {
        this.itemName = itemName;
        return this;
    }

    /**
     * Null becomes empty, which makes the link end at the item name.
     */
    public ParamBuilder setParamName(String paramName) {
        this.paramName = paramName == null ? "" : paramName;
        return this;
    }

}
