/*
 * Component bundle carrying a color array, keyed through one of two builders chosen by its item
 * name.
 */
package cn.syvefen.android.avatar.attribute;

import cn.syvefen.android.avatar.builder.BuilderFactory;

public class ColorComponentBundle extends ComponentBundle {
    public float[] color;

    /**
     * Runs from the base constructor before color is assigned, so the key depends only on the
     * names. An item name containing "Face" (case-sensitive) goes to the Pass builder under item
     * "Makeup." with itself as param; the base isPass flag is not consulted.
     */
    @Override
    protected void getKey() {
        if (itemName.contains("Face")) {
            key = BuilderFactory.getBuilder(TypeName.Pass.name).setObjectName(objectName).setItemName("Makeup.").setParamName(itemName).generateLink();
        } else {
            key = BuilderFactory.getBuilder(TypeName.Component.name).setObjectName(objectName).setItemName(itemName).setParamName("ColorParam")
                    .generateLink();
        }
    }

    public ColorComponentBundle(String objectName, String itemName, String path) {
        super(objectName, itemName, path);
    }


    public ColorComponentBundle(String objectName, String itemName) {
        super(objectName, itemName);
    }

    public ColorComponentBundle(String objectName, String itemName, float[] color) {
        super(objectName, itemName);
        this.color = color;
    }
}
