/*
 * Component bundle carrying a position array, keyed by the Transform builder with param name
 * "Position" instead of the base routing.
 */
package cn.syvefen.android.avatar.attribute;

import cn.syvefen.android.avatar.builder.BuilderFactory;

public class PositionComponentBundle extends ComponentBundle {
    public float[] position;

    /**
     * Called from the base constructor before position is assigned, so the key never depends on
     * it; the base isPass flag is ignored here.
     */
    @Override
    protected void getKey() {
        key = BuilderFactory.getBuilder(TypeName.Transform.name).setObjectName(objectName).setItemName(itemName).setParamName("Position")
                .generateLink();
    }

    public PositionComponentBundle(String objectName, String itemName, String path) {
        super(objectName, itemName, path);
    }


    public PositionComponentBundle(String objectName, String itemName) {
        super(objectName, itemName);
    }

    public PositionComponentBundle(String objectName, String itemName, float[] position) {
        super(objectName, itemName);
        this.position = position;
    }
}
