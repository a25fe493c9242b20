/*
 * Controls the scene camera through RingRenderFacade. setup stores the scene handle and registers
 * a camera animation item. setCameraConfig then either writes position, focus and field of view
 * directly or loads a two-keyframe animation from the last applied config to the new one.
 * cameraConfig therefore holds the state a new animation starts from. Near and far planes and the
 * projected position are written or read through the same facade.
 */
package cn.syvefen.android.avatar.manager;

import cn.syvefen.android.avatar.attribute.CameraAnimationConfig;
import cn.syvefen.android.avatar.attribute.CameraConfig;
import cn.syvefen.android.avatar.attribute.TypeName;
import cn.syvefen.android.avatar.builder.BuilderFactory;

import com.quarolor.utils.MediaLog;

import java.util.Arrays;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class SceneCameraManager implements IManager {

    private static final String TAG = "SceneCameraManager";

    private static final float[] DEFAULT_POSITION_COOR = new float[]{0f, 0f, 2000f};
    private static final float[] DEFAULT_FOCUS_COOR = new float[]{0f, 0f, 0f};

    private int sceneHandle;

    private float near;
    private float far;

    /**
     * Last config passed to setCameraConfig; it starts at position (0, 0, 2000) looking at the
     * origin with fov 0.785, and is the start point of the next animated transition.
     */
    private CameraConfig cameraConfig = new CameraConfig(DEFAULT_POSITION_COOR, DEFAULT_FOCUS_COOR, 0.785f);

    /**
     * Registers the item that the animated branch writes to, with an empty path; the key has no
     * param part, so generateLink ends it at SyveFenDefault after dropping the trailing dot.
     */
    private void addAnimationItem() {
        String key = BuilderFactory.getBuilder(TypeName.Animation.name)
                .setObjectName("Camera")
                .setItemName("SyveFenDefault")
                .generateLink();
        MediaLog.d(TAG, "addAnimationItem key = " + key);
        int res = RingRenderFacade.addItem2(sceneHandle, key, "");
        MediaLog.d(TAG, "addAnimationItem result = " + (res > 0 ? "success" : "failed"));
    }

    private void innerSetCameraConfig(CameraConfig config, CameraAnimationConfig animationConfig) {
        // Only whether animationConfig is null is checked; its contents are not read. Non-null
        // loads a two-keyframe animation, while null writes the Camera.Default.Default parameters
        // at once.
        if (animationConfig != null) {
            // Animate from the current camera state to the new one
            String frameCountParam = BuilderFactory
                    .getBuilder(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("SyveFenDefault")
                    .setParamName("FrameCount")
                    .generateLink();
            setItemParamFloat(frameCountParam, 2f);

            String position0Param = BuilderFactory
                    .getBuilder(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("SyveFenDefault")
                    .setParamName("Position0")
                    .generateLink();
            // Start and end are packed as six floats, old xyz then new xyz; moving from (0, 0,
            // 2000) to (0, 100, 1500) writes [0, 0, 2000, 0, 100, 1500]. Both arrays need at least
            // three elements or this throws ArrayIndexOutOfBoundsException.
            float[] position = new float[6];
            position[0] = cameraConfig.cameraPosition[0];
            position[1] = cameraConfig.cameraPosition[1];
            position[2] = cameraConfig.cameraPosition[2];
            position[3] = config.cameraPosition[0];
            position[4] = config.cameraPosition[1];
            position[5] = config.cameraPosition[2];
            setItemParamFloatV(position0Param, position);

            String Focus0Param = BuilderFactory
                    .getBuilder(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("SyveFenDefault")
                    .setParamName("Focus0")
                    .generateLink();
            float[] focus = new float[6];
            focus[0] = cameraConfig.cameraFocus[0];
            focus[1] = cameraConfig.cameraFocus[1];
            focus[2] = cameraConfig.cameraFocus[2];
            focus[3] = config.cameraFocus[0];
            focus[4] = config.cameraFocus[1];
            focus[5] = config.cameraFocus[2];
            setItemParamFloatV(Focus0Param, focus);

            String Fov0Param = BuilderFactory
                    .getBuilder(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("SyveFenDefault")
                    .setParamName("Fov0")
                    .generateLink();
            // Two fov values, start then end, one per keyframe.
            float[] fov = new float[]{cameraConfig.fov, config.fov};
            setItemParamFloatV(Fov0Param, fov);

            String KeyFrameParam = BuilderFactory
                    .getBuilder(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("SyveFenDefault")
                    .setParamName("KeyFrameTime0")
                    .generateLink();
            // Times of the two keyframes, 0 then 300, matching the frame count of 2 written above.
            float[] keyFrame = new float[]{0f, 300f};
            setItemParamFloatV(KeyFrameParam, keyFrame);

            String playingParam = BuilderFactory
                    .getBuilder(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("SyveFenDefault")
                    .setParamName("Playing")
                    .generateLink();
            setItemParamFloat(playingParam, 1f);

            String playModeParam = BuilderFactory
                    .getBuilder(TypeName.Animation.name)
                    .setObjectName("Camera")
                    .setItemName("SyveFenDefault")
                    .setParamName("PlayMode")
                    .generateLink();
            setItemParamFloat(playModeParam, 2f);
        } else {
            String cameraPositionParam = BuilderFactory.getBuilder("Camera")
                    .setObjectName("Default")
                    .setItemName("Default")
                    .setParamName("Position")
                    .generateLink();
            // The immediate branch passes each array with its own length, so no size check happens
            // here; fov is wrapped in a one-element array.
            setItemParamFloatV(cameraPositionParam, config.cameraPosition);

            String cameraFocusParam = BuilderFactory.getBuilder("Camera")
                    .setObjectName("Default")
                    .setItemName("Default")
                    .setParamName("Focus")
                    .generateLink();
            setItemParamFloatV(cameraFocusParam, config.cameraFocus);

            String cameraFovParam = BuilderFactory.getBuilder("Camera")
                    .setObjectName("Default")
                    .setItemName("Default")
                    .setParamName("Fov")
                    .generateLink();
            setItemParamFloatV(cameraFovParam, new float[]{config.fov});
        }
    }

    /**
     * Writes one float and logs success when itemSetParamf2 returns a positive value.
     */
    private void setItemParamFloat(String name, float value) {
        MediaLog.d(TAG, "setItemParamFloatV name = " + name + ",value = " + value);
        int res = RingRenderFacade.itemSetParamf2(sceneHandle, name, value);
        MediaLog.d(TAG, "RingRender.itemSetParamfv result = " + (res > 0 ? "success" : "failed"));
    }

    /**
     * values.length is read for the count, so a null array throws NullPointerException before the
     * facade call.
     */
    private void setItemParamFloatV(String name, float[] values) {
        MediaLog.d(TAG, "setItemParamFloatV name = " + name + ",values = " + Arrays.toString(values));
        int res = RingRenderFacade.itemSetParamfv2(sceneHandle, name, values, values.length);
        MediaLog.d(TAG, "RingRender.itemSetParamfv result = " + (res > 0 ? "success" : "failed"));
    }

    /**
     * The caller's array is the output buffer: its length tells the renderer how many floats to
     * read back, and that same array object is returned rather than a copy.
     */
    public float[] getPosition(float[] defaultValues) {
        String key = BuilderFactory.getBuilder(TypeName.Camera.name)
                .setObjectName("Default")
                .setItemName("Default")
                .setParamName("ProjectCoord")
                .generateLink();
        RingRenderFacade.itemGetParamfv2(sceneHandle, key, defaultValues, defaultValues.length);
        return defaultValues;
    }

    /**
     * innerSetCameraConfig must run before the field is replaced, because the animated branch
     * reads the old cameraConfig as its start state; the field is updated whether or not
     * animationConfig is null.
     */
    public void setCameraConfig(CameraConfig cameraConfig, CameraAnimationConfig animationConfig) {
        innerSetCameraConfig(cameraConfig, animationConfig);
        this.cameraConfig = cameraConfig;
    }

    public void setNearAndFar(float near, float far) {
        // Keys are literal here rather than built; each plane is sent as a one-element array, and
        // the values are kept in near and far.
        String cameraNearFlatParam = "3D.Camera.Default.Default.NearFlat";
        RingRenderFacade.itemSetParamfv2(sceneHandle, cameraNearFlatParam, new float[]{near}, 1);
        String cameraFarFlatParam = "3D.Camera.Default.Default.FarFlat";
        RingRenderFacade.itemSetParamfv2(sceneHandle, cameraFarFlatParam, new float[]{far}, 1);
        this.near = near;
        this.far = far;
    }

    @Override
    public void setup(int sceneHandle) {
        MediaLog.d(TAG, "setup sceneHandle = " + sceneHandle);
        // The handle is stored before addAnimationItem, which passes it to the facade.
        this.sceneHandle = sceneHandle;
        addAnimationItem();
    }

    @Override
    public void destroy() {

    }
}
