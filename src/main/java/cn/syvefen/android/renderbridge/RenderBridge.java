/*
 * Connects the native render library to Java callbacks keyed by filter name. A lazily created
 * singleton loads the native library and initialises it. Java callers register one callback per
 * name, and native code reaches those callbacks through the static dispatchMessage. The callback
 * map is static and shared, so the registered names do not depend on the instance. registerHandler
 * and unRegisterHandler do nothing and return 0 unless RingRenderFacade.renderFilterOpen is true.
 * Each of them updates the map first and only then informs the native side.
 */
package cn.syvefen.android.renderbridge;

import android.text.TextUtils;

import cn.syvefen.media.RingRenderEngine;

import com.quarolor.utils.MediaLog;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class RenderBridge {

    private static RenderBridge bridge;

    private static ConcurrentHashMap<String, HandlerCallback> map = new ConcurrentHashMap<>(12);

    /**
     * When soDirPath is set, the library is loaded from that directory by full file name;
     * otherwise it is looked up by name on the default library path. nativeInit must come after
     * loading, because calling a native method before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    private RenderBridge() {
        if (!TextUtils.isEmpty(RingRenderEngine.soDirPath)) {
            System.load(RingRenderEngine.soDirPath + File.separator + "libslresdk.so");
        } else {
            System.loadLibrary("slresdk");
        }
        nativeInit();
    }

    public static native void nativeInit();

    /**
     * Static, so it can be called without an instance. A message with an empty name, or one for a
     * name with no callback, is dropped silently.
     */
    public static void dispatchMessage(String name, Message message) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (map.containsKey(name)) {
            HandlerCallback callback = map.get(name);
            if (callback != null) {
                callback.handleMessage(name, message);
            }
        }
    }

    public static RenderBridge getInstance() {
        synchronized (RenderBridge.class) {
            if (bridge == null) {
                synchronized (RenderBridge.class) {
                    bridge = new RenderBridge();
                }
            }
        }

        return bridge;
    }

    public native int nativeRegisterHandler(String name);

    public native int nativeUnRegisterHandler(String name);

    public native int nativeDispatchMessage(String name);

    public native int nativeDispatchResponseCallback(String name,Message message);

    public int registerHandler(String filterType, HandlerCallback callback) {
        if (!RingRenderFacade.renderFilterOpen || TextUtils.isEmpty(filterType)) {
            return 0;
        }

        // A name that is already registered returns 0: the existing callback is not replaced and
        // the native side is not called again.
        if (map.containsKey(filterType)) {
            return 0;
        }

        map.put(filterType, callback);
        // Going through getInstance makes sure the library is loaded and initialised before the
        // native registration call.
        int result = getInstance().nativeRegisterHandler(filterType);
        MediaLog.d("Bridge","registerHandler --- name = " + filterType + ",result = " + result);
        return result;
    }

    public int unRegisterHandler(String filterType) {
        if (!RingRenderFacade.renderFilterOpen || TextUtils.isEmpty(filterType)) {
            return 0;
        }

        // Names that were never registered return 0 without any native call.
        if (!map.containsKey(filterType)) {
            return 0;
        }

        map.remove(filterType);
        int result = getInstance().nativeUnRegisterHandler(filterType);
        MediaLog.d("Bridge","unRegisterHandler --- name = " + filterType + ",result = " + result);
        return result;
    }
}
