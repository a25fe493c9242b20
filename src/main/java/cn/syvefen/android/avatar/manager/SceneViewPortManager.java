/*
 * Keeps a viewport rectangle in a Coordinates object and pushes it to the RingRender scene as the
 * "Frame" parameter of the "ViewPort" link. The constructor seeds a default rectangle, setup
 * stores the scene handle and pushes the stored rectangle, and each later setViewPortFrame call
 * replaces the rectangle and pushes it again. setup has to run first, since every push uses the
 * stored handle.
 */
package cn.syvefen.android.avatar.manager;

import cn.syvefen.android.avatar.attribute.Coordinates;
import cn.syvefen.android.avatar.builder.BuilderFactory;

import com.quarolor.utils.MediaLog;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class SceneViewPortManager implements IManager {

    private static final String TAG = "SceneViewPortManager";

    /**
     * Origin (0,0) with width 1080 and height 1920, in the x, y, width, height order documented on
     * setViewPortFrame.
     */
    private static final float[] DEFAULT_VIEW_PORT_SIZE = new float[]{0.0f,0.0f,1080.0f,1920.0f};

    private final Coordinates viewPort = new Coordinates("ViewPort");
    private int sceneHandle;

    public SceneViewPortManager(){
        viewPort.setCoordinates(DEFAULT_VIEW_PORT_SIZE,DEFAULT_VIEW_PORT_SIZE.length);
    }

    private void setItemParamFloatV(String paramName,Coordinates values){
        MediaLog.d(TAG,"setItemParamFloatV name = " + paramName + ",values = " + values);
        float[] arr = values.getPosition4f();
        // Sends the floats from getPosition4f with their length as the count; the native result
        // code is only logged, not checked.
        int result = RingRenderFacade.itemSetParamfv2(sceneHandle,paramName,arr, arr.length);
        MediaLog.d(TAG,"RingRender.itemSetParamfv result = " + result);
    }

    private void setViewPortParam(String paramName,Coordinates values){
        // The "ViewPort" builder combines with the parameter name to make the key, so "Frame"
        // yields the link the renderer reads.
        String key = BuilderFactory.getBuilder("ViewPort")
                .setParamName(paramName)
                .generateLink();
        setItemParamFloatV(key,values);
    }

    /**
     * Frame 视口原点（x,y）以及长度（width,height）
     * @param coordinates 至少4个参数
     */
    public void setViewPortFrame(float[] coordinates){
        if (coordinates == null){
            MediaLog.w(TAG,"coordinates = null");
            return;
        }
        if (coordinates.length < 4){
            MediaLog.w(TAG,"coordinates.length < 4");
            return;
        }
        // Stores the new values before sending, so a later setup re-sends the latest frame rather
        // than the default.
        viewPort.setCoordinates(coordinates,coordinates.length);
        setViewPortParam("Frame",viewPort);
    }

    @Override
    public void setup(int sceneHandle) {
        MediaLog.d(TAG,"setup sceneHandle = " + sceneHandle);
        this.sceneHandle = sceneHandle;
        // Re-sends the stored frame through the same null and length checks, now that the handle
        // is known.
        setViewPortFrame(viewPort.getPosition4f());
    }

    @Override
    public void destroy() {

    }
}
