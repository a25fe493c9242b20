/*
 * Applies position, rotation and scale to named scene objects by sending three floats per call to
 * RingRenderFacade under a "Transform" link key. Each kind has one Coordinates instance, seeded
 * with identity defaults in the constructor and reused on every call. Each call overwrites that
 * instance's object name and values before the key is built. Input arrays are checked first, and a
 * null array or one shorter than three leaves everything unchanged. The scene handle comes from
 * setup.
 */
package cn.syvefen.android.avatar.manager;

import cn.syvefen.android.avatar.attribute.Coordinates;
import cn.syvefen.android.avatar.builder.BuilderFactory;

import com.quarolor.utils.MediaLog;

import java.util.Arrays;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class SceneTransformManager implements IManager {
    private static final String TAG = "SceneTransformManager";
    private int sceneHandle;
    private final Coordinates position = new Coordinates("Position");
    private final Coordinates rotation = new Coordinates("Rotation");
    private final Coordinates scale = new Coordinates("Scale");
    /**
     * Identity transform defaults: zero translation, zero rotation and unit scale.
     */
    private static final float[] DEFAULT_POSITION_COOR = new float[]{0, 0, 0};
    private static final float[] DEFAULT_ROTATION_COOR = new float[]{0, 0, 0};
    private static final float[] DEFAULT_SCALE_COOR = new float[]{1, 1, 1};

    public SceneTransformManager() {
        position.setCoordinates(DEFAULT_POSITION_COOR, DEFAULT_POSITION_COOR.length);
        scale.setCoordinates(DEFAULT_SCALE_COOR, DEFAULT_SCALE_COOR.length);
        rotation.setCoordinates(DEFAULT_ROTATION_COOR, DEFAULT_ROTATION_COOR.length);
    }

    @Override
    public void setup(int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
    }

    public void setPosition(String objectName, float[] coordinates) {
        // Only arrays of at least three pass, and a count of 3 is handed to setCoordinates, so
        // longer arrays such as [1, 2, 3, 9] are accepted too.
        if (checkCoordinates(coordinates)) {
            position.setObjectName(objectName);
            position.setCoordinates(coordinates, 3);
            setTransformParam(position);
        }
    }

    public void setRotation(String objectName, float[] coordinates) {
        if (checkCoordinates(coordinates)) {
            rotation.setObjectName(objectName);
            rotation.setCoordinates(coordinates, 3);
            setTransformParam(rotation);
        }
    }

    public void setScale(String objectName, float[] coordinates) {
        if (checkCoordinates(coordinates)) {
            scale.setObjectName(objectName);
            scale.setCoordinates(coordinates, 3);
            setTransformParam(scale);
        }
    }

    private void setTransformParam(Coordinates coordinates) {
        // The key combines the object name, item "Default" and the Coordinates param name, which
        // is Position, Rotation or Scale.
        String json = BuilderFactory.getBuilder("Transform")
                .setObjectName(coordinates.getObjectName()).setItemName("Default").setParamName(coordinates.paramName).generateLink();
        setItemParamFloatV(json, coordinates.getPosition3f());
    }

    private boolean checkCoordinates(float[] coordinates) {
        if (coordinates == null) {
            MediaLog.w(TAG, "coordinates = null");
            return false;
        }
        if (coordinates.length < 3) {
            MediaLog.w(TAG, "coordinates.length < 3");
            return false;
        }
        return true;
    }

    private void setItemParamFloatV(String key, float[] values) {
        MediaLog.d(TAG, "setItemParamFloatV name = " + key + ",values = " + Arrays.toString(values));
        // The value count sent is the length of the array from getPosition3f; a positive result
        // means success and is only logged.
        int result = RingRenderFacade.itemSetParamfv2(this.sceneHandle, key, values, values.length);
        MediaLog.d(TAG, "RingRender.itemSetParamfv result = " + (result > 0 ? "success" : "failed"));
    }

    @Override
    public void destroy() {

    }
}
