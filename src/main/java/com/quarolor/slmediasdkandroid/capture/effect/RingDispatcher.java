/*
 * Routes effect settings to four render modules (face beauty, sticker, makeup, avatar) and gathers
 * the render item handles they create into one array for the renderer. Almost every setter only
 * appends a Runnable to mEventQueue. Those runnables take effect only when whoever holds
 * getEventQueue() runs them, presumably on the render thread the modules need. The modules report
 * their handles through callbacks into ringItemArrays, and filterItemHandleArray copies that array
 * and clears slots according to drawMode and needBeauty. The expected order is constructor,
 * create(), queued events, then release() on the render thread and destroy() to stop the thread
 * pool.
 */
package com.quarolor.slmediasdkandroid.capture.effect;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;

import androidx.annotation.WorkerThread;

import com.quarolor.IEffectManager;
import com.quarolor.entity.MakeupEntity;
import com.quarolor.entity.Sticker;
import com.quarolor.module.IEffectModule;
import com.quarolor.pta.entity.AvatarPTA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class RingDispatcher implements IEffectManager {

    /**
     * The draw mode decides which source array filterItemHandleArray copies: RING copies
     * ringItemArrays, while NAMA and PTA copy fuItemArrays and then clear one slot each.
     */
    public @interface DrawMode {
        int DRAW_MODE_RING = 0;
        int DRAW_MODE_NAMA = 1;
        int DRAW_MODE_PTA = 2;
    }

    public @interface ModuleType {
        int MODULE_BEAUTIFY = 0;
        int MODULE_STICKER = 1;
        int MODULE_FU_STICKER = 2;
        int MODULE_AVATAR = 3;
        int MODULE_FILTER = 4;
        int MODULE_MAKEUP = 5;
    }

    private static final int MODULE_SIZE = 5;

    private final Map<Integer, IEffectModule> moduleMap = new ConcurrentHashMap<>(MODULE_SIZE);
    private final Context mContext;

    /**
     * Slots 4 to 8 belong to stickers, because the sticker callback adds its handlerType to
     * ITEM_ARRAYS_STICKER_INDEX: handlerType 0 lands in slot 4 and handlerType 4 in slot 8, the
     * last of the nine.
     */
    public static final int ITEM_ARRAYS_BEAUTY_INDEX = 0;
    public static final int ITEM_ARRAYS_FACE_SHAPE_INDEX = 1;
    public static final int ITEM_ARRAYS_MAKEUP_INDEX = 2;
    public static final int ITEM_ARRAYS_AVATAR_INDEX = 3;
    public static final int ITEM_ARRAYS_STICKER_INDEX = 4;
    public static final int ITEM_ARRAYS_COUNT = 9;
    private final int[] ringItemArrays = new int[ITEM_ARRAYS_COUNT];
    private final int[] fuItemArrays = new int[ITEM_ARRAYS_COUNT];
    /**
     * getConfigArray refreshes slots 0 to 3 on every call, but only setDebug writes slot 4, so the
     * debug flag persists between calls.
     */
    public static final int ITEMS_ARRAY_DRAW_MODE = 0;
    public static final int ITEMS_ARRAY_INPUT_ORIENTATION = 1;
    public static final int ITEMS_ARRAY_CAMERA_FACING = 2;
    public static final int ITEMS_ARRAY_DEVICE_ORIENTATION = 3;
    public static final int ITEMS_ARRAY_DEBUG = 4;
    public static final int ITEM_CONFIG_ARRAYS_COUNT = 5;
    private final int[] configArray = new int[ITEM_CONFIG_ARRAYS_COUNT];
    /**
     * Index 0 holds the path set by setSLREFilter and index 1 the value set by setSLFilter; each
     * setter blanks the other index, so after either runs at most one entry is non-empty.
     */
    private final String[] filterArray = new String[]{"", ""};
    private volatile int drawMode = DrawMode.DRAW_MODE_RING;

    /**
     * Allocated once and overwritten on every filterItemHandleArray call, so callers see later
     * changes if they keep the reference.
     */
    private int[] resultItemsArray;
    private RingFaceBeautyModule beautyModule;
    private RingStickerModule ringStickerModule;
    private RingMakeupModule makeupModule;
    private RingAvatarModule avatarModule;

    /**
     * Stays at 90 until a queued cameraChange event runs and reads the real sensor orientation.
     */
    private volatile int mInputOrientation = 90;
    private volatile int mCameraFacing = 0;
    private volatile int mDeviceOrientation = 0;
    private ThreadPoolExecutor itemExecutor;
    /**
     * Makes release() run only once per create cycle; createEffectModules resets it.
     */
    private volatile boolean hasAllRelease = false;
    /**
     * A plain list that the setters append to and that getEventQueue hands out; this class never
     * runs or clears the entries itself.
     */
    private final List<Runnable> mEventQueue = new ArrayList<>();
    /**
     * Only the three-argument setAvatar reads this flag.
     */
    private boolean isRing = true;
    private boolean needBeauty = true;

    /**
     * Keeps the application context so the modules do not hold an Activity; the modules are built
     * here but load nothing until create() is called.
     */
    public RingDispatcher(Context context) {
        this.mContext = context.getApplicationContext();
        init(context);
    }

    public RingDispatcher(Context context, boolean isRing) {
        this.mContext = context.getApplicationContext();
        this.isRing = isRing;
        init(context);
    }

    /**
     * Registers the modules in moduleMap before creating them, so release() can find and destroy
     * each one. Each callback writes the reported handle into its slot of ringItemArrays: beauty
     * by handlerType (slots 0 and 1), stickers offset by 4, makeup and avatar into fixed slots.
     */
    private void createEffectModules() {
        hasAllRelease = false;
        moduleMap.put(ModuleType.MODULE_BEAUTIFY, beautyModule);
        moduleMap.put(ModuleType.MODULE_STICKER, ringStickerModule);
        moduleMap.put(ModuleType.MODULE_MAKEUP, makeupModule);
        moduleMap.put(ModuleType.MODULE_AVATAR, avatarModule);
        beautyModule.create(mContext, new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int handlerType, int itemHandle) {
                ringItemArrays[handlerType] = itemHandle;
            }
        });
        ringStickerModule.create(mContext, new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int handlerType, int itemHandle) {
                ringItemArrays[handlerType + ITEM_ARRAYS_STICKER_INDEX] = itemHandle;
            }
        });
        makeupModule.create(mContext, new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int handlerType, int itemHandle) {
                // handlerType is ignored here, and the handle always goes to the makeup slot.
                ringItemArrays[ITEM_ARRAYS_MAKEUP_INDEX] = itemHandle;
            }
        });
        avatarModule.create(mContext, new IEffectModule.ModuleCallback() {
            @Override
            public void onBundleCreated(int handlerType, int itemHandle) {
                // handlerType is ignored here, and the handle always goes to the avatar slot.
                ringItemArrays[ITEM_ARRAYS_AVATAR_INDEX] = itemHandle;
            }
        });
    }

    /**
     * The argument is passed to Camera.getCameraInfo as a camera id, and the result is the sensor
     * rotation in degrees.
     */
    private int getInputOrientation(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.orientation;
    }

    private void init(Context context) {
        ThreadFactory sThreadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                return new Thread(r, "FaceU-Item #" + mCount.getAndIncrement());
            }
        };
        // With 8 processors the core size is max(2, min(7, 4)) = 4 and the maximum is 17; with 2
        // processors min(1, 4) = 1, which is raised to 2.
        int cpuCount = Runtime.getRuntime().availableProcessors();
        int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
        int maxPoolSize = cpuCount * 2 + 1;
        // The queue is bounded at 256 tasks, and the executor only starts threads beyond the core
        // size once the queue is full.
        LinkedBlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(256);
        itemExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30L, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        // Core threads also exit after 30 idle seconds, so an idle dispatcher keeps no threads
        // alive.
        itemExecutor.allowCoreThreadTimeOut(true);
        if (beautyModule == null) {
            beautyModule = new RingFaceBeautyModule();
        }
        if (ringStickerModule == null) {
            ringStickerModule = new RingStickerModule();
        }
        if (makeupModule == null) {
            makeupModule = new RingMakeupModule();
        }
        if (avatarModule == null) {
            avatarModule = new RingAvatarModule();
        }
    }

    /**
     * Releases each of seven named face and pet AI models, but only if isAIModelLoaded2 reports it
     * as loaded (returns 1).
     */
    private void releaseAllAiModel() {
        if (RingRenderFacade.isAIModelLoaded2("facelandmark") == 1) {
            RingRenderFacade.releaseAIModel2("facelandmark");
        }
        if (RingRenderFacade.isAIModelLoaded2("blazeFace") == 1) {
            RingRenderFacade.releaseAIModel2("blazeFace");
        }
        if (RingRenderFacade.isAIModelLoaded2("facelandmarkMouth") == 1) {
            RingRenderFacade.releaseAIModel2("facelandmarkMouth");
        }
        if (RingRenderFacade.isAIModelLoaded2("facelandmarkFacepose") == 1) {
            RingRenderFacade.releaseAIModel2("facelandmarkFacepose");
        }
        if (RingRenderFacade.isAIModelLoaded2("petFace") == 1) {
            RingRenderFacade.releaseAIModel2("petFace");
        }
        if (RingRenderFacade.isAIModelLoaded2("catLandmark") == 1) {
            RingRenderFacade.releaseAIModel2("catLandmark");
        }
        if (RingRenderFacade.isAIModelLoaded2("dogLandmark") == 1) {
            RingRenderFacade.releaseAIModel2("dogLandmark");
        }
    }

    /**
     * Queued, so the orientation values change only when the event queue is drained; cameraFacing
     * is used as the camera id for the orientation lookup.
     */
    public void cameraChange(final int cameraFacing, final int displayOrientation) {
        queueEvent(() -> {
            mCameraFacing = cameraFacing;
            mInputOrientation = getInputOrientation(cameraFacing);
            mDeviceOrientation = displayOrientation;
        });
    }

    public void create() {
        createEffectModules();
    }

    /**
     * Only stops the item thread pool; modules, handles and AI models are freed by release().
     */
    public void destroy() {
        if (itemExecutor != null) {
            itemExecutor.shutdown();
        }
    }

    /**
     * Synchronized so that two callers do not interleave writes to the shared result array. In
     * ring mode with an avatar handle of 5 and a sticker handle of 7 in slot 4, the returned slot
     * 4 is 0.
     */
    public synchronized int[] filterItemHandleArray() {
        if (resultItemsArray == null) {
            resultItemsArray = new int[ITEM_ARRAYS_COUNT];
        }
        if (drawMode == DrawMode.DRAW_MODE_RING) {
            System.arraycopy(ringItemArrays, 0, resultItemsArray, 0, ITEM_ARRAYS_COUNT);
            if (!needBeauty) {
                resultItemsArray[ITEM_ARRAYS_BEAUTY_INDEX] = 0;
                resultItemsArray[ITEM_ARRAYS_FACE_SHAPE_INDEX] = 0;
            }
            // Only slot 4 is cleared; any sticker handles in slots 5 to 8 are passed through.
            if (resultItemsArray[ITEM_ARRAYS_AVATAR_INDEX] > 0) {
                // 截断贴纸
                resultItemsArray[ITEM_ARRAYS_STICKER_INDEX] = 0;
            }
        } else {
            // Nothing in this class writes fuItemArrays except the zero fill in release().
            System.arraycopy(fuItemArrays, 0, resultItemsArray, 0, ITEM_ARRAYS_COUNT);
            if (drawMode == DrawMode.DRAW_MODE_PTA) { //使用虚拟人形象，美颜都不使用
                resultItemsArray[ITEM_ARRAYS_BEAUTY_INDEX] = 0;
            } else if (drawMode == DrawMode.DRAW_MODE_NAMA) { //使用萌颜形象，不需要判断是否存在
                resultItemsArray[ITEM_ARRAYS_AVATAR_INDEX] = 0; //公用虚拟形象，这里清0，不让虚拟形象handle有非0值
            }
        }
        return resultItemsArray;
    }

    /**
     * Writes the current volatile values into the shared configArray and returns that same
     * instance, so callers must not keep it as a snapshot.
     */
    public int[] getConfigArray() {

        configArray[ITEMS_ARRAY_DRAW_MODE] = drawMode;
        configArray[ITEMS_ARRAY_INPUT_ORIENTATION] = mInputOrientation;
        configArray[ITEMS_ARRAY_CAMERA_FACING] = mCameraFacing;
        configArray[ITEMS_ARRAY_DEVICE_ORIENTATION] = mDeviceOrientation;
        return configArray;
    }

    public List<Runnable> getEventQueue() {
        return mEventQueue;
    }

    public String[] getFilterArray() {
        return filterArray;
    }

    public Map<Integer, IEffectModule> getModules() {
        return moduleMap;
    }

    /**
     * 是否添加美颜
     */
    public boolean isNeedBeauty() {
        return needBeauty;
    }

    /**
     * Nothing is executed here; the runnable waits in the list until the queue holder runs it.
     */
    public void queueEvent(Runnable runnable) {
        mEventQueue.add(runnable);
    }


    /**
     * 释放资源 需要在gl线程释放
     */
    public @WorkerThread
    void release() {
        // A second call before the next create() returns at once, so modules are not destroyed
        // twice.
        if (hasAllRelease) {
            return;
        }
        if (moduleMap.size() > 0) {
            // The modules' destroy() calls are made here, on the calling thread, which the
            // annotation above says must be the GL thread.
            for (int type : moduleMap.keySet()) {
                if (type != ModuleType.MODULE_AVATAR) {
                    if (type == ModuleType.MODULE_FU_STICKER) {
                    }
                }
                IEffectModule effectModule = moduleMap.get(type);
                if (effectModule != null) {
                    effectModule.destroy();
                }
            }
            moduleMap.clear();
        }
        // Clearing the arrays makes filterItemHandleArray return all zeros until the modules
        // report new handles.
        Arrays.fill(ringItemArrays, 0);
        Arrays.fill(fuItemArrays, 0);
        releaseAllAiModel();
        hasAllRelease = true;
    }

    /**
     * 设置avatar 有值 使用虚拟人  为null不使用虚拟人
     */
    @Override
    public void setAvatar(final AvatarPTA avatar) {
        // A non-null avatar turns beauty off for ring mode, and null turns it back on; the draw
        // mode is forced to ring (0).
        mEventQueue.add(() -> {
            needBeauty = avatar == null;
            setDrawMode(0);
            if (avatarModule != null) {
                avatarModule.setAvatar(avatar);
            }
        });
    }

    @Override
    public void setAvatar(AvatarPTA avatarPTA, String s, Map<String, Float> map) {
        // needBeauty changes even when isRing is false, but the draw mode and the avatar module
        // change only when isRing is true.
        mEventQueue.add(() -> {
            needBeauty = avatarPTA == null;
            if (isRing) {
                setDrawMode(0);
                if (avatarModule != null) {
                    avatarModule.setAvatar(avatarPTA, s, map);
                }
            }
        });
    }

    /**
     * 磨皮程度
     */
    @Override
    public void setBlurLevel(final float level) {
        // Like the other queued beauty setters, the value reaches the module only after the event
        // queue runs.
        mEventQueue.add(() -> {
            if (beautyModule != null) {
                beautyModule.setBlurLevel(level);
            }
        });
    }

    @Override
    public void setCheekNarrow(float level) {

    }

    @Override
    public void setCheekSmall(float level) {

    }

    @Override
    public void setCheekThinning(final float level) {
        mEventQueue.add(() -> {
            if (beautyModule != null) {
                beautyModule.setCheekThinning(level);
            }
        });
    }

    @Override
    public void setCheekV(float level) {

    }

    @Override
    public void setColorLevel(final float level) {
        mEventQueue.add(() -> {
            if (beautyModule != null) {
                beautyModule.setColorLevel(level);
            }
        });
    }

    @Override
    public void setDebug(boolean isDebug) {
        // Written directly rather than queued, so it shows up in the next getConfigArray call.
        configArray[ITEMS_ARRAY_DEBUG] = isDebug ? 1 : 0;
    }

    @Override
    public void setDrawMode(@DrawMode int drawMode) {
        // Applied immediately; drawMode is volatile so the reading thread sees the new mode
        // without locking.
        this.drawMode = drawMode;
    }

    @Override
    public void setEyeBright(float level) {

    }

    /**
     * 大眼
     */
    @Override
    public void setEyeEnlarging(final float level) {
        mEventQueue.add(() -> {
            if (beautyModule != null) {
                beautyModule.setEyeEnlarging(level);
            }
        });
    }

    @Override
    public void setExtraMakeup(Uri uri) {

    }

    @Override
    public void setExtraMakeup(String path) {

    }

    @Override
    public void setFilterLevel(float level) {

    }

    @Override
    public void setFilterName(String filterName) {

    }

    @Override
    public void setIntensityCanthus(float level) {

    }

    /**
     * 下巴
     */
    @Override
    public void setIntensityChin(float level) {

    }

    @Override
    public void setIntensityEyeRotate(float level) {
    }

    @Override
    public void setIntensityEyeSpace(float level) {

    }

    @Override
    public void setIntensityForehead(float level) {

    }

    @Override
    public void setIntensityLongNose(float v) {

    }

    @Override
    public void setIntensityMouth(float v) {

    }

    @Override
    public void setIntensityNose(float level) {
    }

    @Override
    public void setIntensityPhiltrum(float v) {

    }

    @Override
    public void setIntensitySmile(float level) {

    }

    @Override
    public void setIsBeautyOn(final int onOff) {
        // The module ignores a value equal to its current one, so repeated calls do not reload the
        // beauty bundles.
        mEventQueue.add(() -> {
            if (beautyModule != null) {
                beautyModule.setIsBeautyOn(onOff);
            }
        });
    }

    @Override
    public void setMakeup(final MakeupEntity makeup) {

    }

    /**
     * @param makeupPath 美妆包目录
     */
    @Override
    public void setMakeup(final String makeupPath) {
        // The module ignores empty or missing paths and keeps the current makeup.
        mEventQueue.add(() -> {
            if (makeupModule != null) {
                makeupModule.setMakeup(makeupPath);
            }
        });
    }

    @Override
    public void setMakeupIntensity(float v) {

    }

    @Override
    public void setMaxFaces(int maxFaces) {
    }

    @Override
    public void setOrientation(final int cameraFacing, final int displayOrientation) {
        // Shares cameraChange's queued behaviour.
        cameraChange(cameraFacing, displayOrientation);
    }

    @Override
    public void setRedLevel(float level) {

    }

    @Override
    public void setSLFilter(final String filter) {
        // An empty string, not null, marks the unused slot.
        mEventQueue.add(() -> {
            filterArray[0] = "";
            filterArray[1] = filter;
        });
    }

    @Override
    public void setSLREFilter(final String filterPath) {
        mEventQueue.add(() -> {
            filterArray[0] = filterPath;
            filterArray[1] = "";
        });
    }

    @Override
    public void setStickers(final List<Sticker> stickers) {
        mEventQueue.add(() -> {
            // A null or empty list changes nothing; the current stickers, beauty and draw mode
            // stay as they are.
            if (stickers == null || stickers.isEmpty()) {
                return;
            }
            // For a first sticker of type 8, beauty is switched off either way, but a path ending
            // in ".bundle" leaves the draw mode and the selected stickers unchanged.
            if (stickers.get(0).type == 8) {
                this.needBeauty = false;
                if (!stickers.get(0).getFilePath().endsWith(".bundle")) {
                    setDrawMode(DrawMode.DRAW_MODE_RING);
                    if (ringStickerModule != null) {
                        ringStickerModule.selectStickers(stickers);
                    }
                }
            } else {
                this.needBeauty = true;
                setDrawMode(DrawMode.DRAW_MODE_RING);
                if (ringStickerModule != null) {
                    ringStickerModule.selectStickers(stickers);
                }
            }
        });
    }

    @Override
    public void setToothWhiten(float level) {

    }

}
