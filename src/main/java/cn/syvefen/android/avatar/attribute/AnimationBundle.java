/*
 * Bundle for an animation item whose key comes from the Animation builder using only object and
 * item names; the constructors leave playMode and loop unset.
 */
package cn.syvefen.android.avatar.attribute;

import cn.syvefen.android.avatar.builder.BuilderFactory;

public  class AnimationBundle extends ComponentBundle {
    public Integer playMode;
    public boolean loop;
    public AnimationBundle(String objectName, String itemName, String path) {
        super(objectName, itemName, path);

    }

    @Override
    protected void getKey() {
        key = BuilderFactory.getBuilder(TypeName.Animation.name).setObjectName(objectName).setItemName(itemName).generateLink();
    }

    public AnimationBundle(String objectName, String itemName) {
        super(objectName, itemName);
    }

}
