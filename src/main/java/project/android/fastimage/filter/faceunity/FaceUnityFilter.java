/*
 * Applies face effects to each camera frame and, when required, pixelates it before passing it
 * downstream. On the first frame, newTextureReady builds two GL programs, four framebuffer/texture
 * slots, the FURenderer and sensor listeners. On each frame it draws the input into an offscreen
 * slot and hands it with the byte data to the renderer. It then picks either that output or a
 * mosaic pass. Tracking callbacks, scheduleDetectionReset and a frame counter together decide
 * faceDetected, which with the mosaic flags decides mosaicNeeded. Accelerometer readings set the
 * track orientation sent to the renderer.
 */
package project.android.fastimage.filter.faceunity;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.ArrayMap;

import cn.syvefen.android.capability.ExtraAICapability;
import cn.syvefen.android.svideoedit.GlUtil;
import cn.syvefen.media.entity.DetectInfo;
import cn.syvefen.media.entity.RingFaceInfo;

import com.effectsar.labcv.core.util.ImageUtil;
import com.quarolor.FURenderer;
import com.quarolor.IRingEffectManager;
import com.quarolor.utils.MediaLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import project.android.fastimage.filter.RenderFilter;
import project.android.fastimage.input.TextureFrame;
import project.android.fastimage.filter.ring.RingRenderEventSender;
import project.android.fastimage.filter.ring.RingRenderFacade;
import project.android.fastimage.output.interfaces.OnRendererStatusListener;

import project.android.fastimage.FilterContext;

public class FaceUnityFilter extends RenderFilter implements SensorEventListener, FURenderer.OnFUDebugListener, FURenderer.OnTrackingStatusChangedListener {

    private Context context;

    private FloatBuffer vertexBuffer;
    /**
     * One coordinate buffer per framebuffer slot; the index drawWithProgram receives as
     * orientation selects both the buffer and the target FBO, so the two arrays must stay aligned.
     */
    private FloatBuffer[] texCoordBuffers = new FloatBuffer[]{null, null, null, null};

    private boolean initialized = false;
    /**
     * Sizes texCoordBuffers, framebufferIds and textureIds alike; the constructor,
     * createFramebuffers and releaseFramebuffers all loop over this count.
     */
    private int bufferCount = 4;
    /**
     * Index 0 holds the pass-through program and index 1 the mosaic program; a "program" value of
     * 0 marks a map not yet compiled, which initProgram checks.
     */
    private ArrayList<ArrayMap<String, Integer>> programInfos;

    private int frameWidth;
    private int frameHeight;
    private int[] framebufferIds;
    private int[] textureIds;

    /**
     * Volatile so that isDetectFace, which may be called off the GL thread, sees updates made by
     * the tracking callbacks and the frame loop.
     */
    private volatile boolean faceDetected = false;

    private int trackOrientation = 90; // trackOrientation 是 Renderer orientation，告诉渲染器人脸当前的方向是什么样子的；一般与 deviceOrientation 有关系, 一般对应关系为 0-90；1-0；2-270；3—180

    private boolean needMosaicWithoutSticker = false;
    private boolean needMosaicWithoutFaceTracking = false;

    private OnRendererStatusListener rendererStatusListener;

    private boolean mosaicNeeded = false;

    /**
     * A single instance is refilled on every frame and posted to the listener, so the listener
     * sees the same object the next frame keeps writing.
     */
    private final DetectInfo detectInfo = new DetectInfo();
    /**
     * Static, so these arrays are shared by every instance; the getters return the arrays
     * themselves and callers can change their contents.
     */
    private final static float[] sharedFloat4 = new float[4];

    private final static float[] landmarkBuffer = new float[150];
    private final static float[] zeroFloat4 = new float[]{0f, 0f, 0f, 0f};
    private final float[] expressionValues = new float[64];
    private final float[] faceRectValues = new float[4];
    /**
     * Counts smile onsets; the listener gets the value before the increment, so the first smile
     * reports 0.
     */
    private int smileCount = 0;
    private boolean smileActive;
    private boolean trackingActive;

    private SensorManager sensorManager;
    private float[] gravityValues;
    private float[] magneticValues;

    private FURenderer renderer;
    private IRingEffectManager effectManager;

    private int mosaicMode; // 1 表示启用打码逻辑
    private float mosaicSize = 110; // 默认打码大小

    private ImageUtil imageUtil = new ImageUtil();

    private boolean extraAIEnabled;

    public FaceUnityFilter(Context context, FilterContext filterContext, boolean isEffectExtraAIOpen) {
        super(filterContext);

        this.context = context;
        this.extraAIEnabled = isEffectExtraAIOpen;

        // Two maps are added despite the capacity of 5; setupSurface fills index 0 and then index
        // 1.
        programInfos = new ArrayList<ArrayMap<String, Integer>>(5) {
            {
                for (int i = 0; i < 2; i++) // 2 for two filters
                {
                    ArrayMap<String, Integer> map = new ArrayMap<>();
                    map.put("program", 0);
                    map.put("position", -1);
                    map.put("inputImageTexture", -1);
                    map.put("inputTextureCoordinate", -1);
                    add(map);
                }
            }
        };

        // 32 bytes hold eight floats, four 2D vertices for the triangle strip drawn in
        // drawWithProgram.
        vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(BridgeLogger.VERTEX_COORDS).position(0);

        for (int i = 0; i < bufferCount; i++) {
            texCoordBuffers[i] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
            texCoordBuffers[i].put(BridgeLogger.TEXTURE_COORDS[i]).position(0);
        }
    }

    /**
     * A nonzero result from getFaceInfo2 for face 0 is treated as success. The listener receives
     * the values reordered as (top, left, bottom, right): values {10, 20, 110, 220} give
     * onFaceRect(20, 10, 220, 110).
     */
    private void updateFaceRect() {
        Arrays.fill(faceRectValues, 0.0f);

        // face_rect -> 0 ~ 3: left, top, right, bottom;
        if (RingRenderFacade.getFaceInfo2(0, "face_rect", faceRectValues, 4) != 0) {
            if (rendererStatusListener != null) {
                rendererStatusListener.onFaceRect((int) faceRectValues[1], (int) faceRectValues[0], (int) faceRectValues[3], (int) faceRectValues[2]);
            }
        }
    }

    /**
     * Edge-triggered: both expression entries, scaled by 10, must exceed 3. Values 0.35 and 0.4
     * give 3.5 and 4.0, which fires once; nothing fires again until either entry drops to 0.3 or
     * below and smileActive clears.
     */
    private void updateSmile() {
        Arrays.fill(expressionValues, 0.0f);

        if (RingRenderFacade.getFaceInfo2(0, "expression", expressionValues, expressionValues.length) != 0) {
            if ((expressionValues[29] * 10) > 3f && (expressionValues[30] * 10) > 3f) {
                if (!smileActive) {
                    if (rendererStatusListener != null) {
                        rendererStatusListener.onFaceSmile(smileCount);
                    }

                    smileCount++;
                    smileActive = true;
                    RingRenderEventSender.sendSmile();
                }
            } else {
                smileActive = false;
            }
        }
    }

    /**
     * Nulling the arrays makes drawWithProgram return -1 until createFramebuffers builds new ones.
     */
    private void releaseFramebuffers() {
        if (textureIds != null) { // 删除贴图等
            glDeleteTextures(bufferCount, textureIds, 0);
            textureIds = null;
        }

        if (framebufferIds != null) { // 删除FBO
            glDeleteFramebuffers(bufferCount, framebufferIds, 0);
            framebufferIds = null;
        }
    }

    public static float[] getSharedFloat4() {
        return sharedFloat4;
    }

    public static float[] getZeroFloat4() {
        return zeroFloat4;
    }

    public static float[] getLandmarkBuffer() {
        return landmarkBuffer;
    }

    /**
     * The viewport is set even when the size is unchanged. On the first call frameWidth and
     * frameHeight are 0, so a 0x0 frame returns early, leaving initialized false and making the
     * next frame retry.
     */
    private void setupSurface(int width, int height) {
        glViewport(0, 0, width, height);

        // 如果和当前宽高一样，直接返回
        if (frameWidth == width && frameHeight == height) {
            return;
        }

        String v = "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = vec4(texture2D(inputImageTexture, textureCoordinate).rgb, 1.0);\n" +
                "}";
        // initProgram compiles only when the map still holds program 0, so a later call with a new
        // size keeps the existing program.
        initProgram(v, programInfos.get(0));

        // mosaic shader
        String masoicFragmentShader = "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform vec2 texSize;\n" +
                "uniform float masoicSize;\n" +
                "void main()\n" +
                "{\n" +
                "   vec2 blockSize = vec2(masoicSize,masoicSize);\n" +
                "\tvec2 absXy = vec2(textureCoordinate.x*texSize.x, textureCoordinate.y*texSize.y);\n" +
                "\tvec2 xy = vec2(floor(absXy.x/blockSize.x)*blockSize.x,floor(absXy.y/blockSize.y)*blockSize.y);\n" +
                "\tvec2 uv = vec2(xy.x/texSize.x,xy.y/texSize.y);\n" +
                "\tvec4 clr = texture2D(inputImageTexture,uv);\n" +
                "\tgl_FragColor = clr;\n" +
                "}";

        // The mosaic shader snaps each pixel to the corner of its block: with texSize.x 720 and
        // masoicSize 110, x 0.5 gives 360, floor(360/110)=3, 330, so it samples at uv.x 330/720 ≈
        // 0.458.
        initProgram(masoicFragmentShader, programInfos.get(1));

        frameWidth = width;
        frameHeight = height;

        createFramebuffers(width, height); // 创建FBO

        // createRenderer calls effectManager.setRender, so setEffectManager must be called before
        // the first frame reaches here.
        renderer = createRenderer();
        renderer.onSurfaceCreated();
        if (rendererStatusListener != null) {
            rendererStatusListener.onSurfaceCreated(null, null);
        }

        // The same listener receives all three sensor types; onSensorChanged tells them apart by
        // type.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        Sensor accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accSensor, SensorManager.SENSOR_DELAY_NORMAL);

        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);

        Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        sensorManager.registerListener(this, rotationVector, SensorManager.SENSOR_DELAY_NORMAL);

        // initialized is set before setCameraOrientation so the renderer, which now exists,
        // receives the stored camera orientation with a track degree of 90 for 0 and 270
        // otherwise.
        initialized = true;
        int orientation = cameraOrientation;
        int degree = cameraOrientation == 0 ? 90 : 270;
        setCameraOrientation(orientation, degree);
    }

    private FURenderer createRenderer() {
        FURenderer fuRenderer = new FURenderer(context, extraAIEnabled);
        fuRenderer.setEffectManager(effectManager);
        effectManager.setRender(fuRenderer);

        fuRenderer.setOnTrackingStatusChangedListener(this);

        return fuRenderer;
    }

    /**
     * Releasing first means the null check below always passes, so any existing slots are
     * replaced. Slot 1 is given height and width swapped (1280x720 input gives 720x1280), matching
     * the swapped viewport in drawInput and drawRotated.
     */
    private void createFramebuffers(int width, int height) {
        releaseFramebuffers();

        // create texture and bind to FBO
        if (framebufferIds == null) {
            framebufferIds = new int[bufferCount];
            textureIds = new int[bufferCount];

            glGenFramebuffers(bufferCount, framebufferIds, 0);
            glGenTextures(bufferCount, textureIds, 0);

            for (int i = 0; i < bufferCount; i++) {
                BridgeLogger.attachTexture(textureIds[i], framebufferIds[i], i == 1 ? height : width, i == 1 ? width : height);
            }
        }
    }

    /**
     * Both programs share this vertex shader, which passes the position and the xy of the texture
     * coordinate through unchanged.
     */
    private void initProgram(String fragmentShader, ArrayMap<String, Integer> map) {
        if (map.get("program") == 0) {
            int programId = BridgeLogger.createProgram("attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "\ttextureCoordinate = inputTextureCoordinate.xy;\n" +
                    "\tgl_Position = position;\n" +
                    "}", fragmentShader);
            map.put("program", programId);
            map.put("position", glGetAttribLocation(programId, "position"));
            map.put("inputImageTexture", glGetUniformLocation(programId, "inputImageTexture"));
            map.put("inputTextureCoordinate", glGetAttribLocation(programId, "inputTextureCoordinate"));
        }
    }

    /**
     * Runs later on the handler; rendererStatusListener is checked before posting but read again
     * when this runs.
     */
    private void notifyExtraAIDetectInfo() {
        rendererStatusListener.onExtraAIDetectInfo(detectInfo);
    }

    private void notifyMosaicStatus() {
        rendererStatusListener.onMosaicStatus(mosaicNeeded);
    }

    private int drawMosaic(int textureId, int width, int height, int orientation) {
        return drawMosaicPass(textureId, width, height, orientation);
    }

    /**
     * Uniforms are looked up on every call and skipped when absent (-1). The draw uses program 1
     * into the slot chosen by orientation and returns that slot's texture.
     */
    private int drawMosaicPass(int textureId, int width, int height, int orientation) {
        glViewport(0, 0, width, height);
        int program = programInfos.get(1).get("program");
        glUseProgram(program);

        int uniformTextSize = glGetUniformLocation(program, "texSize");
        if (uniformTextSize != -1) {
            glUniform2f(uniformTextSize, width, height);
        }

        // 打马赛克块
        int uniformSize = glGetUniformLocation(program, "masoicSize");
        if (uniformSize != -1) {
            glUniform1f(uniformSize, mosaicSize);
        }

        return drawWithProgram(textureId, orientation, 1);
    }

    /**
     * Draws the input with the pass-through program into slot 1 using a swapped viewport,
     * producing the texture handed to the renderer.
     */
    private int drawInput(int textureId, int width, int height) {
        glViewport(0, 0, height, width);
        return drawWithProgram(textureId, 1, 0);
    }

    /**
     * Targets slot 1 like drawInput, so the texture it returns is the same one drawInput returned,
     * now overwritten.
     */
    private int drawRotated(int textureId, int width, int height) {
        glViewport(0, 0, height, width);
        int orientation = 1;
        return drawWithProgram(textureId, orientation, 0);
    }

    /**
     * The renderer is always given the identity matrix; the rotation it needs comes from
     * setCameraOrientation and setTrackOrientation.
     */
    private int renderFrame(byte[] data, int textureId, int width, int height, long timestampUs) {
        return renderer.onDrawFrame(data, textureId, width, height, GlUtil.IDENTITY_MATRIX, timestampUs);
    }

    /**
     * The orientation index picks both the FBO and the coordinate buffer. It returns -1 with no
     * framebuffers or before initialization. A textureId of -1 draws without binding an input
     * texture. On success it returns the slot's texture, not the FBO id.
     */
    private int drawWithProgram(int textureId, int orientation, int program) {
        if (framebufferIds == null) {
            return -1;
        }
        glBindFramebuffer(GL_FRAMEBUFFER, framebufferIds[orientation]);

        glUseProgram(programInfos.get(program).get("program"));
        if (!initialized) {
            return -1;
        }

        vertexBuffer.position(0);
        int position = programInfos.get(program).get("position");
        glVertexAttribPointer(position, 2, GL_FLOAT, false, 0, vertexBuffer);
        glEnableVertexAttribArray(position); // position

        texCoordBuffers[orientation].position(0);
        int textureCoordinate = programInfos.get(program).get("inputTextureCoordinate");

        glVertexAttribPointer(textureCoordinate, 2, GL_FLOAT, false, 0, texCoordBuffers[orientation]);
        glEnableVertexAttribArray(textureCoordinate); // inputTextureCoord

        if (textureId != -1) {
            glActiveTexture(GL_TEXTURE0);
            glBindTexture(GL_TEXTURE_2D, textureId);

            glUniform1i(programInfos.get(program).get("inputImageTexture"), 0);
        }

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        glDisableVertexAttribArray(position);
        glDisableVertexAttribArray(textureCoordinate); // inputTextureCoord

        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, 0);

        glBindFramebuffer(GL_FRAMEBUFFER, 0);

        return textureIds[orientation];
    }

    public boolean isBodyBareness() {
        return detectInfo.bodyInfo.isBodyBareness;
    }

    /**
     * renderer is released only if it was created, so release may come before setupSurface.
     * Program ids are deleted and the maps cleared, so this filter cannot be set up again.
     */
    @Override
    public void release() {
        // Cleared first so any draw after this point returns -1.
        initialized = false;

        if (renderer != null) {
            renderer.onSurfaceDestroyed();
        }
        renderer = null;

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        if (texCoordBuffers != null) {
            for (FloatBuffer buffer : texCoordBuffers) {
                buffer.clear();
            }
            texCoordBuffers = null;
        }

        if (vertexBuffer != null) {
            vertexBuffer.clear();
            vertexBuffer = null;
        }

        releaseFramebuffers();

        // Each stored program id is deleted; a map never compiled holds 0.
        for (int i = 0; i < programInfos.size(); i++) {
            glDeleteProgram(programInfos.get(i).get("program"));
        }

        programInfos.clear();

        stableFrameCount = 0;
        faceDetected = false;
        super.release();
    }

    public RingFaceInfo getFaceInfo() {
        return detectInfo.faceInfo;
    }

    public FURenderer getRenderer() {
        return renderer;
    }

    public int getTrackOrientation() {
        return trackOrientation;
    }

    public boolean isStickerLoaded() {
        return renderer != null && renderer.isAvatarLoaded();
    }

    public boolean isDetectFace() {
        MediaLog.d("Video_Match", "isDetectFace:" + faceDetected);
        return faceDetected;
    }

    public boolean isMosaicNeeded() {
        return mosaicNeeded;
    }

    private int cameraOrientation = 0; // 0--> 正向(后置摄像头)， 1 --> 反向 (前置摄像头)

    /**
     * Before the renderer exists the value is only stored; setupSurface forwards it once the
     * renderer is created.
     */
    public void setCameraOrientation(int orientation, int trackOrientation) {
        this.cameraOrientation = orientation;

        if (renderer != null) {
            renderer.onCameraChange(orientation, trackOrientation);
        }
    }

    /**
     * Armed when tracking starts or a reset is scheduled; while set, newTextureReady counts frames
     * before confirming a face.
     */
    private boolean detectionPending = false;

    /**
     * 重新打码
     */
    public void scheduleDetectionReset() {
        if (mosaicMode == 1) { // 打码
            faceDetected = false; // 人脸检测失败，打马赛克
            detectionPending = true;
            stableFrameCount = 0;
        }
    }

    private volatile int stableFrameCount = 0;

    @Override
    public void newTextureReady(final byte[] data, int texture, TextureFrame srcFrame, boolean updateSurface, long timestampUs) {
        // Only frames from the registered source are accepted.
        if (srcFrame != sourceFilter) {
            throw new RuntimeException("this is not register source filter");
        }

        // The track orientation last set by the accelerometer becomes this frame's rotation.
        rotation = trackOrientation;

        int inputWidth = srcFrame.getWidth();
        int inputHeight = srcFrame.getHeight();

        if (!initialized) {
            setupSurface(inputWidth, inputHeight);
        }

        // A size change rebuilds only the framebuffers; programs and the renderer are kept.
        if (inputWidth != frameWidth || inputHeight != frameHeight) {
            createFramebuffers(inputWidth, inputHeight);

            frameWidth = inputWidth;
            frameHeight = inputHeight;
        }

        int currentOrientation = cameraOrientation;

        // When the camera orientation changes, this frame is dropped without delivery, and the
        // coordinates are refreshed on the next one.
        if (previousOrientation != currentOrientation) {
            previousOrientation = currentOrientation;
            return;
        }

        // Slots 0 and 1 get coordinate sets by camera facing: entries 7 and 0 for 1, entries 5 and
        // 4 for 0. Any other value leaves the buffers as they were.
        if (previousOrientation == 1) {
            texCoordBuffers[1].put(BridgeLogger.TEXTURE_COORDS[7]).position(0);
            texCoordBuffers[0].put(BridgeLogger.TEXTURE_COORDS[0]).position(0);
        } else if (previousOrientation == 0) {
            texCoordBuffers[1].put(BridgeLogger.TEXTURE_COORDS[5]).position(0);
            texCoordBuffers[0].put(BridgeLogger.TEXTURE_COORDS[4]).position(0);
        }

        int outputTexture = texture;
        // The renderer path runs only when the data length equals width*height*1.5; a 1280x720
        // frame needs 1,382,400 bytes. Otherwise the input texture passes through. Width and
        // height are swapped for the renderer because drawInput rendered into the swapped slot.
        if (data.length == (int) (inputWidth * inputHeight * 1.5)) {
            int originTexture = drawInput(texture, inputWidth, inputHeight);
            int renderedTexture = renderFrame(data, originTexture, inputHeight, inputWidth, timestampUs);
            // 渲染器返回原纹理时沿用输入纹理
            if (renderedTexture != originTexture) {
                // If the renderer returns its input texture, outputTexture stays the original
                // input texture; otherwise its result is used, drawn again through slot 1 when
                // extra AI is on.
                outputTexture = extraAIEnabled ? drawRotated(renderedTexture, inputWidth, inputHeight) : renderedTexture;
            }
        }

        // The counter is post-incremented, so the check first passes when it already holds 6, on
        // the seventh frame after arming; the face is confirmed only if tracking is still active
        // then.
        if (detectionPending) {
            if (stableFrameCount++ > 5) {
                stableFrameCount = 0;
                detectionPending = false;

                if (trackingActive) {
                    faceDetected = true; // 人脸检测成功
                }
            }
        }

        if (updateSurface) {
            requestSurfaceUpdate();
        }

        if (mosaicMode == 1) {
            // Mosaic is needed when no face is confirmed and that case is flagged, or when a
            // sticker is required but not loaded. renderer is non-null here because setupSurface
            // ran above.
            mosaicNeeded = (!faceDetected && needMosaicWithoutFaceTracking) || (needMosaicWithoutSticker && !renderer.isAvatarLoaded());
            MediaLog.d("Video_Match", "needMosaic = " + mosaicNeeded + " ,detectFace = " + faceDetected + " ," + "needMosaicWithoutFaceTracking = " + needMosaicWithoutFaceTracking + " ," + "needMosaicWithoutSticker = " + needMosaicWithoutSticker + " ," + "stickerLoaded = " + renderer.isAvatarLoaded());

            int mosiacOrientation = previousOrientation == 1 ? 3 : 2;
            // The mosaic reads the incoming texture, not the renderer output, into slot 3 for
            // facing 1 and slot 2 otherwise.
            renderResultTexture = mosaicNeeded ? drawMosaic(texture, inputWidth, inputHeight, mosiacOrientation) : outputTexture;
        } else {
            mosaicNeeded = false;
            renderResultTexture = outputTexture;
        }

        // Timestamp and size are set before deliverTexture so the downstream targets see this
        // frame's values.
        timestamp = timestampUs;
        setRenderSize(inputWidth, inputHeight);

        deliverTexture();

        // Detection queries run after delivery, so the listener receives them after the frame has
        // been passed on.
        if (extraAIEnabled) {
            updateSmile();
            updateFaceRect();

            Map<String, Integer> extraAI = renderer.getExtraAI();
            // face
            if (extraAI.containsKey(ExtraAICapability.AI_FACIAL_BEAUTY)) { // 颜值打分
                // Face 0 is queried; a value above 0 counts as front-facing, and the score is read
                // only then, truncated to an int.
                float[] isFrontSide = new float[1];
                RingRenderFacade.getFaceInfo2(0, "isFrontSide", isFrontSide, 1);
                new StringBuilder().append("isFrontSide = ").append(Arrays.toString(isFrontSide));
                detectInfo.faceInfo.isFrontFace = isFrontSide[0] > 0.0f;

                if (detectInfo.faceInfo.isFrontFace) {
                    float[] beautyScore = new float[1];
                    RingRenderFacade.getFaceInfo2(0, "facialBeautyScore", beautyScore, 1);
                    detectInfo.faceInfo.faceScore = (int) beautyScore[0];
                    new StringBuilder().append("facialBeautyScore = ").append(detectInfo.faceInfo);
                } else {
                    detectInfo.faceInfo.faceScore = 0;
                }
            } else {
                detectInfo.faceInfo.faceScore = 0;
                detectInfo.faceInfo.isFrontFace = false;
            }

            // upperBare
            if (extraAI.containsKey(ExtraAICapability.AI_UPPER_BARE)) { // faceUnity 返回1表示二筒，0表示非二筒，-1表示未检测到上半身
                float[] upperBareResult = new float[1];
                RingRenderFacade.getFaceInfo2(0, "upperBare", upperBareResult, 1);

                // Credible requires a non-negative result and active tracking; per the comment
                // above, -1 means no upper body was found, so it gives credible false and
                // isBodyBareness false.
                detectInfo.bodyInfo.credible = upperBareResult[0] >= 0.0f && trackingActive; // trackingActive 同时表示身体识别状态
                detectInfo.bodyInfo.isBodyBareness = upperBareResult[0] > 0.0f;

                new StringBuilder().append("upperBare = ").append(detectInfo.bodyInfo);
            } else {
                detectInfo.bodyInfo.isBodyBareness = false;
                detectInfo.bodyInfo.credible = false;
            }

            if (rendererStatusListener != null) { // update face info
                // The shared detectInfo is posted and read later, so the next frame may have
                // changed it by then.
                handler.post(() -> notifyExtraAIDetectInfo());
            }
        }

        // Mosaic status is posted every frame whether or not mosaic mode is on; outside mode 1 it
        // is false.
        if (rendererStatusListener != null) {
            handler.post(() -> notifyMosaicStatus());
        }
    }

    @Override
    public void onFpsChange(double fps, double renderTime) {
        if (rendererStatusListener != null) {
            rendererStatusListener.onFpsChange(fps, renderTime);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (renderer == null) {
            return;
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravityValues = sensorEvent.values;
            float x = gravityValues[0];
            float y = gravityValues[1];
            float z = gravityValues[2];

            if (Math.abs(x) > 3.0 || Math.abs(y) > 3.0) {
                if (Math.abs(x) > Math.abs(y)) { // x 坐标 超过 y 坐标，
                    renderer.setTrackOrientation(x > 0 ? 0 : 180);
                    trackOrientation = x > 0 ? 0 : 180;
                    deviceOrientationIndex = x > 0 ? 1 : 3;

                } else {
                    renderer.setTrackOrientation(y > 0 ? 90 : 270);
                    trackOrientation = y > 0 ? 90 : 270;
                    deviceOrientationIndex = y > 0 ? 0 : 2;

                }
            }

        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticValues = sensorEvent.values;
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
            if (gravityValues != null && magneticValues != null) {
                float[] R = new float[9];

                float[] values = new float[3];

                SensorManager.getRotationMatrixFromVector(R, sensorEvent.values);
                SensorManager.getOrientation(R, values);

                if (renderer != null) {
                    renderer.setDeviceRotation(R);
                }
            }
        }
    }

    /**
     * Starts at 0, matching cameraOrientation's default, so the first frame is not dropped by the
     * orientation check.
     */
    private int previousOrientation = 0;
    /**
     * Follows the mapping in the trackOrientation comment: 90→0, 0→1, 270→2, 180→3.
     */
    private int deviceOrientationIndex = 0;

    @Override
    public void onTrackingStatusChanged(int status) {
        if (rendererStatusListener != null) {
            rendererStatusListener.onDetectFace(status);
        }

        trackingActive = status == 1;

        if (!trackingActive) { // 人脸检测失败，打马赛克
            faceDetected = false;
            detectionPending = false;
            stableFrameCount = 0;
        } else {
            detectionPending = true;
        }

    }

    public void resetTracking() {
        if (renderer != null) {
            renderer.resetTrackingStatus();
        }
    }

    /**
     * Unlike setCameraOrientation this does not notify the renderer; newTextureReady sees the
     * change through previousOrientation and drops one frame.
     */
    public void setOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public void setEffectManager(IRingEffectManager effectManager) {
        this.effectManager = effectManager;
    }

    @Override
    public void unregisterTextureIndices(int deregistered) {
        super.unregisterTextureIndices(deregistered);
        faceDetected = false;
        stableFrameCount = 0;
        resetTracking(); // 重置人脸状态
    }

    /**
     * Only the value 1 enables mosaic logic and scheduleDetectionReset.
     */
    public void setMosaicMode(int mosaicMode) {
        this.mosaicMode = mosaicMode;
    }

    /**
     * @param mosaicSize 马赛克块大小, 默认110
     */
    public void setMosaicSize(float mosaicSize) {
        // Block size in pixels, in the same units as texSize in the mosaic shader; a value of 0
        // would divide by zero there.
        this.mosaicSize = mosaicSize;
    }

    public void setNeedMosaicWithoutFaceTracking(boolean needMosaicWithoutFaceTracking) {
        this.needMosaicWithoutFaceTracking = needMosaicWithoutFaceTracking;
    }

    public void setNeedMosaicWithoutSticker(boolean needMosaicWithoutSticker) {
        this.needMosaicWithoutSticker = needMosaicWithoutSticker;
    }

    public void setRendererStatusListener(OnRendererStatusListener rendererStatusListener) {
        this.rendererStatusListener = rendererStatusListener;
    }
}
