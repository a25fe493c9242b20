/*
 * Draws a 3D avatar scene on top of each video frame. setup creates the SceneManager and loads the
 * base body, and setFrameSize sizes its viewport and a blank byte frame. Each draw renders the
 * input texture through the parent filter and applies pending avatar, animation or camera changes.
 * It then has RingRenderFacade render the scene to a new texture, which a second parent draw
 * alpha-blends over the first. Changes arrive as stored values plus dirty flags, so the scene is
 * touched only inside draw. setup must run before setFrameSize, draw or release, which all use
 * sceneManager.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.text.TextUtils;

import cn.syvefen.android.avatar.attribute.CameraConfig;
import cn.syvefen.android.avatar.manager.SceneManager;
import cn.syvefen.media.EngineDataCenter;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.pta.utils.BitmapUtil;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;

import java.io.File;

import project.android.fastimage.filter.ring.AvatarComponentColorType;
import project.android.fastimage.filter.ring.AvatarComponentType;
import project.android.fastimage.filter.ring.RingRenderType.RingTexFormat;
import project.android.fastimage.filter.ring.RingRenderFacade;

public class GlAvatarFilter extends GlFilter<AvatarPTA> {
    private static final String TAG = "GlAvatarFilter";
    private static final boolean DEBUG = true;
    private SceneManager sceneManager;
    private final boolean enableDynamicSystem;
    /**
     * Byte frame handed to the renderer, built in setFrameSize from a blank ARGB_8888 bitmap of
     * the frame size. It stays null until then; volatile because it is written in setFrameSize and
     * read in draw.
     */
    private volatile byte[] mCameraNV21Byte;

    /**
     * Samples the texture without changing alpha, so in the second pass the avatar texture's own
     * alpha drives the blend.
     */
    protected static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "void main() {\n" +
                    "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    /**
     * Frame counter passed to the renderer; reset to 0 whenever the avatar is reloaded and
     * incremented after each render.
     */
    private int frameId;

    public GlAvatarFilter(boolean enableDynamicSystem) {
        super("attribute highp vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "uniform mat4 uMVPMatrix;\n" +
                        "void main() {\n" +
                        "gl_Position = uMVPMatrix * aPosition;\n" +
                        "vTextureCoord = aTextureCoord.xy;\n" +
                        "}\n",
                FRAGMENT_SHADER, VERTICES_DATA);
        this.enableDynamicSystem = enableDynamicSystem;
    }

    /**
     * Rebuilds the avatar from one AvatarPTA. Each component slot is loaded or removed, then the
     * colors are set. The BodyAnimation and BsAnimation tracks follow when their files are set,
     * then a fixed camera and the scene light if a light path exists. The avatar id "Default"
     * skips the makeup item.
     */
    private void innerAddModelSubItem(AvatarPTA avatarPTA) {
        if (avatarPTA == null) {
            return;
        }
        if (!"Default".equals(avatarPTA.getId())) {
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_MAKEUP, avatarPTA.getId(), "");
        }
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD, avatarPTA.getId(), avatarPTA.getHeadFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR, avatarPTA.getId(), avatarPTA.getHairFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_GLASSES, avatarPTA.getId(), avatarPTA.getGlassesFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD, avatarPTA.getId(), avatarPTA.getBeardFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAT, avatarPTA.getId(), avatarPTA.getHatFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR_BAND, avatarPTA.getId(), avatarPTA.getHairHoopFile());

        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_FACE_MAKEUP, avatarPTA.getId(), avatarPTA.getFaceMakeupFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS, avatarPTA.getId(), avatarPTA.getDecorationsFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_SHADOW, avatarPTA.getId(), avatarPTA.getEyeShadowFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_LINER, avatarPTA.getId(), avatarPTA.getEyeLinerFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BLUSH, avatarPTA.getId(), avatarPTA.getBlushFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_LIP_MAKEUP, avatarPTA.getId(), avatarPTA.getLipMakeupFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_JACKET, avatarPTA.getId(), avatarPTA.getClothFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_PANS, avatarPTA.getId(), avatarPTA.getPansFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_SHOES, avatarPTA.getId(), avatarPTA.getShoesFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_SOCKS, avatarPTA.getId(), avatarPTA.getSocksFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_DRESS, avatarPTA.getId(), avatarPTA.getDressFile());
        setAvatarColor(avatarPTA);
        if (!TextUtils.isEmpty(avatarPTA.getActionFile())) {
            sceneManager.setAnimation("Default", "BodyAnimation", avatarPTA.getActionFile(), true);
        }
        if (!TextUtils.isEmpty(avatarPTA.getBsActionFile())) {
            sceneManager.setAnimation("Default", "BsAnimation", avatarPTA.getBsActionFile(), true);
        }
        // Fixed camera at (0, 482, 2600) aimed at (0, 482, -1); updateCameraConfig can replace it
        // later.
        sceneManager.setCameraConfig(new CameraConfig(new float[]{0, 482.0f, 2600.0f},
                new float[]{0, 482.0f, -1.000000f},
                0.40122226f, "Scene_Single_Custom"), null);
        if (!TextUtils.isEmpty(avatarPTA.getLightPath())) {
            sceneManager.addItem("Light", "SceneLight", avatarPTA.getLightPath());
        }
    }

    /**
     * Except for MAKEUP, an empty path removes the component. A trailing .zip is dropped first, so
     * "x.bundle.zip" becomes "x.bundle". Then non-head components lose a trailing .bundle and
     * become "x" or "x.png", as chosen below. MAKEUP is added even with an empty path. Every other
     * type is added only if the resulting file exists and is removed otherwise.
     */
    private void loadAvatarSubItem(AvatarComponentType componentType, String id, String itemPath) {
        if (componentType != AvatarComponentType.AVATAR_COMPONENT_TYPE_MAKEUP
                && TextUtils.isEmpty(itemPath)) {
            sceneManager.removeItem(id, componentType.name);
            return;
        }
        if (itemPath.endsWith(".zip")) {
            itemPath = itemPath.subSequence(0, itemPath.length() - 4).toString();
        }
        if (componentType != AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD && itemPath.endsWith(".bundle")) {
            CharSequence replacePath = itemPath.subSequence(0, itemPath.length() - 7);
            // Relies on AvatarComponentType's declaration order: types up to DECORATIONS, except
            // BEARD, keep the bare path, and later ones get ".png". Reordering the enum changes
            // this split.
            if (componentType.ordinal() <= AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS.ordinal() && componentType.ordinal() != AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD.ordinal()) {
                itemPath = replacePath.toString();
            } else {
                itemPath = replacePath + ".png";
            }
        }
        if (componentType == AvatarComponentType.AVATAR_COMPONENT_TYPE_MAKEUP) {
            sceneManager.addItem(id, componentType.name, itemPath);
        } else if (new File(itemPath).exists()) {
            // A jacket whose path names ChestA or ChestB also loads the matching base body bundle
            // before the jacket itself; other jackets leave the body item as it was.
            if (componentType == AvatarComponentType.AVATAR_COMPONENT_TYPE_JACKET) {
                String bodyType = getBodyType(itemPath);
                if (!TextUtils.isEmpty(bodyType)) {
                    sceneManager.addItem(id, AvatarComponentType.AVATAR_COMPONENT_TYPE_BODY.name,
                            RingRenderFacade.getBodyBundlePath2(EngineDataCenter.getRingBaseBodyPath(),
                                    bodyType));
                }
            }
            sceneManager.addItem(id, componentType.name, itemPath);
        } else {
            sceneManager.removeItem(id, componentType.name);
        }
    }

    /**
     * Each RGB channel, given as 0-255, is scaled to 0-1 with alpha 1. The float cast binds before
     * the division, so 128 becomes about 0.502 rather than 0. Skin color fills both the skin and
     * the body slots, and a null array leaves its slot untouched.
     */
    private void setAvatarColor(AvatarPTA avatarPTA) {
        if (avatarPTA.getHairColorValue() != null) {
            sceneManager.setComponentColor(avatarPTA.getId(),
                    AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_HAIR.name,
                    new float[]{
                            (float) avatarPTA.getHairColorValue()[0] / 255,
                           (float) avatarPTA.getHairColorValue()[1] / 255,
                           (float) avatarPTA.getHairColorValue()[2] / 255,
                            1.0f
                    });
        }
        if (avatarPTA.getSkinColorValue() != null) {
            sceneManager.setComponentColor(avatarPTA.getId(),
                    AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_SKIN.name,
                    new float[]{
                            (float) avatarPTA.getSkinColorValue()[0] / 255,
                            (float) avatarPTA.getSkinColorValue()[1] / 255,
                            (float) avatarPTA.getSkinColorValue()[2] / 255,
                            1.0f
                    });
            sceneManager.setComponentColor(avatarPTA.getId(),
                    AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_BODY.name,
                    new float[]{
                            (float) avatarPTA.getSkinColorValue()[0] / 255,
                            (float) avatarPTA.getSkinColorValue()[1] / 255,
                            (float) avatarPTA.getSkinColorValue()[2] / 255,
                            1.0f
                    });
        }
        if (avatarPTA.getLipColorValue() != null) {
            sceneManager.setComponentColor(avatarPTA.getId(),
                    AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_LIP.name,
                    new float[]{
                            (float) avatarPTA.getLipColorValue()[0] / 255f,
                            (float) avatarPTA.getLipColorValue()[1] / 255,
                            (float) avatarPTA.getLipColorValue()[2] / 255,
                            1.0f
                    });
        }
        if (avatarPTA.getIrisColorValue() != null) {
            sceneManager.setComponentColor(avatarPTA.getId(),
                    AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_IRIS.name,
                    new float[]{
                            (float) avatarPTA.getIrisColorValue()[0] / 255,
                            (float) avatarPTA.getIrisColorValue()[1] / 255,
                            (float) avatarPTA.getIrisColorValue()[2] / 255,
                            1.0f
                    });
        }
        if (avatarPTA.getEyebrowColorValue() != null) {
            sceneManager.setComponentColor(avatarPTA.getId(),
                    AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_EYEBROW.name,
                    new float[]{
                            (float) avatarPTA.getEyebrowColorValue()[0] / 255,
                            (float) avatarPTA.getEyebrowColorValue()[1] / 255,
                            (float) avatarPTA.getEyebrowColorValue()[2] / 255,
                            1.0f
                    });
        }
    }

    /**
     * The input pass and the rendered avatar pass get opposite vertical flips, which of the two is
     * flipped being chosen by needFlipY.
     */
    @Override
    public int draw(int texId, int frameWidth, int frameHeight, long timeStamp, boolean inputIsTexture) {
        if(needFlipY){
            setMatrix(MatrixUtils
                    .getOriginalMatrix());
        }else{
            setMatrix(MatrixUtils
                    .flip(MatrixUtils.getOriginalMatrix(), false, true));
        }

        // The first pass draws the input frame. Pending changes are applied after it but before
        // the scene render, so they show in this frame.
        super.draw(texId, frameWidth, frameHeight, timeStamp, inputIsTexture);
        if (isDirty) {
            innerAddModelSubItem(filterParams);
            frameId = 0;
            isDirty = false;
        }
        // Runs after the avatar reload, so an action set through updateAction overrides the
        // avatar's own action file within the same frame.
        if (isActionDirty) {
            sceneManager.setAnimation("Default", "BodyAnimation", action, true);
            isActionDirty = false;
        }
        // The camera config is applied on every draw while isCameraConfigDirty is set.
        if(isCameraConfigDirty){
            sceneManager.setCameraConfig(cameraConfig,null);
        }
        // With the renderer disabled, the input texture is returned without an avatar, though the
        // first pass has already run.
        if (!RingRenderFacade.enabled) {
            return texId;
        }
        // Renders the scene named by the SceneManager handle into a new RGBA texture of the frame
        // size, using the byte frame and the current frameId.
        int resultTexture = RingRenderFacade.renderToNewTextureFromBytesEx(
                mCameraNV21Byte,
                true,
                RingTexFormat.RGBA,
                -1, frameWidth, frameHeight, new int[]{0},
                frameId++,
                new int[]{sceneManager.getSceneHandle()},
                1, false, 0, 0, 0, true, 0);
        if(needFlipY){
            setMatrix(MatrixUtils
                    .flip(MatrixUtils.getOriginalMatrix(), false, true));
        }else{
            setMatrix(MatrixUtils
                    .getOriginalMatrix());
        }
        // Source-over blending lays the avatar on the first pass in proportion to its alpha;
        // blending is switched off again so later filters draw without it.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        super.draw(resultTexture, frameWidth, frameHeight, timeStamp, inputIsTexture);
        GLES20.glDisable(GLES20.GL_BLEND);
        // When the input was a texture, the composed result lives in the parent's framebuffer
        // texture; otherwise the caller gets texId back.
        return inputIsTexture ? fbo.getTextureId() : texId;
    }

    /**
     * Returns the suffix of the base body bundle for a jacket path. ChestA is checked first, so a
     * path naming both yields "_GirlChestA". Any other path yields an empty string, which skips
     * the body load.
     */
    protected String getBodyType(String bodyPath) {
        if (TextUtils.isEmpty(bodyPath)){
            return "";
        }
        if (bodyPath.contains("ChestA")) {
            return "_GirlChestA";
        } else if (bodyPath.contains("ChestB")) {
            return "_GirlChestB";
        } else {
            return "";
        }
    }

    /**
     * Releases the parent's GL resources first, then destroys the scene.
     */
    @Override
    public void release() {
        super.release();
        sceneManager.destroyScene();
    }

    /**
     * Keeps the scene viewport equal to the frame, with near and far planes of 200 and 200000 and
     * FXAA on. Also rebuilds the blank byte frame at the new size, and needs setup to have run.
     */
    @Override
    public void setFrameSize(int width, int height) {
        super.setFrameSize(width, height);
        sceneManager.setViewPortFrame(new float[]{0.0f, 0.0f, width, height});
        sceneManager.setNearAndFar(200f, 200000f);
        sceneManager.enableFXAA(true);
        //调颈部
        RingRenderFacade.setNVConfigFloat2("Neck0103JntMScale", 0.0f);
        mCameraNV21Byte = BitmapUtil.bitmapToBytes(Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888));
    }

    /**
     * Creates the scene after the parent's GL setup, loading the base body path from
     * EngineDataCenter and applying the enableDynamicSystem choice made at construction.
     */
    @Override
    public void setup() {
        super.setup();
        sceneManager = new SceneManager();
        sceneManager.setupScene(EngineDataCenter.getRingBaseBodyPath());
        sceneManager.enableDynamicSystem(enableDynamicSystem);
    }

    private String action;
    private boolean isActionDirty = false;

    /**
     * Stores an animation file for the BodyAnimation track; the next draw applies it and clears
     * the flag.
     */
    public void updateAction(String action) {
        this.action = action;
        this.isActionDirty = true;
    }

    private CameraConfig cameraConfig;
    private boolean isCameraConfigDirty = false;

    /**
     * Replaces the fixed camera set while the avatar loads; draw applies it after any avatar
     * reload.
     */
    public void updateCameraConfig(CameraConfig cameraConfig){
        this.cameraConfig = cameraConfig;
        this.isCameraConfigDirty = true;
    }

    private boolean needFlipY = false;
    /**
     * Chooses which of the two passes in draw gets the vertical flip.
     */
    public void setNeedFlipY(boolean needFlipY) {
        this.needFlipY = needFlipY;
    }
}
