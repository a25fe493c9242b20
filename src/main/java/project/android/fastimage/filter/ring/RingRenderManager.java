/*
 * Forwards effect loading, rendering, touch, photo and video-record calls to the RingRenderFacade
 * and RingRenderJNI native bridges through one lazily created shared instance. addEffect keeps
 * each id returned when a folder is loaded. Before every render or event call, those ids are
 * copied into a fixed 13-slot int array, zero-filled past the last id, and the native side
 * receives that array with its full length. clearParams empties only the Java id list, while
 * dispose calls the facade's clearFaces2. transformPoints and loadConfig pass their arguments
 * straight through without the id buffer.
 */
package project.android.fastimage.filter.ring;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RingRender 渲染模块C++ 接口代理层
 */
public class RingRenderManager {

    /**
     * 已加载的 item id
     */
    private List<Integer> intParams = new ArrayList<>();

    /**
     * Created by the first getInstance call and never reset by this class.
     */
    private static RingRenderManager instance;

    private RingRenderManager() {}

    /**
     * The null check is unsynchronized, so the first call should come from a single thread, or two
     * managers with separate id lists could be created.
     */
    public static RingRenderManager getInstance() {
        if (instance == null) {
            instance = new RingRenderManager();
        }
        return instance;
    }

    /**
     * Ids are appended in load order and duplicates are not filtered. Only the first 13 ids ever
     * reach native calls, because that is the size of paramBuffer.
     */
    public void addEffect(String name) {
        int id = RingRenderFacade.addItemFromFolder(name);
        intParams.add(id);
    }

    /* 清除资源 */
    public void dispose() {
        RingRenderFacade.clearFaces2();
    }

    /* 清除参数 */
    public void clearParams() {
        intParams.clear();
    }

    /* 判断是否已经准备好 */
    public boolean isReady() {
        // Returns the facade's isFaceDetectNeeded result unchanged.
        return RingRenderFacade.isFaceDetectNeeded();
    }

    /**
     * Native calls receive the buffer length, not the id count. For example, ids 5 and 8 are sent
     * as {5,8,0,…,0} with length 13. The native return code is passed back unchanged.
     */
    public int renderToTexture(int texId, int outTexId, int fbo, int width,
            int height, int[] source_points, boolean mirror,
            RingRenderType.RingTexFormat format, int flags) {
        int ret;

        // Zeroing first stops ids from an earlier, longer list from being sent again after
        // clearParams.
        Arrays.fill(paramBuffer, 0);
        for (int i = 0; i < intParams.size(); i++) {
            // Ids past the 13th slot are dropped; the buffer does not grow.
            if (i < paramBuffer.length) {
                paramBuffer[i] = intParams.get(i);
            } else
                break;
        }

        ret = RingRenderFacade.renderToNewFramebuffer2(texId, outTexId, fbo, width, height,
                paramBuffer, paramBuffer.length, source_points, mirror, format, flags);
        return ret;
    }

    /**
     * Same id packing as renderToTexture, but through renderToOutputFramebuffer2, with the format
     * fixed to RGBA and flags set to 0.
     */
    public int renderRgba(int texId, int outTexId, int fbo, int width, int height, int formatWidth,
            boolean mirror) {
        int ret;

        Arrays.fill(paramBuffer, 0);
        for (int i = 0; i < intParams.size(); i++) {
            if (i < paramBuffer.length) {
                paramBuffer[i] = intParams.get(i);
            } else
                break;
        }

        ret = RingRenderFacade.renderToOutputFramebuffer2(texId, outTexId, fbo, width, height,
                formatWidth, paramBuffer, paramBuffer.length, mirror, RingRenderType.RingTexFormat.RGBA, 0);
        return ret;
    }

    public int sendEvent(int eventType) {
        int[] eventArr;
        int ret;

        Arrays.fill(paramBuffer, 0);
        for (int i = 0; i < intParams.size(); i++) {
            if (i < paramBuffer.length) {
                paramBuffer[i] = intParams.get(i);
            } else
                break;
        }
        // eventArr is the shared buffer itself, not a copy, so any later call that refills
        // paramBuffer changes its contents.
        eventArr =  paramBuffer;
        ret = RingRenderJNI.getInstance().sendEffectEvent(eventArr, eventArr.length, eventType);
        return ret;
    }

    /**
     * itemId and the touch event travel separately from the id buffer into sendTouchEvent2.
     */
    public int startEffect(int itemId, RingTouchEvent event) {
        int ret;
        RingRenderFacade.getInstance();
        // Like the other calls, the buffer is refilled from intParams before it is sent.
        Arrays.fill(paramBuffer, 0);
        for (int i = 0; i < intParams.size() && i < paramBuffer.length; i++) {
            paramBuffer[i] = intParams.get(i);
        }
        int[] eventArr = paramBuffer;
        ret = RingRenderFacade.sendTouchEvent2(eventArr, eventArr.length, itemId, event);
        return ret;
    }

    public int transformPoints(int index, float[] position, int status, float[] quaternion,
            float[] scale, int faceType) {
        // Passes the face pose straight to the facade; the loaded ids are not involved.
        int ret = RingRenderFacade.setFaceInfoQuaternion2(index, position, status, quaternion, scale, faceType);
        return ret;
    }

    /* 手动设置当前的配置文件路径 */
    public void loadConfig(String cfgPath) {
        RingRenderFacade.setFilterWithContentsOfFolder2(cfgPath);
    }

    /* === 拍照功能Begin === */

    public int takePhoto(RingRenderType.IVoidCallback voidCallback) {
        int ret;
        // Starts a capture with takePhotoBegin and the caller's callback. takePhotoEnd closes it
        // by sending the TAKE_PHOTO_END event with the same id buffer.
        RingRenderJNI instance = RingRenderJNI.getInstance();
        // The buffer is refilled from intParams here, as takePhotoEnd does.
        Arrays.fill(paramBuffer, 0);
        for (int i = 0; i < intParams.size() && i < paramBuffer.length; i++) {
            paramBuffer[i] = intParams.get(i);
        }
        int[] startEvent = paramBuffer;
        ret = instance.takePhotoBegin(startEvent, startEvent.length, voidCallback);
        return ret;
    }

    public int takePhotoEnd() {
        int[] endEvent;
        int ret;

        Arrays.fill(paramBuffer, 0);
        for (int i = 0; i < intParams.size(); i++) {
            if (i < paramBuffer.length) {
                paramBuffer[i] = intParams.get(i);
            } else
                break;
        }

        endEvent = paramBuffer;
        ret = RingRenderJNI.getInstance().sendEffectEvent(endEvent, endEvent.length,
                RingRenderType.RingRenderEvent.RingRenderEvent_TAKE_PHOTO_END.mValue);
        return ret;
    }

    /* === 拍照功能End === */

    public int startVideoRecord() {
        // Begins recording by sending VIDEO_RECORD_BEGIN through sendEffectEvent. stopVideoRecord
        // sends the matching END event.
        int[] startEvent;
        int ret;

        Arrays.fill(paramBuffer, 0);
        for (int i = 0; i < intParams.size(); i++) {
            if (i < paramBuffer.length) {
                paramBuffer[i] = intParams.get(i);
            } else
                break;
        }

        startEvent =  paramBuffer;
        ret = RingRenderJNI.getInstance().sendEffectEvent(startEvent, startEvent.length,
                RingRenderType.RingRenderEvent.RingRenderEvent_VIDEO_RECORD_BEGIN.mValue);
        return ret;
    }

    public int stopVideoRecord() {
        int[] endEvent;
        int ret;

        Arrays.fill(paramBuffer, 0);
        for (int i = 0; i < intParams.size(); i++) {
            if (i < paramBuffer.length) {
                paramBuffer[i] = intParams.get(i);
            } else
                break;
        }

        endEvent =  paramBuffer;
        ret = RingRenderJNI.getInstance().sendEffectEvent(endEvent, endEvent.length,
                RingRenderType.RingRenderEvent.RingRenderEvent_VIDEO_RECORD_END.mValue);
        return ret;
    }

    /**
     * Shared by every buffered call, so calls that use it must not overlap across threads.
     */
    private int[] paramBuffer=new int[13];
}
