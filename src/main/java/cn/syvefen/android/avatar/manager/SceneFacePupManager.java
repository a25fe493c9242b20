/*
 * Reads point coordinates from, and writes blend-shape weights to, the avatar's components in the
 * scene from setup. Every public getPoint overload delegates to a private getPointCoordinates that
 * builds a Component link key, fills a fresh three-float array through itemGetParamfv2 and returns
 * it. setBlendShapeValue packs an index and weight into a shared two-float buffer and writes it to
 * the Brows or Head item chosen by the type argument.
 */
package cn.syvefen.android.avatar.manager;

import cn.syvefen.android.avatar.builder.BuilderFactory;

import com.quarolor.utils.MediaLog;

import project.android.fastimage.filter.ring.AvatarFacePupComponentType;
import project.android.fastimage.filter.ring.RingRenderFacade;

public class SceneFacePupManager implements IManager {

    private static final String TAG = "SceneFacePupManager";

    /**
     * Reused on every setValue call: slot 0 holds the blend-shape index as a float and slot 1 its
     * weight, so index 5 and weight 0.8 give {5.0, 0.8}.
     */
    private final float[] blendShapeValue = new float[2];
    private int sceneHandle;

    @Override
    public void destroy() {

    }

    @Override
    public void setup(int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
    }


    public float[] getPoint(int index) {
        return getPointCoordinates(index);
    }

    public float[] getPoint(int index, int aeType) {
        return getPointCoordinates(index, aeType);
    }

    /**
     * Uses the Default object with the given item name.
     */
    public float[] getPoint(int index, String itemName) {
        return getPointCoordinates(index, itemName);
    }

    public float[] getPoint(int index, String objectName, String itemName) {
        return getPointCoordinates(index, objectName, itemName);
    }

    /**
     * Always reads PointPosition<index> of the Default object's Head item.
     */
    private float[] getPointCoordinates(int index) {
        float[] value = new float[3];
        String key = BuilderFactory.getBuilder("Component")
                .setObjectName("Default")
                .setItemName("Head")
                .setParamName("PointPosition" + index)
                .generateLink();
        MediaLog.d(TAG, "getPointCoordinates key = " + key);
        int ret = RingRenderFacade.itemGetParamfv2(sceneHandle, key, value, value.length);
        MediaLog.d(TAG, "getPointCoordinates result = " + (ret > 0 ? "success" : "failed"));
        // The array is returned whatever ret says; if the native call writes nothing, it still
        // holds the zeros Java starts it with.
        return value;
    }

    private float[] getPointCoordinates(int index, String objectName, String itemName) {
        float[] value = new float[3];

        String key;
        // Body items expose BonePosition<index>; all other items expose PointPosition<index>.
        if("Body".equals(itemName)) {
            key = BuilderFactory.getBuilder("Component")
                    .setObjectName(objectName)
                    .setItemName(itemName)
                    .setParamName("BonePosition" + index)
                    .generateLink();
        } else {
            key = BuilderFactory.getBuilder("Component")
                    .setObjectName(objectName)
                    .setItemName(itemName)
                    .setParamName("PointPosition" + index)
                    .generateLink();
        }
        MediaLog.d(TAG, "getPointCoordinates key = " + key);
        int ret = RingRenderFacade.itemGetParamfv2(sceneHandle, key, value, value.length);
        MediaLog.d(TAG, "getPointCoordinates result = " + (ret > 0 ? "success" : "failed"));
        return value;
    }

    private float[] getPointCoordinates(int index, int aeType) {
        float[] value = new float[3];
        // aeType is compared with the enum constant's ordinal: the eyebrow type reads from Brows,
        // every other value from Head.
        String key = BuilderFactory.getBuilder("Component")
                .setObjectName("Default")
                .setItemName(aeType == AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_EYEBROW.ordinal() ? "Brows" : "Head")
                .setParamName("PointPosition" + index)
                .generateLink();
        // Unlike the other overloads, the result is neither checked nor logged.
        RingRenderFacade.itemGetParamfv2(sceneHandle, key, value, value.length);
        return value;
    }

    private float[] getPointCoordinates(int index, String itemName) {
        float[] value = new float[3];
        String key = BuilderFactory.getBuilder("Component")
                .setObjectName("Default")
                .setItemName(itemName)
                .setParamName("PointPosition" + index)
                .generateLink();
        MediaLog.d(TAG, "getPointCoordinates key = " + key);
        int ret = RingRenderFacade.itemGetParamfv2(sceneHandle, key, value, value.length);
        MediaLog.d(TAG, "getPointCoordinates result = " + (ret > 0 ? "success" : "failed"));
        return value;
    }

    public void setBlendShapeValue(int aeType, int blendShapeIndex, float value) {
        setValue(aeType, blendShapeIndex, value);
    }

    private void setValue(int aeType, int blendShapeIndex, float value) {
        blendShapeValue[0] = blendShapeIndex;
        blendShapeValue[1] = value;
        String key;
        // Same ordinal test as the point lookup: the eyebrow type targets the BlendShape parameter
        // of Brows, anything else that of Head.
        if (aeType == AvatarFacePupComponentType.AVATAR_BLEND_SHAPE_TYPE_EYEBROW.ordinal()) {
            key = BuilderFactory.getBuilder("Component")
                    .setObjectName("Default")
                    .setItemName("Brows")
                    .setParamName("BlendShape")
                    .generateLink();
        } else {
            key = BuilderFactory.getBuilder("Component")
                    .setObjectName("Default")
                    .setItemName("Head")
                    .setParamName("BlendShape")
                    .generateLink();
        }
        MediaLog.d(TAG, "setValue key = " + key + ", blendShape index = " + blendShapeIndex + ",value = " + value);
        // Both slots are sent together with count 2, so index and weight go out as one parameter
        // write.
        int ret = RingRenderFacade.itemSetParamfv2(sceneHandle, key, blendShapeValue, blendShapeValue.length);
        MediaLog.d(TAG, "setValue result = " + (ret > 0 ? "success" : "failed"));
    }
}
