/*
 * Identifies a scene component by object and item name: each constructor sets the names, decides
 * whether the item is a makeup pass, then builds the key. Equality and hashing rest on that key
 * alone, and subclasses override getKey to route through other builders.
 */
package cn.syvefen.android.avatar.attribute;

import cn.syvefen.android.avatar.builder.BuilderFactory;

import java.io.Serializable;
import java.util.Objects;

public class ComponentBundle implements Serializable {

    public String objectName;
    public String itemName;
    public String path;
    public boolean isPass;
    public String key;

    public ComponentBundle(String objectName, String itemName, String path) {
        this.objectName = objectName;
        this.itemName = itemName;
        this.path = path;
        getPass();
        getKey();
    }

    private void getPass() {
        // True for exactly seven item names, matched case-sensitively; itemName must be non-null
        // here.
        isPass = itemName.equals("Makeup") || itemName.equals("Blush") || itemName.equals("EyeShadow") || itemName.equals("EyeLiner") || itemName.equals("LipSticker") || itemName.equals("Beard") || itemName.equals("Cosmetics");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComponentBundle bundle = (ComponentBundle) o;
        // Two bundles of the same class with equal keys are equal even if their paths differ.
        return Objects.equals(key, bundle.key);
    }

    protected void getKey() {
        if (isPass) {
            // Makeup itself gets an empty param name; e.g. "Blush" is keyed as item "Makeup" with
            // param "Blush".
            key = BuilderFactory.getBuilder(TypeName.Pass.name).setObjectName(objectName).setItemName("Makeup").setParamName(itemName.equals("Makeup") ? "" : itemName).generateLink();
        } else {
            key = BuilderFactory.getBuilder(TypeName.Component.name).setObjectName(objectName).setItemName(itemName).generateLink();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }

    public ComponentBundle(String objectName, String itemName) {
        this.objectName = objectName;
        this.itemName = itemName;
        getPass();
        getKey();
    }
}
